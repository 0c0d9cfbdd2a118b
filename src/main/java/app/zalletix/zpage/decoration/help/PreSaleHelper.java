/*
 * Builds a pre-sale block for each decoration module. startDecoration reads the first detail's
 * link type and comma-separated link value, adds a PreSaleAdapter under a new tag, and starts
 * CommodityRequest.getSpikeData for up to PAGE_NUM items. The adapter is already in the list
 * before data arrives. onNext takes the reply map's first key, looks that tag up in adapterMap and
 * hands that adapter the list. This way, several modules built by one instance each get their own
 * results.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.adapter.PreSaleAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 预售模块（类型 8）：第一个明细的链接值是活动 id（逗号分隔），拉取活动商品后交给 PreSaleAdapter
 */
public class PreSaleHelper implements BaseDecorationHelper {
    /**
     * 每个模块拉取的商品数
     */
    private static final int PAGE_NUM = 10;

    /**
     * Created on the first loadData and reused for every later module.
     */
    private CommodityRequest commodityRequest;
    /**
     * 每个模块一个 tag，请求结果按 tag 找回对应的 adapter
     */
    private int tagId;
    private final HashMap<Integer, PreSaleAdapter> adapterMap = new HashMap<>();

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {
        if (module == null) {
            return;
        }
        List<DecorationEntity.DecorationDetail> details = module.getDetails();
        if (ListUtils.isEmpty(details)) {
            return;
        }
        // Only the first detail is read, and any further details are ignored.
        int linkType = details.get(0).getLinkType();
        String linkValue = details.get(0).getLinkValue();
        if (TextUtils.isEmpty(linkValue)) {
            return;
        }
        // Incremented before use, so the first module gets tag 1 and the second gets tag 2.
        tagId++;
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        if (extendEntity != null) {
            layoutHelper.setBgColor(extendEntity.getBackgroundColorInt());
        }
        PreSaleAdapter preSaleAdapter = new PreSaleAdapter(layoutHelper, extendEntity, linkValue, linkType);
        preSaleAdapter.setDecorationModule(module);
        adapters.add(preSaleAdapter);
        // Stored before the request starts, so the lookup in onNext can find it whenever the reply
        // comes.
        adapterMap.put(tagId, preSaleAdapter);
        // Example: "12,34" becomes ids ["12", "34"], while "12," becomes ["12"] because split
        // drops trailing empty strings.
        loadData(linkType, linkValue.split(","), tagId);
    }

    private void loadData(int linkType, String[] ids, int currTagId) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getSpikeData(linkType, ids, -1, PAGE_NUM, currTagId, new BaseObserver<HashMap<Integer, List<PromotionCommodityEntity>>>() {
            @Override
            public void onNext(HashMap<Integer, List<PromotionCommodityEntity>> result) {
                super.onNext(result);
                // A null or empty reply leaves the adapter with whatever it already shows.
                if (result == null || result.isEmpty()) {
                    return;
                }
                Integer key = result.keySet().iterator().next();
                PreSaleAdapter adapter = adapterMap.get(key);
                List<PromotionCommodityEntity> data = result.get(key);
                // A key with no registered adapter, or a null list, is ignored.
                if (adapter != null && data != null) {
                    adapter.setList(data);
                }
            }
        });
    }
}
