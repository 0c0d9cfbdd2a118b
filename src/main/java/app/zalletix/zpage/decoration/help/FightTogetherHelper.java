/*
 * Adds a FightTogetherAdapter for each style-1 module whose first detail has a link value, then
 * fills it asynchronously from CommodityRequest.getSpikeCommodity with the fixed arguments 8 and
 * 1. Each module takes a fresh tag from a counter, and commodityAdapterHashMap maps that tag back
 * to its adapter, so each response lands in the module that asked for it.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.FightTogetherAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.HashMap;
import java.util.List;

public class FightTogetherHelper implements BaseDecorationHelper {
    private CommodityRequest commodityRequest;
    private String TAG = getClass().getSimpleName();
    /**
     * One entry is added per decorated module; entries are never removed here.
     */
    private HashMap<Integer, FightTogetherAdapter> commodityAdapterHashMap = new HashMap<>();
    /**
     * Raised before each put, so the first module uses tag 1 and the second tag 2.
     */
    private int tagId = 0;
    private Context context;

    public FightTogetherHelper(Context context) {
        this.context = context;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {
        // Null modules and styles other than 1 add nothing.
        if (module == null) {
            return;
        }
        if (module.getStyle() == 1) {
            List<DecorationEntity.DecorationDetail> details = module.getDetails();
            if (ListUtils.isEmpty(details)) {
                return;
            }
            // Only the first detail is used; any further details are ignored.
            int linkType = details.get(0).getLinkType();
            String linkValue = details.get(0).getLinkValue();
            // A module without a link value adds no adapter and consumes no tag.
            if (TextUtils.isEmpty(linkValue)) {
                return;
            }
            // getDp15 padding on both sides, on the module's background color.
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setPaddingLeft(Decoration.getDp15());
            singleLayoutHelper.setPaddingRight(Decoration.getDp15());
            singleLayoutHelper.setBgColor(extendEntity.getBackgroundColorInt());
            FightTogetherAdapter togetherAdapter = new FightTogetherAdapter(linkValue, singleLayoutHelper, linkType);
            togetherAdapter.setDecorationModule(module);
            // The adapter is added before its data arrives; the response fills it later.
            adapters.add(togetherAdapter);
            tagId++;
            commodityAdapterHashMap.put(tagId, togetherAdapter);
            loadData(linkType, linkValue, tagId);
        }
    }

    private void loadData(int linkType, String linkValue, int requestTagId) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getSpikeCommodity(linkType, linkValue, 8, 1, requestTagId, null, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> commoditiesResultHashMap) {
                super.onNext(commoditiesResultHashMap);
                if (commoditiesResultHashMap == null) {
                    return;
                }
                // The tag is taken from the response map's first key to find the matching adapter.
                int _requestTagId = commoditiesResultHashMap.keySet().iterator().next();
                Log.e(TAG, "tag请求标签：" + _requestTagId);
                CategoryCommoditiesResult result = commoditiesResultHashMap.get(_requestTagId);
                FightTogetherAdapter adapter = commodityAdapterHashMap.get(_requestTagId);
                // A tag with no registered adapter, or a null result, leaves the adapter without
                // data.
                if (adapter != null && result != null) {
                    adapter.setDataList(result.getList());
                }
            }
        });
    }
}
