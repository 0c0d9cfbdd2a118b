/*
 * Shows a coupon list configured by a decoration passed as JSON in the "extra_data" intent extra.
 * initView parses that config and sets up a VirtualLayoutManager with a DelegateAdapter around one
 * CouponSecondAdapter whose background comes from the config color. It then requests coupon and
 * commodity info for the configured coupons. Each returned coupon is paired with its configured
 * item by coupon id, and server fields overlay the local ones. The merged list goes to the
 * adapter. Refresh and load-more re-send the same configured list, and finishLoading closes
 * whichever indicator is active.
 */
package app.zalletix.zpage.decoration;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CouponSecondDecoration;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationCouponNewResult;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.adapter.CouponSecondAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.decorationRecyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.decorationSmartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Created in initView only when the extra is present; the response handler reuses it, and that
     * handler only runs after a load started from the parsed config.
     */
    private Gson gson;
    /**
     * Parsed config; stays null when the extra is missing or empty, and then refresh and load-more
     * only close the indicators.
     */
    private CouponSecondDecoration couponSecondDecoration;
    private CouponSecondAdapter couponSecondAdapter;
    private int pageIndex = 1;
    /**
     * Load-more only requests when the incremented page is within this value.
     */
    private int totalPage = 0;
    private int pageType = 0;

    private CommodityRequest commodityRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title bar layout to the base class overload.
        onCreate(savedInstanceState, R.layout.fragment_docoration, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("券列表");
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefresh.setRefreshFooter(new DecorationFooter(this));
        smartRefresh.setOnRefreshLoadMoreListener(this);
        String couponSecondDecorationStr = getIntent().getStringExtra("extra_data");
        pageType = getIntent().getIntExtra("pageTag", 0);
        if (!TextUtils.isEmpty(couponSecondDecorationStr)) {
            if (gson == null) {
                gson = new Gson();
            }
            couponSecondDecoration = gson.fromJson(couponSecondDecorationStr, CouponSecondDecoration.class);
            if (couponSecondDecoration != null) {
                LinearLayoutHelper secondItemLayoutHelper = new LinearLayoutHelper();
                // Color.parseColor throws IllegalArgumentException on an unrecognised color, so
                // the config color must be a parseable string such as "#FFFFFF".
                secondItemLayoutHelper.setBgColor(Color.parseColor(couponSecondDecoration.getColor()));
                couponSecondAdapter = new CouponSecondAdapter(secondItemLayoutHelper, 1,couponSecondDecoration);
                VirtualLayoutManager layoutManager1 = new VirtualLayoutManager(this);
                layoutManager1.setOrientation(VirtualLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager1);
                DelegateAdapter delegateAdapter1 = new DelegateAdapter(layoutManager1);
                delegateAdapter1.addAdapter(couponSecondAdapter);
                recyclerView.setAdapter(delegateAdapter1);
                // The first load is started here directly rather than through an automatic
                // refresh.
                loadSecondCouponData(couponSecondDecoration.getComInfo());
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        if (pageIndex <= totalPage) {
            if (couponSecondDecoration != null) {
                loadSecondCouponData(couponSecondDecoration.getComInfo());
            }
        } else {
            // Undoes the increment so pageIndex keeps pointing at the last page requested.
            pageIndex--;
            finishLoading();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        // A refresh only hits the network when the config has items; otherwise the header is
        // simply closed.
        if (couponSecondDecoration != null && !ListUtils.isEmpty(couponSecondDecoration.getComInfo())) {
            loadSecondCouponData(couponSecondDecoration.getComInfo());
        } else {
            finishLoading();
        }
    }

    private void loadSecondCouponData(List<CouponSecondDecoration.ComInfo> itemList) {
        if (itemList != null && !itemList.isEmpty()) {
            // Keyed by coupon id, so with duplicate ids the last item wins. couponIds carries each
            // id once, while comInfoQos still sends the full list.
            Map<String, CouponSecondDecoration.ComInfo> itemsMap = new HashMap<>();
            for (CouponSecondDecoration.ComInfo comInfo : itemList) {
                itemsMap.put(comInfo.getCouponId(), comInfo);
            }
            Map<String, Object> objectMap = MapFactory.ofObjectMap();
            // The customer id, and the fallback channel id, come from the logged-in user's info.
            LoginResult.CustomerInfoBean customerInfo = LoginManager.getInstance().getUserInfo();
            objectMap.put("storeId", Constants.getStoreId());
            objectMap.put("couponIds", itemsMap.keySet());
            objectMap.put("customerId", customerInfo.getUserId());

            // The channel of a saved matched store takes precedence over the customer's own
            // channel.
            HomePageEntity.MatchedStore matchedStore = MatchedStoreInfoHelper.Companion.getINSTANCE().getSaveMatcherStoreInfo();
            if (matchedStore != null) {
                objectMap.put("channelId", matchedStore.getChannelId());
            } else {
                objectMap.put("channelId", customerInfo.getChannelId());
            }
            objectMap.put("comInfoQos", itemList);
            NetFactory.SERVICE_API.getDecorationCouponAndCommodityInfo(objectMap)
                    .subscribe(comInfoResults -> {
                        // Indicators close before the result is inspected, so they also close on
                        // an empty response.
                        finishLoading();
                        // A null or empty response leaves the adapter data unchanged.
                        if (!ListUtils.isEmpty(comInfoResults)) {
                            List<CouponSecondResult> finalList = new ArrayList<>();
                            for (DecorationCouponNewResult comInfoResult : comInfoResults) {
                                CouponSecondResult decoration = new CouponSecondResult();
                                decoration.setListBean(comInfoResult.getStoreCommodityInfo());
                                CouponSecondDecoration.ComInfo matchedItem = itemsMap.get(comInfoResult.getCouponId());
                                DecorationCouponEntity.DecorationCouponResult couponResult;
                                // Without a configured item, the server result is copied through a
                                // Gson JSON round trip, so fields carry over only where the
                                // serialized names match.
                                if (matchedItem == null) {
                                    couponResult = gson.fromJson(gson.toJson(comInfoResult), new TypeToken<DecorationCouponEntity.DecorationCouponResult>() {
                                    }.getType());
                                } else {
                                    // local decoration data, overlaid with the latest server-side coupon state
                                    couponResult = gson.fromJson(gson.toJson(matchedItem), new TypeToken<DecorationCouponEntity.DecorationCouponResult>() {
                                    }.getType());
                                    // Server state overrides the configured copy, e.g. a received
                                    // count that changed since the config was saved. Status comes
                                    // from couponStatus, and the use type is converted to a
                                    // string.
                                    couponResult.setNum(comInfoResult.getNum());
                                    couponResult.setGetNum(comInfoResult.getGetNum());
                                    couponResult.setSendStartTime(comInfoResult.getSendStartTime());
                                    couponResult.setSendEndTime(comInfoResult.getSendEndTime());
                                    couponResult.setStatus(comInfoResult.getCouponStatus());
                                    couponResult.setLimitNum(comInfoResult.getLimitNum());
                                    couponResult.setDiscountMoney(comInfoResult.getDiscountMoney());
                                    couponResult.setDiscount(comInfoResult.getDiscount());
                                    couponResult.setAllowedRepeat(comInfoResult.isAllowedRepeat());
                                    couponResult.setHasReceivedNum(comInfoResult.getHasReceivedNum());
                                    couponResult.setCouponUseType(comInfoResult.getCouponUseType() + "");
                                    couponResult.setType(comInfoResult.getCouponType());
                                    couponResult.setUseStartTime(comInfoResult.getUseStartTime());
                                    couponResult.setUseEndTime(comInfoResult.getUseEndTime());
                                    couponResult.setValidityStartDay(comInfoResult.getValidityStartDay());
                                }
                                decoration.setCouponResult(couponResult);
                                finalList.add(decoration);
                            }
                            // The merged list keeps the order of the server response, not the
                            // order of the config.
                            couponSecondAdapter.setData(finalList, false);
                        }
                    }, throwable -> {
                        finishLoading();
                        // Failures are shown as a centered toast containing the throwable's
                        // message.
                        ToastCenter.init().showCenter(throwable.getMessage());
                    });
        }
    }

    /**
     * Each finish call runs only when that indicator is in its active state, and nothing happens
     * if the view was never bound.
     */
    public void finishLoading() {
        if (smartRefresh != null) {
            if (smartRefresh.getState() == RefreshState.Refreshing) {
                smartRefresh.finishRefresh();
            }
            if (smartRefresh.getState() == RefreshState.Loading) {
                smartRefresh.finishLoadMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any indicator still running when the activity is destroyed.
        finishLoading();
    }
}
