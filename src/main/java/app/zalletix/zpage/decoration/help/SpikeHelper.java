/*
 * Builds flash-sale sections for two module styles and keeps every adapter reachable by a tag id
 * so asynchronous replies land on the right one. Style 1 creates a SpikeAdapter from the first
 * detail's link value, records its link type, binds the adapter back to this helper so it can call
 * reloadData, and requests promotion info and commodities with two observers. Style 2 creates a
 * SpikeStyle2Adapter and requests data either by comma-separated link values or, when none are
 * given, by status. One tag counter serves both styles, so the two sparse arrays never share a
 * key.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.SpikeAdapter;
import app.zalletix.zpage.decoration.adapter.SpikeStyle2Adapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.HashMap;
import java.util.List;

public class SpikeHelper implements BaseDecorationHelper {
    private CommodityRequest commodityRequest;
    private Context context;
    /**
     * Incremented before each registration in either style, so keys start at 1 and are unique
     * across both arrays.
     */
    private int tagId;
    /**
     * 获取秒杀每个item对应的adapter，用于刷新
     */
    private SparseArray<SpikeAdapter> spikeAdapterSparseArray;
    /**
     * Filled from the same counter as the style 1 array; no link type is stored for these entries.
     */
    private SparseArray<SpikeStyle2Adapter> spikeStyle2AdapterSparseArray;

    /**
     * Public lookup from status codes 1 to 4 to display labels; any other code yields null from
     * get. The double-brace initialiser creates an anonymous HashMap subclass.
     */
    public static final HashMap<Integer, String> StatusMap = new HashMap<Integer, String>() {
        {
            put(1, "即将开抢");
            put(2, "进行中");
            put(3, "暂停中");
            put(4, "已结束");
        }

    };

    /**
     * Holds the link type of the most recently decorated module. reloadData uses the type stored
     * for the reloading adapter's tag instead.
     */
    private int groupType;
    /**
     * Tag to link type for style 1 adapters only. If module A with type 2 gets tag 1 and module B
     * with type 3 gets tag 2, groupType ends as 3 but reloading tag 1 still uses 2.
     */
    private final SparseIntArray spikeGroupTypes = new SparseIntArray();

    public SpikeHelper(Context context) {
        this.context = context;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity decorationExtendEntity) {
        List<DecorationEntity.DecorationDetail> details = decorationModule.getDetails();
        // Styles other than 1 and 2 append nothing.
        switch (decorationModule.getStyle()) {
            case 1:
                if (!ListUtils.isEmpty(details)) {
                    groupType = details.get(0).getLinkType();
                    String groupValue = details.get(0).getLinkValue();
                    // Style 1 needs a non-empty link value; without it no tag is consumed and no
                    // adapter is added.
                    if (!TextUtils.isEmpty(groupValue)) {
                        tagId++;
                        // Both styles pad 15dp left and right and paint the page background colour
                        // from the extend entity.
                        int padding = Decoration.getDp15();
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        singleLayoutHelper.setPaddingLeft(padding);
                        singleLayoutHelper.setPaddingRight(padding);
                        singleLayoutHelper.setBgColor(decorationExtendEntity.getBackgroundColorInt());
                        SpikeAdapter spikeAdapter = new SpikeAdapter(true, groupValue, singleLayoutHelper, groupType);
                        // Gives the adapter this helper and its own tag, which it passes back to
                        // reloadData.
                        spikeAdapter.bind(this, tagId);
                        spikeAdapter.setDecorationModule(decorationModule);
                        adapters.add(spikeAdapter);
                        if (spikeAdapterSparseArray == null) {
                            spikeAdapterSparseArray = new SparseArray<>();
                        }
                        spikeAdapterSparseArray.put(tagId, spikeAdapter);
                        spikeGroupTypes.put(tagId, groupType);
                        loadData(groupType, groupValue, tagId);
                    }
                }
                break;
            case 2:
                // Unlike style 1, style 2 adds its adapter even when the link value is empty.
                if (!ListUtils.isEmpty(details)) {
                    groupType = details.get(0).getLinkType();
                    String linkValue = details.get(0).getLinkValue();
                    tagId++;
                    int padding = Decoration.getDp15();
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    singleLayoutHelper.setPaddingLeft(padding);
                    singleLayoutHelper.setPaddingRight(padding);
                    singleLayoutHelper.setBgColor(decorationExtendEntity.getBackgroundColorInt());
                    SpikeStyle2Adapter spikeStyle2Adapter = new SpikeStyle2Adapter(singleLayoutHelper, linkValue, decorationExtendEntity.getBackgroundUrl(), groupType);
                    spikeStyle2Adapter.setDecorationModule(decorationModule);
                    adapters.add(spikeStyle2Adapter);
                    if (spikeStyle2AdapterSparseArray == null) {
                        spikeStyle2AdapterSparseArray = new SparseArray<>();
                    }
                    spikeStyle2AdapterSparseArray.put(tagId, spikeStyle2Adapter);
                    //数据拉取
                    if (!TextUtils.isEmpty(linkValue)) {
                        // A value such as "12,34" becomes the ids 12 and 34 with status -1; an
                        // empty value sends no ids and status 1; both pass 5 in the pageNum
                        // position.
                        loadData(groupType, linkValue.split(","), -1, 5, tagId);
                    } else {
                        loadData(groupType, null, 1, 5, tagId);
                    }
                }
                break;
        }
    }

    /**
     * Re-requests style 1 data for one adapter, using the group type that adapter was built with.
     */
    public void reloadData(String linkValue, int tagId) {
        // A tag with no recorded type falls back to the type of the most recently decorated
        // module.
        Log.e(this.getClass().getSimpleName(), "重新请求数据");
        loadData(spikeGroupTypes.get(tagId, groupType), linkValue, tagId);
    }

    /**
     * 第一种风格数据请求
     */
    private void loadData(int groupType, String linkValue, int currTagId) {
        // Issues one request with two observers: the first carries promotion info and the second a
        // commodity map, and both end on the same style 1 adapter.
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getSpikeCommodity(groupType, linkValue, 5, 1, currTagId, new BaseObserver<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity promotionEntity) {
                super.onNext(promotionEntity);
                // The promotion reply is routed by the tag captured in this call, not by anything
                // in the reply.
                SpikeAdapter adapter = spikeAdapterSparseArray.get(currTagId);
                if (adapter != null) {
                    adapter.setPromotionEntity(promotionEntity);
                }
            }
        }, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> commoditiesResultHashMap) {
                super.onNext(commoditiesResultHashMap);
                if (commoditiesResultHashMap != null) {
                    // The commodity reply is routed by the first key of its map, which holds the
                    // tag sent with the request.
                    Integer key = commoditiesResultHashMap.keySet().iterator().next();
                    CategoryCommoditiesResult result = commoditiesResultHashMap.get(key);
                    SpikeAdapter adapter = spikeAdapterSparseArray.get(key);
                    if (adapter != null && result != null) {
                        List<CategoryCommoditiesResult.ListBean> listBeen = result.getList();
                        adapter.setDataList(listBeen);
                        // The same commodity list is also passed to NumHelper's bindPurchase after
                        // the adapter receives it.
                        NumHelper.getInstance().bindPurchase(listBeen);
                    }
                }
            }
        });

    }

    /**
     * 第二种风格数据请求
     */
    private void loadData(int groupType, String[] linkValues, int status, int pageNum, int currTagId) {
        // Style 2 request; the reply is routed by the first key of the returned map.
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getSpikeData(groupType, linkValues, status, pageNum, currTagId, new BaseObserver<HashMap<Integer, List<PromotionCommodityEntity>>>() {
            @Override
            public void onNext(HashMap<Integer, List<PromotionCommodityEntity>> integerListHashMap) {
                super.onNext(integerListHashMap);
                if (integerListHashMap != null) {
                    Integer key = integerListHashMap.keySet().iterator().next();
                    List<PromotionCommodityEntity> data = integerListHashMap.get(key);
                    SpikeStyle2Adapter adapter = spikeStyle2AdapterSparseArray.get(key);
                    // A missing adapter or null list leaves the adapter unchanged.
                    if (adapter != null && data != null) {
                        adapter.setList(data);
                    }
                }
            }
        });
    }

}
