/*
 * Drives the home screen: it fetches the frame page, the notice, the home page info and the
 * channel config, and builds a queue of popup dialogs that are shown one after another.
 * getAppHomePopUps zips four requests into a map and turns the results into dialogs in a fixed
 * order: general popups, then at most one coupon dialog, then a red-envelope dialog only when no
 * coupon dialog was built. It then calls the view's showPop. showPop(index) walks dialogList, and
 * each dismissal starts the next index; hideAllDialog interrupts the walk and records where to
 * continue, and resumePop picks up from there.
 */
package app.zalletix.presenter.home;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.ext.ListExtKt;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.dialog.DistributeCouponsDialog;
import app.zalletix.dialog.DistributeCouponsListDialog;
import app.zalletix.dialog.DistributeCouponsSingleDialog;
import app.zalletix.dialog.HomePopDialog;
import app.zalletix.dialog.NewUserCouponDialog;
import app.zalletix.dialog.RedEnvelopeDialog;
import app.zalletix.dialog.RedPacketDialog;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.ChannelConfig;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DistributeCouponsEntity;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.commission.util.LogNUtil;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import com.belrotia.point.BPSDK;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HomePagePresenter extends BaseNPresenter {
    private HomePageView mHomePageView;
    private Activity mActivity;
    /**
     * Ordered popup queue; showPop uses positions in this list as its index, so insertion order is
     * display order.
     */
    private List<Dialog> dialogList = new ArrayList<>();
    /**
     * Set by the first showPop call; after that, showPop(0) returns at once, so the queue starts
     * from the top only once per presenter.
     */
    private boolean isHasShowPop = false;
    /**
     * The queue index after a dialog that hideAllDialog closed, or -1. resumePop goes on from it.
     */
    private int nextPopIndex = -1;
    /**
     * Whether the ad-page module allows a red-envelope popup. It is reset to false at the start of
     * each getAppHomePopUps and set to true only when the first module's status is 1.
     */
    private boolean isShowRed = false;
    /**
     * Popup style from the same ad module. 2 selects RedPacketDialog and 3 selects
     * RedEnvelopeDialog. 1 is replaced by a random 2 or 3 on first use, and any other value shows
     * no red-envelope dialog.
     */
    private int redStyle=-1;
    private CommodityRequest commodityRequest;

    private NewUserCouponDialog couponDialog;

    /**
     * A dialog already in the queue (by equals) is skipped, so the same instance cannot take two
     * positions.
     */
    public void addDialog(Dialog dialog) {
        if (dialogList != null && !dialogList.contains(dialog)) {
            dialogList.add(dialog);
        }
    }

    /**
     * Removing a dialog shifts every later one down by one position.
     */
    public void removeDialog(Dialog dialog) {
        if (dialogList != null && dialogList.contains(dialog)) {
            dialogList.remove(dialog);
        }
    }

    public HomePagePresenter(BaseView baseView, Activity activity) {
        this.mHomePageView = (HomePageView) baseView;
        this.mActivity = activity;
    }

    public void getMerHomeFramePage(String merId) {
        NetFactory.SERVICE_API.getMerHomeFramePage(merId).subscribe(new BSuccessObserver<MerHomeFramePageResult>(this) {
            @Override
            public void onSuccess(MerHomeFramePageResult merHomeFramePageResult) {
                mHomePageView.getMerHomeFramePage(merHomeFramePageResult);
            }
        });
    }

    public void getNotice(String storeId) {
        NetFactory.SERVICE_API_2.getNotice(storeId).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // Only code "0" forwards the notice text; other codes are dropped without a view
                // call.
                if (result.getCode().equals("0")) {
                    mHomePageView.getNotice(result.getData());
                }
            }
        });
    }

    /**
     * An ad-page lookup that sets the red-envelope switch runs alongside a zip of four requests:
     * popups, receivable red envelopes, distributed coupons and auto-distributed coupons. The zip
     * combines one emission from each source, so queue building waits for all four.
     */
    public void getAppHomePopUps(String storeId,String merId){
        if (commodityRequest==null) {
            commodityRequest = new CommodityRequest();
        }
        // Reset before the lookup so that an empty or failed lookup leaves red envelopes off.
        isShowRed = false;
        commodityRequest.getAdPage(storeId,"29",new BaseObserver<DecorationEntity>(){
            @Override
            public void onNext(DecorationEntity entity) {
                super.onNext(entity);
                if (entity!=null){
                    List<DecorationEntity.DecorationModule> list = entity.getModuleDatas();
                    if (!ListUtils.isEmpty(list)){
                        // Only the first module counts: status 1 turns red envelopes on, and its
                        // style is stored even when the status is not 1.
                        isShowRed = list.get(0).getStatus()==1;
                        redStyle = list.get(0).getStyle();
                    }
                }
            }
        });
        Observable<ArrayList<HomePageEntity>> popUps = NetFactory.SERVICE_API_2.getAppHomePopUps(storeId,merId)
                .map(entities -> {
                    // Code "0" with null data becomes an empty list so the zip still gets a value.
                    // Any other code throws with the server message, which fails the whole zip.
                    if (entities.getCode().equals("0")){
                        if (entities.getData() != null) {
                            return entities.getData();
                        }
                        return new ArrayList<HomePageEntity>();
                    } else {
                        throw new Exception(entities.getMsg());
                    }
                });

        Map<String, Object> params = new HashMap<>();
        params.put("isAutoReceive", 1);
        params.put("storeId", merId);
        Map<String, Object> receiveParams = MapFactory.ofObjectMap();
        receiveParams.put("customerId", LoginManager.getInstance().getUserInfo().getCustomerId());
        receiveParams.put("storeId", merId);
        Observable<ArrayList<HomePageEntity>>  redEnvelope = NetFactory.SERVICE_API_2.getCanReceived(receiveParams)
                .map(entities -> {
                    if (entities.getCode().equals("0")){
                        if (entities.getData() != null) {
                            return entities.getData();
                        }
                        return new ArrayList<HomePageEntity>();
                    } else {
                        throw new Exception(entities.getMsg());
                    }
                });
        Observable<DistributeCouponsEntity> distributeCoupons = NetFactory.SERVICE_API.getDistributeCouponsList(merId);
        // Here merId is sent as storeId and the storeId argument as channelId, the same mapping
        // getNewUserCoupons uses.
        Map<String, Object> singleParams = MapFactory.ofObjectMap();
        singleParams.put("storeId", merId);
        singleParams.put("channelId", storeId);
        Observable<DistributeCouponsEntity> single = NetFactory.SERVICE_API.getAutoDistributeCouponsList(singleParams);

        // Keys 0, 2, 3 and 4 hold popups, red envelopes, distributed coupons and auto-distributed
        // coupons; key 1 is not used. A coupon entity is wrapped in a one-item list only when its
        // detail list is non-null, so an empty list means no coupon data.
        addSubscribe(Observable.zip(popUps, redEnvelope,distributeCoupons,single,(popUpList, redEnvelopeList,distribute,singleEntity) -> {
            Map<Integer,Object> map = new HashMap<>();
            map.put(0,popUpList);
            map.put(2,redEnvelopeList);
            List<DistributeCouponsEntity> distributeList = new ArrayList<>();
            if (distribute.getCouponDetailResults() != null) {
                distributeList.add(distribute);
            }
            map.put(3,distributeList);
            List<DistributeCouponsEntity> singleList = new ArrayList<>();
            if (singleEntity.getCouponDetailResults() != null) {
                singleList.add(singleEntity);
            }
            map.put(4,singleList);
            return map;
        }).subscribeOn(Schedulers.io())
                .subscribe(listMap -> {
                    if (listMap != null) {
                        if (listMap.size() > 0) {
                            // General popups, if any, take the first queue position.
                            List<HomePageEntity> homePageEntities = (List<HomePageEntity>) listMap.get(0);
                            if (!ListUtils.isEmpty(homePageEntities)) {
                                HomePopDialog homePopDialog = new HomePopDialog(mActivity);
                                homePopDialog.setData(homePageEntities);
                                addDialog(homePopDialog);
                            }
                        }

                        DistributeCouponsDialog couponsDialog = null;
                        List<DistributeCouponsEntity> couponsList = (List<DistributeCouponsEntity>) listMap.get(3);
                        List<DistributeCouponsEntity> singleList = (List<DistributeCouponsEntity>) listMap.get(4);
                        // When the distributed-coupon list is empty, the auto-distributed one is
                        // used instead, and the dialog gets false through !isSingle; with
                        // distributed coupons present it gets true. Example: distribute details
                        // null and single details with 3 items gives
                        // DistributeCouponsListDialog(activity, false).
                        boolean isSingle = ListExtKt.kotIsNullOrEmpty(couponsList);
                        if (isSingle) {
                            couponsList = singleList;
                        }
                        if (!ListExtKt.kotIsNullOrEmpty(couponsList)) {
                            DistributeCouponsEntity entity = couponsList.get(0);
                            // A distribute entity whose detail list is non-null but empty still
                            // counted as present above. In that case the auto-distributed result
                            // is not tried and no coupon dialog is built.
                            if (!ListExtKt.kotIsNullOrEmpty(entity.getCouponDetailResults())) {
                                // One coupon uses the single-coupon dialog; two or more use the
                                // list dialog.
                                if (entity.getCouponDetailResults().size() == 1) {
                                    couponsDialog = new DistributeCouponsSingleDialog(mActivity, !isSingle);
                                } else {
                                    couponsDialog = new DistributeCouponsListDialog(mActivity, !isSingle);
                                }
                                couponsDialog.setEntity(entity);
                                addDialog(couponsDialog);
                            }
                        }
                        if (listMap.get(2) != null) {
                            // Red envelopes are queued only when no coupon dialog was built. They
                            // use isShowRed and redStyle as the ad-page callback has left them
                            // when this zipped result arrives.
                            if (isShowRed&&couponsDialog==null) {
                                List<HomePageEntity> redEnvelopeList = (List<HomePageEntity>) listMap.get(2);
                                // nextInt(2)+2 gives 2 or 3. The pick is stored back into
                                // redStyle, so later calls reuse that style until the ad callback
                                // sets it again.
                                if (redStyle==1){
                                    redStyle = new Random().nextInt(2)+2;
                                }
                                if (!ListUtils.isEmpty(redEnvelopeList)) {
                                    switch (redStyle) {
                                        case 2:
                                            RedPacketDialog redPacketDialog = new RedPacketDialog(mActivity);
                                            redPacketDialog.setData(redEnvelopeList);
                                            addDialog(redPacketDialog);
                                            // The event is tracked when the dialog is queued,
                                            // before it is shown.
                                            BPSDK.getInstance().track(mActivity, "red packet_pop up_click");
                                            break;
                                        case 3:
                                            RedEnvelopeDialog redEnvelopeDialog = new RedEnvelopeDialog(mActivity);
                                            redEnvelopeDialog.setData(redEnvelopeList);
                                            addDialog(redEnvelopeDialog);
                                            BPSDK.getInstance().track(mActivity, "red packet_pop up_click");
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // Called even when no dialog was queued.
                    mHomePageView.showPop();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from any zipped request, including a non-"0" code, ends here
                        // with only a log entry, so no queue is built and the view's showPop is
                        // not called.
                        LogNUtil.error("弹窗出现异常 ："+throwable.getMessage());
                    }
                }));
    }

    /**
     * Prints one draw of the same 2-or-3 random pick used for redStyle.
     */
    public static void main(String[] ss){
        int rad = new Random().nextInt(2) + 2;

        System.out.println(rad);

    }

    /**
     * 获取发放优惠券
     *
     * @param merId
     * @param storeId
     */
    public void getNewUserCoupons(String merId, String storeId) {
        Map<String, Object> params = MapFactory.ofObjectMap();
        params.put("storeId", merId);
        params.put("channelId", storeId);
        // Unlike the queued coupon dialog, this one is shown at once and outside dialogList, so
        // showPop ordering does not apply to it, and it always passes false. Errors reach the
        // view's onError as a message.
        addSubscribe(NetFactory.SERVICE_API.getAutoDistributeCouponsList(params).subscribe(couponResult -> {
            if (!ListExtKt.kotIsNullOrEmpty(couponResult.getCouponDetailResults())) {
                DistributeCouponsDialog couponsDialog;
                if (couponResult.getCouponDetailResults().size() == 1) {
                    couponsDialog = new DistributeCouponsSingleDialog(mActivity,false);
                } else {
                    couponsDialog = new DistributeCouponsListDialog(mActivity,false);
                }
                couponsDialog.setEntity(couponResult);
                couponsDialog.show();
            }
        }, threble -> mHomePageView.onError(threble.getMessage())));

    }

    /**
     * 判断弹窗展示
     *
     * @param index 下标
     */
    public void showPop(int index) {
        // Only index 0 is guarded, so dismiss-driven calls with higher indexes and resumePop still
        // go through after the first start.
        if (index == 0&&isHasShowPop) {
            return;
        }
        // Set before the empty check, so a showPop(0) on an empty queue still blocks later starts
        // from 0.
        isHasShowPop = true;
        if (ListUtils.isEmpty(dialogList)) {
            return;
        }
        // Indexes past the end finish the walk. With two dialogs, showPop(0) shows the first, its
        // dismissal calls showPop(1), and that dismissal calls showPop(2), which stops here.
        if (index >= dialogList.size()) {
            return;
        }
        Dialog dialog = dialogList.get(index);
        // The listener advances the queue and then clears itself, so a later dismissal of the same
        // dialog does not advance it again.
        dialog.setOnDismissListener(dialog1 -> {
            showPop(index + 1);
            dialog.setOnDismissListener(null);
        });
        // A dialog that is already showing gets the listener but is not shown a second time.
        if (!dialog.isShowing()) {
            if (dialog instanceof HomePopDialog) {
                // A HomePopDialog that reports it cannot show is skipped, and the next index is
                // tried straight away.
                if (((HomePopDialog) dialog).isCanShow()) {
                    dialog.show();
                }else {
                    showPop(index + 1);
                }
            }else {
            dialog.show();
        }
        }
    }

    /**
     * 隐藏所有dialogshow
     */
    public void hideAllDialog() {
        // Each showing dialog is dismissed with its listener removed first, so the queue does not
        // advance. nextPopIndex records the position after the last showing dialog; for example,
        // if dialog 1 of 3 is showing, it becomes 2.
        if (dialogList != null) {
            for (int i = 0; i < dialogList.size(); i++) {
                Dialog dialog = dialogList.get(i);
                if (dialog.isShowing()) {
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                    nextPopIndex = i + 1;
                }
            }
        }
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.show();
        }
    }

    /**
     * 首页重新显示：接着弹 hideAllDialog 打断的弹窗队列
     */
    public void resumePop() {
        // Only values above 0 resume, and the reset to -1 before showPop makes each interruption
        // resume at most once. If the interrupted dialog was the last one, showPop gets an index
        // equal to the queue size and returns.
        if (nextPopIndex > 0) {
            int index = nextPopIndex;
            nextPopIndex = -1;
            showPop(index);
        }
    }

    public void getHomePageInfo(String lat, String lng, String customerId, String cityCode, String storeId, MacthedStoreEntity macthedStoreEntity) {
        Map<String, Object> map = new HashMap<>();
        // lat, lng and storeId are sent only when non-empty, while customerId and cityCode are
        // always put, even when null.
        if (!TextUtils.isEmpty(lat)) {
            map.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lng)) {
            map.put("lng", lng);
        }
        map.put("customerId", customerId);
        map.put("cityCode", cityCode);
        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeId", storeId);
        }
        map.put("forceRefresh",1);
        // Only one of the two config keys is sent: deliveryConfigId when home delivery is enabled,
        // selfPickConfigId otherwise.
        if (macthedStoreEntity != null) {
            if (macthedStoreEntity.isHomeDeliveryEnable()) {
                map.put("deliveryConfigId", macthedStoreEntity.getConfigId());
            } else {
                map.put("selfPickConfigId", macthedStoreEntity.getConfigId());
            }
        }
        addSubscribe(NetFactory.SERVICE_API.getHomePageInfo(map).subscribe(homePageInfoResult -> {
            // The second argument tells the view whether a storeId was given.
            mHomePageView.dealHomePageInfo(homePageInfoResult, !TextUtils.isEmpty(storeId));
        }, threble -> {
            // A toast is shown only for requests that named a store; the view's onError is called
            // on every failure.
            if (!TextUtils.isEmpty(storeId)) {
                ToastCenter.init().showCenter(threble.getMessage());
            }
            mHomePageView.onError(threble.getMessage());
        }));
    }

    public void getConfigByChannelNo(String storeId) {
        // An empty or null storeId sends no request and leaves the saved channel config unchanged.
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        NetFactory.SERVICE_API.getConfigByChannelNo(storeId).subscribe(new SuccessObserver<ChannelConfig>() {
            @Override
            protected boolean onFail(String errCode, String errMsg) {
                return false;
            }

            @Override
            public void onSuccess(ChannelConfig channelConfig) {
                SpManager.getInstance().keepChannelConfig(channelConfig);
            }
        });
    }
}
