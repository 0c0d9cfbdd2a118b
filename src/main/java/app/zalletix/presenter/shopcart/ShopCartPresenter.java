/*
 * Loads shopping cart and promotion data for cart screens. showShoppingCartItemList fetches the
 * cart for the current store and optional item ids, then reshapes it for the view. It records list
 * positions on each store group and cart item, pools every group's invalid items onto the last
 * group, and drops emptied groups. The static getOptimalPromotionList chains requests: it first
 * resolves a promotion id, then asks for that promotion's decoration data and its commodities side
 * by side. Each result goes to the caller's own observer. buildQueryMap supplies the fixed cart
 * query parameters.
 */
package app.zalletix.presenter.shopcart;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCartPresenter extends BaseNPresenter {
    private ShopCartView shopCartView;

    public ShopCartPresenter(ShopCartView shopCartView) {
        this.shopCartView = shopCartView;
    }

    /**
     * 购物出列表或者结算列表的商品项
     *
     * @param cartItemIds
     * @param isHint              true,提示购物车头部消息,false不提示,购物车里需要提示头部消息,前面传true
     */
    public void showShoppingCartItemList(List<String> cartItemIds, final boolean isHint) {
        shopCartView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getNewCartList(buildQueryMap(1, cartItemIds)).subscribe(new BSuccessObserver<BaseResultEntity<List<ShoppingCartBean>>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<List<ShoppingCartBean>> result) {

                // The server message is only toasted when the caller asked for hints and the
                // message starts with CartNPresenter.MS_MSG.
                if (!TextUtils.isEmpty(result.getMsg()) && isHint) {
                    String toastMsg = result.getMsg();
                    if (toastMsg.startsWith(CartNPresenter.MS_MSG)) {
                        // The toast keeps only the text after the first "-". A message with
                        // MS_MSG, then "-", then "Item sold out" shows "Item sold out". With no
                        // "-", indexOf gives -1, so substring(0) keeps the whole message.
                        toastMsg = toastMsg.substring(toastMsg.indexOf("-") + 1);
                        ToastCenter.init().showCenter(toastMsg);
                    }
                }
                List<ShoppingCartBean> shoppingCartBeans = result.getData();
                List<ShoppingCartBean.InvalidPartitionBean> invalidPartitionBeans = new ArrayList<>();
                for (int i = 0; shoppingCartBeans != null && i < shoppingCartBeans.size(); i++) {
                    ShoppingCartBean shoppingCartBean = shoppingCartBeans.get(i);
                    // Each kept group ends up stamped with its final index. A removal happens
                    // before the next group is visited, and that group is then re-stamped at the
                    // shifted index. Cart items get the same parent index plus the index of their
                    // valid partition.
                    shoppingCartBean.setCurrentPosition(i);
                    for(int j=0;j<shoppingCartBean.getValidPartition().size(); j++){
                        ShoppingCartBean.ValidPartitionBean partition = shoppingCartBean.getValidPartition().get(j);
                        for (int k=0;k<partition.getCartItems().size();k++){
                            ShoppingCartBean.ValidPartitionBean.CartItemsBean bean = partition.getCartItems().get(k);
                            bean.setParentPosition(i);
                            bean.setActivePosition(j);
                        }
                    }
                    // Invalid items from all groups are collected here, and each group's own
                    // invalid list is emptied. This means the check below effectively tests only
                    // for a missing or empty valid partition.
                    invalidPartitionBeans.addAll(shoppingCartBean.getInvalidPartition());
                    shoppingCartBean.setInvalidPartition(new ArrayList<>());
                    // Emptied groups are removed only while more than one group remains. For
                    // example, with [B, C] both lacking valid items: at i=0 the size is 2, so B is
                    // removed and i drops back. C then moves to index 0 and the size is 1, so C is
                    // kept. A non-empty list therefore never loses its last group.
                    if (shoppingCartBeans.size() != 1 && (shoppingCartBean.getValidPartition() == null || shoppingCartBean.getValidPartition().size() == 0) && (shoppingCartBean.getInvalidPartition() == null || shoppingCartBean.getInvalidPartition().size() == 0)) {
                        shoppingCartBeans.remove(i);
                        // the next bean has moved into index i
                        i--;
                    }
                }

                if (shoppingCartBeans != null && shoppingCartBeans.size() > 0) {
                // The pooled invalid items are attached to the final group only, so the view
                // receives them once, at the end of the list.
                shoppingCartBeans.get(shoppingCartBeans.size() - 1).setInvalidPartition(invalidPartitionBeans);
                }
                // The flag passed along tells the view whether the query was made without specific
                // item ids.
                shopCartView.showShoppingCartItemList(shoppingCartBeans, ListUtils.isEmpty(cartItemIds));
            }

            @Override
            protected boolean onFail(String errId, String errMsg) {
                // On failure, only the error message reaches the view.
                shopCartView.onError(errMsg);
                return false;
            }
        });
    }


    /**
     * The first request uses the given promotion id, or a null id list when none is given. Its
     * result then drives two independent requests, one for decoration data and one for
     * commodities. Nothing is delivered when the first response is null.
     */
    public static void getOptimalPromotionList(FragmentActivity activity, String promotionId,
                                               BaseObserver<CategoryCommoditiesResult> observer, BaseObserver<List<PromotionBean>> promObserver) {

        final CommodityRequest mCommodityRequest = new CommodityRequest();
        ArrayList<String> promotionIds = null;
        if (!StringUtils.isEmpty(promotionId)) {
            promotionIds = new ArrayList<>();
            promotionIds.add(promotionId);
        }
        mCommodityRequest.getOptimalPromotion(promotionIds, 6, 2, new BaseObserver<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity promotionEntity) {
                super.onNext(promotionEntity);
                if (promotionEntity == null) return;
                // An empty promotionId falls back to the id the server chose. For example, a
                // response id of 42 becomes "42".
                final String finalPromId = StringUtils.isEmpty(promotionId) ? String.valueOf(promotionEntity.getPromotionId()) : promotionId;
                getDecorationPromotion(finalPromId, promObserver);
                mCommodityRequest.getPromotionCommodityById(finalPromId, 1, 0, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
                    @Override
                    public void onNext(HashMap<Integer, CategoryCommoditiesResult> categoryCommoditiesResultHashMap) {
                        super.onNext(categoryCommoditiesResultHashMap);
                        if (categoryCommoditiesResultHashMap != null) {
                            CategoryCommoditiesResult categoryCommoditiesResult = categoryCommoditiesResultHashMap.get(0);
                            // Takes the map entry under key 0 and tags it with the promotion id.
                            // finalPromId must parse as a single int here, so a value like "12,13"
                            // throws NumberFormatException.
                            categoryCommoditiesResult.setPromotionId(Integer.parseInt(finalPromId));
                            if (observer != null)
                                observer.onNext(categoryCommoditiesResult);
                        }
                    }
                });
            }
        });

    }


    /**
     * Builds the promotion id list from a comma-separated string, so "12,13" becomes ["12", "13"].
     * When StringUtils reports the id empty, that raw value is sent as the only entry. The request
     * uses the store id from Constants, and the result goes to promObserver only if one was given.
     */
    private static void getDecorationPromotion(String promId, BaseObserver<List<PromotionBean>> promObserver) {
        List<String> promotionIdList = new ArrayList<>();
        if (!StringUtils.isEmpty(promId)) {
            String[] arrays = promId.split(",");
            if (arrays != null && arrays.length > 0) {
                for (String s : arrays) {
                    promotionIdList.add(s);
                }
            } else {
                promotionIdList.add(promId);
            }
        } else {
            promotionIdList.add(promId);
        }
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeId", Constants.getStoreId());
        map.put("promotionIdList", promotionIdList);
        NetFactory.SERVICE_API.getDecorationPromotion(map).subscribe(new SuccessObserver<List<PromotionBean>>() {
            @Override
            public void onSuccess(List<PromotionBean> result) {
                if (promObserver != null)
                    promObserver.onNext(result);
            }
        });
    }


    /**
     * The itemIds entry is added only for a non-null list, and as an Object[]. For example, ["a",
     * "b"] becomes {"a", "b"}. The store id comes from App, the delivery config from
     * MatchedStoreInfoHelper, and isChangeCheckStatus is always false.
     */
    private HashMap<String, Object> buildQueryMap(int cartType, List<String> cartItemIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cartType", cartType);
        params.put("storeId", App.getContext().storeId);
        if (cartItemIds != null)
            params.put("itemIds", cartItemIds.toArray());
        params.put("deliveryConfigId", MatchedStoreInfoHelper.Companion.getINSTANCE().getDeliveryConfigId());
        params.put("isChangeCheckStatus", false);
        return params;
    }
}
