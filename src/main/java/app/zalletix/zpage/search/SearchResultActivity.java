/*
 * Shows a two-column staggered grid of goods matching a search keyword, read from the launching
 * intent, and reloads it as the user searches again, picks a suggestion, changes the sort or picks
 * a category filter. Each load goes through onDataPrepare, which packs keyword, store, page, sort
 * and category into a GoodsSearchModule for SearchPresenter. Results come back through
 * onGoodsListSuccess and onFilterSuccess. Cart additions come back through addShopCartSuccess, and
 * the buy-now path continues through ConfirmPresenter into ConfirmOrderActivity. The cart badge is
 * refreshed directly and through RxBus ShoppingCartEvent posts, and the bus registration in
 * initView is undone in onDestroy.
 */
package app.zalletix.zpage.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.BusinessCommon;
import app.zalletix.common.Constants;
import app.zalletix.common.RecycleViewScrollToTopHelper;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.confirmorder.ConfirmPresenter;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmView;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.search.SearchContact;
import app.zalletix.presenter.search.SearchPresenter;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.presenter.shopcart.AddShopCartView;
import app.zalletix.proxy.ConfirmDataProxy;
import app.zalletix.view.controls.ScreeningControls;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.view.controls.SearchNewLayout;
import app.zalletix.view.customeview.pop.FilterPop;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;

import com.belrotia.point.BPSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SearchResultActivity extends BaseRefreshRecActvity implements SearchContact.View, SearchLenovoLayout.OnSearchItemClickListener, AddShopCartView, ConfirmView {
    /**
     * Intent extra keys; the similar-search flag uses the literal key "similar" in both start(...,
     * isSimilar) and onCreate.
     */
    public static final String COMMODITYNAME="commodityName";
    public static final String STOREID="storeId";

    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.sc_goods)
    ScreeningControls sc_goods;
    @BindView(R.id.search_new_layout)
    SearchNewLayout search_layout;
    @BindView(app.eldatix.hongtong.R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_layout_search_lenovo)
    SearchLenovoLayout layout_search_lenovo;
    @BindView(R.id.customEmptyView)
    RelativeLayout customEmptyView;
    @BindView(app.eldatix.hongtong.R.id.tv_empty)
    TextView tv_empty;
    @BindView(app.eldatix.hongtong.R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty_click)
    TextView tv_empty_click;
    @BindView(R.id.iv_go_top) ImageView iv_go_top;

    private SearchPresenter searchPresenter;
    /**
     * Backing list handed to MoreProductAdapter in initView.
     */
    private List<CategoryCommoditiesResult.ListBean> data = new ArrayList<>();
    private MoreProductAdapter productAdapter;//搜索商品列表适配器
    private String commodityName = "";//搜索商品名字
    private String storeId;//所选门店id
    private boolean isBuyNowGoods = false;//是否为立即购买商品
    private FilterPop popupWindow;
    private boolean isOpenPop = false;//筛选框是否打开
    private List<FilterBean> filterBeanList;
    /**
     * Only the first empty result triggers the fallback reload in onGoodsListSuccess; after that
     * an empty result shows the empty view instead.
     */
    private boolean isFirst = true;
    /**
     * onDataPrepare turns "sales" into a descending salesNum sort and the two price values into a
     * commodityPrice sort; an empty string adds no sort field.
     */
    private String sortType= ""; //销量：sales 价格降序：priceDown  价格升序：priceUp
    private ConfirmPresenter mConfirmPresenter;//加入购物车以立即购买的形式去确认订单的presenter
    private ConfirmSubmitModule shopSubmitMoudle;//加入购物车后立即购买准备的提交模型
    /**
     * Category code chosen in the filter popup and sent as associateCategoryCode; it stays null
     * until a filter entry is picked.
     */
    private String mCode;
    private boolean isSimilar;//是否为搜索相似商品
    private RecycleViewScrollToTopHelper recycleViewScrollToTopHelper;


    public static void start(Context context, String commodityName){
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.COMMODITYNAME, commodityName);
        context.startActivity(intent);
    }

    /**
     * Same as the one-argument start, plus the flag that makes initView hide the sort controls and
     * show the similar-goods title.
     */
    public static void start(Context context,String commodityName,boolean isSimilar){
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.COMMODITYNAME, commodityName);
        intent.putExtra("similar", isSimilar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before the three-argument onCreate call, so commodityName, storeId
        // and isSimilar are already set for the rest of setup.
        super.onCreate(savedInstanceState);
        commodityName = getIntent().getStringExtra(SearchResultActivity.COMMODITYNAME);
        storeId = Constants.getStoreId();//默认为当前门店商品
        isSimilar=getIntent().getBooleanExtra("similar",false);
        onCreate(savedInstanceState,R.layout.activity_search_result,0);
    }

    @Override
    public void initView() {
        super.initView();
        RxBus.getDefault().register(this);
        tv_empty.setText("抱歉，没有符合条件的商品~");
        iv_empty.setImageResource(R.drawable.img_default_commodity);
        tv_empty_click.setVisibility(View.GONE);
        search_layout.setHintText("搜索商品");
        search_layout.setText(commodityName);
        layout_search_lenovo.setOnSearchItemClickListener(this);

        searchPresenter = new SearchPresenter(this);
        AddShopCartPresenter addShopCartPresenter = new AddShopCartPresenter(this,this);
        mConfirmPresenter = new ConfirmPresenter(this,this);
        presenters.add(addShopCartPresenter);

        getShoppingCartNum();

        productAdapter = new MoreProductAdapter(data);
        initGridAdapter(productAdapter, 2, RecyclerView.VERTICAL);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        // Spacing for the two-column grid: span 0 gets 15dp left and 5dp right, span 1 gets 5dp
        // left and 15dp right. This gives 15dp outer edges, a 10dp gap between columns and 10dp
        // below each item.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int defualyMargin = Decoration.getDp10();
                int dp15 = Decoration.getDp15();
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                if (spanIndex % 2 == 0) {
                    outRect.left = dp15;
                    outRect.right = Decoration.getDp5();
                } else {
                    outRect.left = Decoration.getDp5();
                    outRect.right = dp15;
                }
                outRect.bottom = defualyMargin;
                // A negative span index means the item has no span assigned yet (and -1 % 2 falls
                // into the else branch), so decorations are recomputed after the next layout pass.
                if (spanIndex < 0) view.post(() -> recyclerView.invalidateItemDecorations());
            }
        });

        initListener();
        if (isSimilar){
            sc_goods.setVisibility(View.GONE);
            search_layout.showSimilarTitle();
        }
        dealScrollerToTop();
    }

    private void dealScrollerToTop() {
        recycleViewScrollToTopHelper = new RecycleViewScrollToTopHelper(recyclerView, iv_go_top, false);
    }


    /**
     * 延迟500毫秒后刷新购物车数量
     * @param event event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent (ShoppingCartEvent.RefreshCartNum event) {
        // Waits 500 ms on the main thread before asking for the count, and only when the event
        // carries isRefreshCartNum.
        Observable.timer(500l, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (event.isRefreshCartNum) {
                        getShoppingCartNum();
                    }
                });
    }

    /**
     * 购物车数量显示控件
     */
    public View getSpikeShop() {
        return search_layout.getShopCart();
    }

    /**
     * 获取购物车数量
     */
    public void getShoppingCartNum() {
        // Skips the count request when logged out or when the search bar or its count text view is
        // not available yet.
        if (!Constants.getLoginStatus()) {//未登录的情况下
            return;
        }
        if (search_layout == null) {
            return;
        }
        if (search_layout.getCartNumText() == null) {
            return;
        }
        BusinessCommon com = new BusinessCommon();
        // BusinessCommon fills the given text view with the fetched cart count.
        com.getShopCarNum(search_layout.getCartNumText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BPSDK.getInstance().startTrack("search_result");
    }

    @Override
    protected void onPause() {
        super.onPause();
         // Ends the "search_result" track started in onResume and attaches the current keyword.
         JSONObject object = new JSONObject();
        try {
            object.put("搜索关键字", commodityName);
            BPSDK.getInstance().endTrack("search_result", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        sc_goods.setListener(new ScreeningControls.OnScreeningChangeListener() {
            @Override
            public void onFilterClick() {
                // The popup is toggled; isOpenPop becomes true only if the popup is really
                // showing, since showPopupWindow returns early when there are no filters.
                if (!isOpenPop) {
                    showPopupWindow();
                    isOpenPop = popupWindow != null && popupWindow.isShowing();
                }else {
                    dismissPop();
                    isOpenPop = false;
                }
            }

            @Override
            public void onSaleClick() {
                sortType = "sales";
                getData(true);
            }

            @Override
            public void onPriceClick(boolean isUp) {
                // The flag only picks the sortType string; onDataPrepare decides whether
                // commodityPrice is sent as ascending or descending.
                sortType = isUp ? "priceDown" : "priceUp";
                getData(true);
            }
        });

        search_layout.setOnSearchListener(new SearchNewLayout.OnSearchListener() {
            @Override
            public void onSearch(String searchContent) {
                // A typed search hides the suggestion list, drops the empty-result header and
                // shows the sort controls again before reloading from the first page.
                layout_search_lenovo.setVisibility(View.GONE);
                commodityName = searchContent;
                adapter.removeAllHeaderView();
                sc_goods.setVisibility(View.VISIBLE);
                getData(true);//根据关键字重新搜索
                searchPresenter.getFilter(searchContent);//搜索商品展示所有筛选器
            }

            @Override
            public void onSearchTextChanged(String text) {
                // isSetEidt is true while onSearchItemClick sets the text itself, so picking a
                // suggestion doesn't reopen the suggestion list.
                if (!isSetEidt) {
                    layout_search_lenovo.setVisibility(View.VISIBLE);
                    layout_search_lenovo.search(text);
                }
            }

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onCartClick() {
                BPSDK.getInstance().track(SearchResultActivity.this, "searchResult_cart_click");
                // The cart list and badge refresh events are posted before the cart page opens.
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
                UIHelper.startShopSecondPage(SearchResultActivity.this);
            }
        });

    }


    @Override
    protected void setOnNetWorkClick() {
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        GoodsSearchModule goodsSearchModule = new GoodsSearchModule();
        goodsSearchModule.setCommodityName(commodityName);
        goodsSearchModule.setStoreId(storeId);
        goodsSearchModule.setPageSize(pageSize);
        goodsSearchModule.setPageIndex(indexPage);
        goodsSearchModule.setAssociateCategoryCode(mCode);
        List<String> stringList = new ArrayList<>();
       // Example: "priceUp" sends ascs ["commodityPrice"], "sales" sends descs ["salesNum"], and
       // "" matches no case, so neither list is set.
       switch (sortType){
           case  "sales":
               stringList.add("salesNum");
               goodsSearchModule.setDescs(stringList);
               break;
           case "priceUp":
               stringList.add("commodityPrice");
               goodsSearchModule.setAscs(stringList);
               break;
           case  "priceDown":
               stringList.add("commodityPrice");
               goodsSearchModule.setDescs(stringList);
               break;
       }
        searchPresenter.getGoodsList(goodsSearchModule, this);
        searchPresenter.getFilter(commodityName);//搜索商品展示所有筛选器
    }


    private void clearGoTopView() {
        // isDrawDown comes from the base class; the go-to-top state is reset only for refresh
        // loads, not for load-more.
        if (recycleViewScrollToTopHelper != null && isDrawDown) {
            recycleViewScrollToTopHelper.clearState();
        }
    }

    /**
     * 显示筛选下来框
     */
    private void showPopupWindow() {
        // With no filters loaded, a toast is shown and the popup never opens.
        if (filterBeanList == null || filterBeanList.size() <= 0) {
            ToastCenter.init().showCenter("暂无符合筛选条件的商品");
            return;
        }
        if (popupWindow == null) {
            // The popup is built once from the first filter bean; later filter results don't
            // rebuild it.
            popupWindow = PopUtils.getInstance().getFiltratePopWindow(SearchResultActivity.this, filterBeanList.get(0));//筛选框创建
        }
        popupWindow.showAsDropDown(tv_filter, 0, 0);
        // Keeps isOpenPop in step when the popup closes in any way, not only through
        // onFilterClick.
        popupWindow.setOnDismissListener(() -> {
            isOpenPop = false;
        });
        // Picking a category clears the sort, stores the code and reloads from the first page
        // before closing the popup.
        popupWindow.setOnPopFilterListener((mCode) -> {//设置筛选器点击监听
            sortType="";
            this.mCode = mCode;
            getData(true);
            dismissPop();
        });

    }

    /**
     * 关闭筛选框
     */
    private void dismissPop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onGoodsListSuccess(CategoryCommoditiesResult commoditiesResult) {
        // When the first load comes back empty, an empty_search header is added and the keyword is
        // cleared. The sort controls are hidden and the list reloads with an empty keyword.
        // Example: a search with no hits shows the header above the goods returned for the blank
        // keyword. A later empty result only shows the empty view.
        totalCount = commoditiesResult.getTotal();
        if (commoditiesResult.getList() == null || commoditiesResult.getList().size() == 0) {
            if (isFirst) {
                adapter.removeAllHeaderView();//先移除所有头部视图
                View view = getLayoutInflater().inflate(R.layout.empty_search, null);
                adapter.addHeaderView(view);//再进行添加
                commodityName = "";
                sc_goods.setVisibility(View.GONE);//默认商品时，筛选控件隐藏
                getData(true);
                isFirst = false;
            }else{
                customEmptyView.setVisibility(View.VISIBLE);
                tv_empty.setText("暂无数据");
                iv_empty.setImageResource(R.drawable.img_default_network);
                clearGoTopView();
            }
        }else {
            // Non-empty pages go to the base class; on a refresh load the list is also scrolled
            // back to the top.
            executeOnLoadDataSuccess(commoditiesResult.getList(), totalCount,isDrawDown);
            if(isDrawDown){recyclerView.scrollToPosition(0);clearGoTopView();}
        }
    }

    @Override
    public void onFilterSuccess(List<FilterBean> filterBeans) {
        // Stored for showPopupWindow, which needs at least one entry.
        filterBeanList = filterBeans;
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String error) {
        // Ends both the loading dialog and the base class's refresh or load-more state, so the
        // list doesn't stay stuck loading.
        hintLoading();
        executeOnLoadFinish();
    }

    /**
     * Guard flag set around the programmatic setText in onSearchItemClick.
     */
    private boolean isSetEidt = false;

    @Override
    public void onSearchItemClick(String name) {
        commodityName = name;
        isSetEidt=true;
        search_layout.setText(name);
        isSetEidt=false;
        adapter.removeAllHeaderView();
        sc_goods.setVisibility(View.VISIBLE);
        getData(true);
    }

    @Override
    public void addShopCartSuccess(AddShopBeanRequest addShopBeanRequest) {
        // The badge refresh is posted on every success, whichever branch follows.
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        // Buy-now path: builds a confirm request holding only the new cart item's id, plus the
        // address, coordinates and store from App. With an empty addressId a toast is shown and
        // the method returns before isBuyNowGoods is reset.
        if (isBuyNowGoods) {//立即购买进入确认页
            List<String> list = new ArrayList<>();
            list.add(addShopBeanRequest.getId());
            ConfirmSubmitModule confirmSubmitModule = new ConfirmSubmitModule();
            confirmSubmitModule.setItemIds(list);//放入购物车立即购买确认页
            if (StringUtils.isEmpty(App.getContext().addressId))
            {
                ToastUtils.init().show("您还没有当前位置的收货地址哦");
                return;
            }
            confirmSubmitModule.setAddressId(App.getContext().addressId);
            confirmSubmitModule.setDeliveryType(3);
            confirmSubmitModule.setLat(""+ App.getContext().customerLat);
            confirmSubmitModule.setLng(""+App.getContext().customerLng);
            confirmSubmitModule.setStoreId(App.getContext().storeId);
            // Kept so orderCheck can pass the same request on to ConfirmOrderActivity.
            shopSubmitMoudle = confirmSubmitModule;
            mConfirmPresenter.checkOrder(confirmSubmitModule);//立即购买的形式检查订单数据
            isBuyNowGoods = false;
        }else {
            // The list refresh events and the success toast are only sent when the server returned
            // an item id; the badge is requested either way.
            if (!StringUtils.isEmpty( addShopBeanRequest.getId())) {
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));//若加成功计算购物车数量
                //通知购物车刷新数据
                RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
                ToastUtils.init().show("添加成功！");
            }
            getShoppingCartNum();
        }
    }

    /**
     * 立即购买检查订单数据回调
     */
    @Override
    public void orderCheck(List<ConfirmShopBean> confirmShopBeans, String errorInfo, boolean isSuccees) {
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // Only the first bean is handed over, through ConfirmDataProxy rather than the intent, so
        // confirmShopBeans needs at least one entry. errorInfo and isSuccees are not checked
        // before navigating.
        ConfirmDataProxy.getInstance().putConfirmData(confirmShopBeans.get(0));
        intent.putExtra("module", shopSubmitMoudle);
        intent.putExtra("confirmType", "addCart");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; the adapter listener and the go-to-top timer are
        // released too.
        RxBus.getDefault().unregister(this);
        if (productAdapter != null) productAdapter.removeListener();
        if (recycleViewScrollToTopHelper != null) recycleViewScrollToTopHelper.cancelTimer();
    }
}
