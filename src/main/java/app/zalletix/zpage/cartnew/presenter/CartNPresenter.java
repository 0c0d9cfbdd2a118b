/*
 * Drives the shopping cart screen by requesting the cart from the server and turning the response
 * into a list of adapters for the view. For each store with valid items it builds a store header,
 * an item adapter and a settle bar, and it adds one trailing block of invalid items gathered from
 * all stores. Selection lives in the item adapters, so every selection, count or delete change
 * first reads the selected ids and then refetches the whole cart with them, which clears and
 * rebuilds both adapter lists. The selectDuck flag carries a "nothing selected" result from that
 * read into the next query map. Other calls fetch coupons, vouchers, recommended goods and the
 * order check and pass the results to the view.
 */
package app.zalletix.zpage.cartnew.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.dialog.NewUserDialog;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.CouponNewResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.listener.OnSelectListener;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.cartnew.adapter.CartCommodityAdapter;
import app.zalletix.zpage.cartnew.adapter.CartSettleAdapter;
import app.zalletix.zpage.cart_kotlin.adapter.CartStoreAdapter;
import app.zalletix.zpage.cartnew.adapter.ExpiredCommodityAdapter;
import app.zalletix.zpage.cartnew.contact.CartContact;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringConstantUtils;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CartNPresenter extends BaseNPresenter implements CartContact.Presenter, OnSelectListener {

    private CartContact.View mView;
    private Activity mActivity;
    private CheckedTextView tvEdit;
    /**
     * Settle adapters from the last build, one per store that had valid items, in display order;
     * each successful cart load clears and refills this list.
     */
    private List<CartSettleAdapter> settleAdapters = new ArrayList<>();
    /**
     * Item adapters, the only place selected ids are read from; there is at most one per store,
     * and only for stores whose valid partitions produced rows.
     */
    private List<CartCommodityAdapter> commodityAdapters = new ArrayList<>();
    private ShopCartDeleteDialog cartDeleteDialog;
    /**
     * Set when a selection read finds nothing selected; the next buildQueryMap call with an empty
     * id list consumes it and resets it.
     */
    private boolean selectDuck = false;
    private NewUserDialog newUserDialog;
    private HintDialog hintDialog;
    private CommodityRequest mCommodityRequest;
    /**
     * Holds invalid items from every store of the last load, or null when that load had none;
     * deleteAll adds all of its ids to the delete request.
     */
    private ExpiredCommodityAdapter expiredCommodityAdapter;
    /**
     * Global select-all box, checked or unchecked by the settle adapters' listener using
     * isAllSelected.
     */
    private CheckBox cb_all;
    private OnSelectListener onSelectListener;

    public CartNPresenter(CartContact.View view, Activity activity) {
        this.mView = view;
        this.mActivity = activity;
        // Item adapters call this when their selection changes; like onSelect, it rereads the
        // selection (which may set selectDuck) and refetches the cart with tips on.
        onSelectListener = () -> getCartData(getSelectedCommodityWithDuck(), true);
        // Created once here and handed to every item adapter, so deleteAll and the item rows share
        // one dialog instance.
        cartDeleteDialog = new ShopCartDeleteDialog(activity);
    }

    public void setEditView(CheckedTextView tvEdit) {
        this.tvEdit = tvEdit;
    }

    public void setAllSecectCheckBox(CheckBox cb_all) {
        this.cb_all = cb_all;
    }

    /**
     * Joins the selected ids of each item adapter in adapter order. Unlike the Duck variant it
     * leaves selectDuck alone, so an empty result later sends isChangeCheckStatus false.
     */
    public List<String> getSelectedCommodity() {
        List<String> selectIds = new ArrayList<>();
        if (commodityAdapters != null) {
            for (CartCommodityAdapter adapter : commodityAdapters) {
                List<String> ids = adapter.getSelectIds();
                if (!ids.isEmpty()) {
                    selectIds.addAll(ids);
                }
            }
        }
        return selectIds;
    }

    /**
     * Collects ids the same way but records an empty selection in selectDuck. For example, when
     * the user unchecks the last item, ids is empty, selectDuck becomes true, and the next query
     * still sends isChangeCheckStatus true even though no ids are listed.
     */
    public List<String> getSelectedCommodityWithDuck() {
        List<String> selectIds = new ArrayList<>();
        if (commodityAdapters != null) {
            for (CartCommodityAdapter adapter : commodityAdapters) {
                List<String> ids = adapter.getSelectIds();
                if (!ids.isEmpty()) {
                    selectIds.addAll(ids);
                }
            }
            selectDuck = selectIds.isEmpty();
        }
        return selectIds;
    }


    /**
     * Pushes the new state into each settle adapter first, so that onSelect then reads the updated
     * selection before refetching.
     */
    public void selectAll(boolean select) {
        if (settleAdapters != null) {
            for (CartSettleAdapter adapter : settleAdapters) {
                adapter.selectAllCheckBoxByOutSide(select);
            }
            onSelect();
        }
    }

    /**
     * Only toggles delete mode on the current settle adapters; adapters built by a later load take
     * the mode from tvEdit instead.
     */
    public void showDelete(boolean show, boolean select) {
        if (settleAdapters != null) {
            for (CartSettleAdapter adapter : settleAdapters) {
                adapter.showDelete(show, select);
            }
        }
    }

    /**
     * The listener is replaced on every call and reads the selection when the user confirms, not
     * when the dialog opens; when invalid items exist, all their ids are deleted along with the
     * selected ones.
     */
    public void deleteAll() {
        if (cartDeleteDialog == null) cartDeleteDialog = new ShopCartDeleteDialog(mActivity);
        cartDeleteDialog.setListener(() -> {
            List<String> list = getSelectedCommodity();
            if (expiredCommodityAdapter != null)
                list.addAll(expiredCommodityAdapter.getAllIds());
            deleteShopCartItems(list);
        });
        if (!cartDeleteDialog.isShowing()) cartDeleteDialog.show();
    }

    /**
     * A null itemIds leaves out both itemIds and isChangeCheckStatus. A non-empty list sends true.
     * An empty list sends false unless selectDuck is set, in which case it sends true and clears
     * the flag, so only one request carries it.
     */
    private HashMap<String, Object> buildQueryMap(int adjustMode, List<String> itemIds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cartType", 1);
        map.put("storeId", App.getContext().storeId);
        if (itemIds != null) {
            map.put("itemIds", itemIds.toArray());
            if (!itemIds.isEmpty()) {
                map.put("isChangeCheckStatus", true);
            } else {
                map.put("isChangeCheckStatus", false);
                if (selectDuck) {
                    map.put("isChangeCheckStatus", true);
                    selectDuck = false;
                }
            }
        }
        String deliveryConfigId = MatchedStoreInfoHelper.Companion.getINSTANCE().getDeliveryConfigId();
        map.put("deliveryConfigId", deliveryConfigId);

        return map;
    }

    /**
     * The selection is read before the refetch clears the adapters, because the argument is
     * evaluated first. On success the loading dialog stays up and the chained getCartData hides
     * it; here it is hidden only on a non-"0" code or an error.
     */
    public void changeShopItemCount(ModityCartShopModule module, boolean rashCartList) {
        mView.showLoadingDialog();
        NetFactory.SERVICE_API_2.modityCartShop(module).subscribe(new SuccessObserver<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> stringBaseResultEntity) {
                if (stringBaseResultEntity != null && stringBaseResultEntity.getCode().equals("0")) {
                    // Broadcasts a cart-count refresh before reloading the list.
                    RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                    getCartData(getSelectedCommodity(), rashCartList);
                } else {
                    mView.hintLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hintLoadingDialog();
            }
        });
    }

    @Override
    public void getCartData(List<String> selectList, boolean showTips) {
        mView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getCartList(buildQueryMap(1, selectList)).subscribe(new SuccessObserver<BaseResultEntity<List<ShoppingCartBean>>>() {
            @Override
            public void onSuccess(BaseResultEntity<List<ShoppingCartBean>> listBaseResultEntity) {
                mView.hintLoadingDialog();
                if (listBaseResultEntity != null) {
                    if (!TextUtils.isEmpty(listBaseResultEntity.getMsg())) {
                        if (showTips) {
                            String msg = listBaseResultEntity.getMsg();
                            // Only messages with this prefix are shown, cut after the first dash:
                            // "MS102020-text" shows "text". With no dash, indexOf returns -1 and
                            // the whole message is shown.
                            if (msg.startsWith("MS102020")) {
                                ToastCenter.init().showCenter(msg.substring(msg.indexOf("-") + 1));
                            }
                        }
                    }
                    List<ShoppingCartBean> data = listBaseResultEntity.getData();
                    // Stock counts are saved from the raw data before any adapter is built.
                    ProductStockUtils.getInstance().saveCartItemNum(data);
                    List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                    // Both lists are cleared before rebuilding, so selection reads and select-all
                    // loops see only this response's adapters.
                    settleAdapters.clear();
                    commodityAdapters.clear();
                    if (data != null) {
                        List<ShoppingCartBean.InvalidPartitionBean> invaidItems = new ArrayList<>();
                        for (ShoppingCartBean cartBean : data) {
                            // A store with no valid items gets no header, item rows or settle bar,
                            // but its invalid items still join the shared block.
                            if (!ListUtils.isEmpty(cartBean.getValidPartition())) {
                                // 门店标题
                                adapters.add(new CartStoreAdapter(cartBean.getTitle(), cartBean.getLabel(), false, () -> kotlin.Unit.INSTANCE));
                                //可选商品
                                List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> itemsBeans = new ArrayList<>();
                                int totalItemCount = 0;
                                String sharePic = "";
                                for (ShoppingCartBean.ValidPartitionBean bean : cartBean.getValidPartition()) {
                                    if (bean.getPromotion() != null) {
                                        // A placeholder row of item type 0 carries the partition's
                                        // promotion title and sits just before that partition's
                                        // items.
                                        ShoppingCartBean.ValidPartitionBean.CartItemsBean promotionBean = new ShoppingCartBean.ValidPartitionBean.CartItemsBean();
                                        promotionBean.setItemType(0);
                                        promotionBean.setPromotionTitle(bean.getPromotion());
                                        itemsBeans.add(promotionBean);
                                    }
                                    if (!ListUtils.isEmpty(bean.getCartItems())) {
                                        // totalItemCount counts real items only, not promotion
                                        // rows, and sharePic ends as the first item picture of the
                                        // last non-empty partition. For example, partitions [a, b]
                                        // then [c] give a count of 3 and c's picture.
                                        totalItemCount += bean.getCartItems().size();
                                        sharePic = bean.getCartItems().get(0).getPicUrl();
                                        itemsBeans.addAll(bean.getCartItems());
                                    }
                                }
                                CartCommodityAdapter commodityAdapter = null;
                                // An item adapter is made whenever there are rows, even if those
                                // rows are only promotion rows.
                                if (!itemsBeans.isEmpty()) {
                                    commodityAdapter = new CartCommodityAdapter(mActivity, itemsBeans, totalItemCount);
                                    commodityAdapter.setmCartDeleteDialog(cartDeleteDialog);
                                    commodityAdapter.setSharePicUrl(sharePic);
                                    commodityAdapter.setSelectListener(onSelectListener);
                                    commodityAdapters.add(commodityAdapter);
                                    commodityAdapter.bindP(CartNPresenter.this);
                                    adapters.add(commodityAdapter);
                                }
                                CartSettleAdapter settleAdapter;
                                settleAdapter = new CartSettleAdapter(cartBean, CartNPresenter.this, mActivity);
                                // New settle bars copy the current edit state, so delete mode
                                // survives a reload.
                                if (tvEdit != null)
                                    settleAdapter.setShowDeleteBtn(tvEdit.isChecked());
                                settleAdapter.setOnSettleChildListener(new CartSettleAdapter.OnSettleChildListener() {
                                    @Override
                                    public void onSelectAllListener(boolean hasAllSelect) {
                                        // Sets the global box from the isCheck flags in the
                                        // response this listener captured, not from the adapters'
                                        // live state.
                                        cb_all.setChecked(isAllSelected(listBaseResultEntity.getData()));
                                    }
                                });
                                settleAdapters.add(settleAdapter);
                                if (commodityAdapter != null) {
                                    // The settle bar is linked to its store's item adapter and
                                    // starts from that adapter's all-selected state; a store
                                    // without item rows leaves it unbound.
                                    settleAdapter.bindCartCommodityAdapter(commodityAdapter);
                                    settleAdapter.selectAllCheckBox(commodityAdapter.isSelectAll());
                                }
                                adapters.add(settleAdapter);
                            }
                            //失效商品
                            if (!ListUtils.isEmpty(cartBean.getInvalidPartition()))
                                invaidItems.addAll(cartBean.getInvalidPartition());
                        }
                        //失效商品
                        if (!invaidItems.isEmpty()) {
                            // One adapter gathers invalid items from all stores and comes last; it
                            // is null when there are none, so deleteAll skips it.
                            expiredCommodityAdapter = new ExpiredCommodityAdapter(invaidItems);
                            expiredCommodityAdapter.bindP(CartNPresenter.this);
                            adapters.add(expiredCommodityAdapter);
                        } else {
                            expiredCommodityAdapter = null;
                        }
                    }
                    // Also called when data is null, in which case the list is empty.
                    mView.dealResult(adapters);
                }
            }

            @Override
            protected boolean onFail(String code, String error) {
                mView.hintLoadingDialog();
                return super.onFail(code, error);
            }
        });
    }

    /**
     * Returns true only if every item in every valid partition is checked, so an empty cart gives
     * true. The label exits the current store's partitions at the first unchecked item, and the
     * result stays false from then on.
     */
    private boolean isAllSelected(List<ShoppingCartBean> data) {
        boolean select = true;
        for (ShoppingCartBean shoppingCartBean : data) {
            loop:
            for (ShoppingCartBean.ValidPartitionBean validPartitionBean : shoppingCartBean.getValidPartition()) {
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean : validPartitionBean.getCartItems()) {
                    if (!cartItemsBean.isCheck()) {
                        select = false;
                        break loop;
                    }
                }
            }
        }
        return select;
    }

    @Override
    public void deleteShopCartItems(List<String> list) {
        mView.showLoadingDialog();
        NetFactory.SERVICE_API_2.deleteCartItems(list).subscribe(new SuccessObserver<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> stringBaseResultEntity) {
                if (stringBaseResultEntity != null && stringBaseResultEntity.getCode().equals("0")) {
                    mView.onDeleteSuccess();
                    RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                    getCartData(getSelectedCommodity(), true);
                } else {
                    mView.hintLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hintLoadingDialog();
            }
        });
    }

    @Override
    public void getOptimalPromotion(BaseObserver<Boolean> observer, Activity activity) {
        if (null == mCommodityRequest)mCommodityRequest = new CommodityRequest();
        mCommodityRequest.getOptimalPromotion(null, 6, 2 , new BaseObserver<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity promotionEntity) {
                super.onNext(promotionEntity);
                if (promotionEntity != null) {
                    mCommodityRequest.getPromotionCommodityById(promotionEntity.getPromotionId() + "", 1, 0, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
                        @Override
                        public void onNext(HashMap<Integer, CategoryCommoditiesResult> integerCategoryCommoditiesResultHashMap) {
                            super.onNext(integerCategoryCommoditiesResultHashMap);
                            if (integerCategoryCommoditiesResultHashMap != null) {
                                CategoryCommoditiesResult data = integerCategoryCommoditiesResultHashMap.get(0);
                                if (null != data && !ListUtils.isEmpty(data.getList())) {
                                    if (newUserDialog == null) newUserDialog = new NewUserDialog(activity);
                                    newUserDialog.setData(data.getList());
                                    if (!newUserDialog.isShowing()) newUserDialog.show();
                                } else {
                                    if (observer != null) observer.onNext(false);
                                }
                            } else {
                                if (observer != null) observer.onNext(false);
                            }
                        }
                    });
                } else {
                    if (observer != null) observer.onNext(false);
                }
            }
        });
    }

    @Override
    public void getStoreCouponList() {
        String storeId = Constants.getStoreId();
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", "1");
        map.put("pageSize", "10");
        map.put("customerId", userInfo.getCustomerId());
        map.put("storeId", storeId);
        map.put("channelId", userInfo.getChannelId());
        NetFactory.SERVICE_API_2.getCartCoupon(map).subscribe(new BSuccessObserver<BaseResultEntity<CouponNewResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<CouponNewResult> entity) {
                if (entity.getCode().equals("0")) {
                    mView.showStoreCouponList(entity.getData().getList());
                }
            }
        });
    }


    @Override
    public void getCardVoucher(DiscountCouponModule module) {
        NetFactory.SERVICE_API.getCardVoucher(module).subscribe(new BSuccessObserver<DiscountCouponResult>(this) {
            @Override
            public void onSuccess(DiscountCouponResult result) {
                mView.getCardVoucher(result);
            }
        });
    }

    @Override
    public void checkOrder(ConfirmSubmitModule selectModule, Activity activity, boolean isC2m) {
        NetFactory.SERVICE_API_2.orderCheckOut(selectModule).subscribe(new BDialogObserver<BaseResultEntity<List<ConfirmShopBean>>>(this, activity) {
            @Override
            public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> entity) {
                if (entity != null) {
                    if ("0".equals(entity.getCode())) {
                        String msg = "";
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            if (entity.getMsg().startsWith("MS102020")) {
                                // Uses the same prefix-and-dash rule as the cart tips; any other
                                // message leaves msg empty.
                                msg = entity.getMsg().substring(entity.getMsg().indexOf("-") + 1);
                            }
                        } else if (entity.getCode().equals(StringConstantUtils.LIMITING_CODE)) {
                            mView.onLimitingError();
                        }
                        if (!ListUtils.isEmpty(entity.getData())) {
                            mView.orderCheck(entity.getData(), msg, isC2m, selectModule);
                        }
                    } else if (StringConstantUtils.LIMITING_CODE.equals(entity.getCode())) {
                        mView.onLimitingError();
                    } else {
                        // Any other non-"0" code shows the server message as-is.
                        ToastCenter.init().showCenter(entity.getMsg());

                    }
                }
            }

        });
    }

    @Override
    public void getCartForU(String storeId, int page, int pageSize) {
        GoodsSearchModule module = new GoodsSearchModule();
        module.setStoreId(storeId);
        module.setPageSize(pageSize);
        module.setPageIndex(page);
        NetFactory.SERVICE_API.getSearchGoodsList(module).subscribe(new BSuccessObserver<CategoryCommoditiesResult>(this) {
            @Override
            public void onSuccess(CategoryCommoditiesResult result) {
                mView.onCartForUSuccess(result);
            }

            @Override
            protected boolean onFail(String code, String error) {
                mView.onError(error);
                return false;
            }
        });
    }

    @Override
    public void onSelect() {
        getCartData(getSelectedCommodityWithDuck(), true);
    }

    /**
     * A non-null hintDialog means one is open, because the field is cleared only when the centre
     * button dismisses it.
     */
    public boolean isHasHintDialog() {
        return hintDialog != null;
    }

    /**
     * Builds a fresh dialog whose text includes count, and shows at most one at a time. Only the
     * centre button closes it and clears the field, which lets the next call open another.
     */
    public void showHint(Context context, int count) {
        if (isHasHintDialog()) return;
        hintDialog = new HintDialog(context, "温馨提示", "新人商品只可选中" + count + "份哦", "", "", "确定");
        hintDialog.setCentreColor(context.getResources().getColor(R.color.color_copy));
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {

            }

            @Override
            public void onRightClickListener() {

            }

            @Override
            public void onCentreClickListener() {
                // Clearing the field allows showHint to create a new dialog on its next call.
                hintDialog.dismiss();
                hintDialog = null;
            }
        });
        hintDialog.show();

    }
}
