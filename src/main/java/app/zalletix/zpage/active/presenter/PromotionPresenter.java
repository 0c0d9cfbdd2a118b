/*
 * Builds request maps for two promotion-page calls, sends them through NetFactory.SERVICE_API, and
 * passes each result to the view. getDecorationPromotion picks one of two endpoints by promotion
 * type: types 1 and 2 send the raw id string under a key chosen by type, and other types send a
 * parsed id list. getCategoryCommodities requests a page of commodities with a fixed page size.
 * Each call subscribes a BDialogObserver built from this presenter and the held activity.
 */
package app.zalletix.zpage.active.presenter;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromotionPresenter extends BaseNPresenter implements PromotionContact.IPresenter {

    /**
     * Receives every success callback; only getCategoryCommodities also reports failures to it.
     */
    private PromotionContact.IView mView;
    private Activity mActivity;

    public PromotionPresenter(PromotionContact.IView view, Activity activity) {
        this.mView = view;
        this.mActivity = activity;
    }

    @Override
    public void getDecorationPromotion(final int promotionType, String storeId, String promotionIds) {
        List<String> list = new ArrayList<>();
        // list always ends up with at least one entry. An empty promotionIds is added as it is. A
        // string of only commas, such as ",,", splits to a zero-length array, so the whole string
        // is added instead. "a,b" gives ["a", "b"].
        if (!StringUtils.isEmpty(promotionIds)) {
            // String.split drops trailing empty strings, so "a,b," also gives ["a", "b"], while
            // "a,,b" keeps the empty middle entry.
            String[] ids = promotionIds.split(",");
            if (ids != null && ids.length > 0) {
                for (String groupId : ids) {
                    list.add(groupId);
                }
            } else {
                list.add(promotionIds);
            }
        } else {
            list.add(promotionIds);
        }
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeId", storeId);
        if (promotionType == 1 || promotionType == 2) { // 1: 按分组ID查询, 2: 按促销ID查询
            // Type 1 sends the string under groupIds and type 2 under promotionIds, so "7,8" stays
            // the single value "7,8".
            if (promotionType == 1) {
                map.put("groupIds", promotionIds);
            } else {
                map.put("promotionIds", promotionIds);
            }
            NetFactory.SERVICE_API.getDecorationPromotionByGroupOrPromotionId(map)
                    .subscribe(new BDialogObserver<List<PromotionBean>>(this, mActivity) {
                        @Override
                        public void onSuccess(List<PromotionBean> data) {
                            mView.onPromotionSuccess(data);
                        }

                        @Override
                        protected boolean onFail(String code, String msg) {
                            return super.onFail(code, msg);
                        }
                    });
        } else { //其他促销
            // Only this branch sends the split list.
            map.put("promotionIdList", list);

            NetFactory.SERVICE_API.getDecorationPromotion(map)
                    .subscribe(new BDialogObserver<List<PromotionBean>>(this, mActivity) {
                        @Override
                        public void onSuccess(List<PromotionBean> data) {
                            mView.onPromotionSuccess(data);
                        }

                        @Override
                        protected boolean onFail(String code, String msg) {
                            return super.onFail(code, msg);
                        }
                    });
        }


    }

    @Override
    public void getCategoryCommodities(List<String> commodityIds, int pageIndex) {
        NetFactory.SERVICE_API.getCouponProduct(buildProduct(commodityIds, pageIndex))
                .subscribe(new BDialogObserver<CategoryCommoditiesResult>(this, mActivity) {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult data) {
                        mView.onCategoryCommoditiesSuccess(data);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        mView.onError(msg);
                        return super.onFail(code, msg);
                    }
                });
    }

    /**
     * Request body for one commodity page; pageSize is fixed at 30 whatever pageIndex is passed.
     */
    private HashMap<String, Object> buildProduct(List<String> commodityIds, int pageIndex) {
        HashMap<String, Object> ofObjectMap = MapFactory.ofObjectMap();
        ofObjectMap.put("storeCommodityIds", commodityIds);
        ofObjectMap.put("pageIndex", pageIndex);
        ofObjectMap.put("pageSize", 30);
        return ofObjectMap;
    }
}
