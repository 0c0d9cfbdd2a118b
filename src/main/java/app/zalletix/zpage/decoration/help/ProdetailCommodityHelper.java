/*
 * Builds the product-detail commodity section from a style 6 module by parsing the first detail's
 * JSON value into a commodity entity. It appends a divider, a title-tag adapter with a matching
 * anchor title, one horizontal scroll adapter per commodity group and a closing divider to the
 * shared adapter list. Each scroll adapter is stored in a sparse array under an incrementing tag
 * id. That tag id travels with the asynchronous commodity request, so the response is routed back
 * to the adapter that asked for it. getAllCommodityData later gathers whatever commodity lists
 * have arrived across all stored adapters.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.ProdetailCommodityEntity;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.ProdetailHorizontalScrollAdapter;
import app.zalletix.zpage.decoration.adapter.ProdetailTitleTagAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProdetailCommodityHelper implements BaseDecorationHelper {

    /**
     * 按tagId保存每个商品分组对应的adapter，用于刷新数据
     */
    private SparseArray<ProdetailHorizontalScrollAdapter> sparseArray;
    /**
     * Created lazily on first parse and reused for later modules.
     */
    private Gson gson;
    private CommodityRequest commodityRequest;
    private Context context;
    /**
     * Page size of every commodity request; only page 1 is ever requested, so a group shows at
     * most this many items.
     */
    private int pageSize = 50;
    /**
     * Counter incremented before each registration, so the first group gets key 1; it is never
     * reset, so a second module decorated by the same helper continues the numbering and keys stay
     * unique.
     */
    private int tagId = 0;
    //锚点
    private AnchorTitleView anchorTitleView;

    /**
     * The context supplies divider colours and the anchor view receives the section title.
     */
    public ProdetailCommodityHelper(Context context, AnchorTitleView anchorTitleView) {
        this.context = context;
        this.anchorTitleView = anchorTitleView;
    }

    /**
     * Appends nothing unless the module is non-null, has at least one detail, has style 6, and
     * that first detail's value is non-empty JSON that parses to an entity while a context is
     * present.
     */
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity decorationExtendEntity) {
        if (decorationModule != null) {
            List<DecorationEntity.DecorationDetail> details = decorationModule.getDetails();
            if (ListUtils.isEmpty(details)) {
                return;
            }
            String json = details.get(0).getValue();
            if (decorationModule.getStyle() == 6 && !TextUtils.isEmpty(json)) {
                if (gson == null) {
                    gson = new Gson();
                }
                ProdetailCommodityEntity entity = gson.fromJson(json, ProdetailCommodityEntity.class);
                if (entity != null && context != null) {
                    if (sparseArray == null) {
                        sparseArray = new SparseArray<>();
                    }
                    List<ProdetailCommodityEntity.CommodityEntity> commodityMsgs = entity.getCommodityMsgs();
                    if (!ListUtils.isEmpty(commodityMsgs)) {
                        // A lone group with both an empty commodity id and an empty title counts
                        // as an empty section, so nothing is appended, not even the leading
                        // divider.
                        if (commodityMsgs.size() == 1) {
                            if (StringUtils.isEmpty(commodityMsgs.get(0).getCommodityId()) && StringUtils.isEmpty(commodityMsgs.get(0).getTitleName())) {
                                return;
                            }
                        }
                        adapters.add(DivideHelper.addDivide(Decoration.getDp10(), context.getResources().getColor(R.color.background_color)));
                        String commodityRecommended;
                        // Falls back to a fixed default title when no recommend text is
                        // configured; the same string feeds both the title adapter and the anchor
                        // so the two stay in step.
                        if (TextUtils.isEmpty(entity.getCommodityRecommend())) {
                            commodityRecommended = "食材清单";
                        } else {
                            commodityRecommended = entity.getCommodityRecommend();
                        }
                        ProdetailTitleTagAdapter adapter = new ProdetailTitleTagAdapter();
                        adapter.setBottom(Decoration.getDistance(R.dimen.dp_6));
                        adapter.setTitleTagName(commodityRecommended);
                        adapters.add(adapter);
                        Decoration.addAnchorTitle(anchorTitleView, adapters, commodityRecommended, false);
                        // Every group gets an adapter even without commodity ids, in which case it
                        // shows only its title and never receives data.
                        for (ProdetailCommodityEntity.CommodityEntity data : commodityMsgs) {
                            ProdetailHorizontalScrollAdapter scrollAdapter = new ProdetailHorizontalScrollAdapter();
                            scrollAdapter.setCommodityStyle(decorationModule.getShareConfig().getCommdoityStyle());
                            scrollAdapter.setItemTitle(data.getTitleName());
                            adapters.add(scrollAdapter);
                            // With three groups the adapters are stored under 1, 2 and 3, and a
                            // following module would start at 4.
                            tagId++;
                            sparseArray.put(tagId, scrollAdapter);
                            if (!StringUtils.isEmpty(data.getCommodityId())) {
                                // The id string is turned into a list by CommodityHelper before
                                // the request; the current tag goes with it for routing the reply.
                                loadData(CommodityHelper.getCommodityIds(data.getCommodityId()), tagId);
                            }
                        }
                        // Closing 15dp white spacer after the last group.
                        adapters.add(DivideHelper.addDivide(Decoration.getDistance(R.dimen.dp_15), context.getResources().getColor(R.color.white)));
                    }
                }
            }
        }
    }

    /**
     * Concatenates each adapter's list in ascending tag order, since SparseArray keeps keys
     * sorted; returns null when no adapter was ever stored, and an empty list when adapters exist
     * but none has data yet.
     */
    public List<CategoryCommoditiesResult.ListBean> getAllCommodityData() {
        if (sparseArray != null && sparseArray.size() > 0) {
            List<CategoryCommoditiesResult.ListBean> listBeanList = new ArrayList<>();
            for (int i = 0; i < sparseArray.size(); i++) {
                ProdetailHorizontalScrollAdapter adapter = sparseArray.valueAt(i);
                if (adapter != null && !ListUtils.isEmpty(adapter.getListBeans())) {
                    listBeanList.addAll(adapter.getListBeans());
                }
            }
            return listBeanList;
        }
        return null;
    }


    /**
     * Requests page 1 of pageSize items for the given ids, passing the tag so the reply can be
     * matched to its adapter.
     */
    private void loadData(List<String> commodityIds, int currTagId) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getCommodityDetailById(commodityIds, 1, pageSize, currTagId, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> commoditiesResultHashMap) {
                super.onNext(commoditiesResultHashMap);
                if (commoditiesResultHashMap != null) {
                    // The reply map is keyed by the tag passed in; only its first key is read to
                    // pick the adapter.
                    Integer key = commoditiesResultHashMap.keySet().iterator().next();
                    CategoryCommoditiesResult result = commoditiesResultHashMap.get(key);
                    if (sparseArray != null) {
                        ProdetailHorizontalScrollAdapter adapter = sparseArray.get(key);
                        if (adapter != null && result != null) {
                            // Replaces the adapter's list with the fetched items; a missing
                            // adapter or null result leaves everything unchanged.
                            adapter.setListBeans(result.getList());
                        }
                    }
                }
            }
        });
    }

}
