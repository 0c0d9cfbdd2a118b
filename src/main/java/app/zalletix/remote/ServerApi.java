/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method turns its annotated arguments into a request under the relative
 * path app/api/ plus the method's own segment. Each method returns an RxJava Observable that emits
 * the parsed reply. Nothing is sent until that Observable is subscribed, and every subscription
 * issues its own request. Single values go as query parameters, while modules, lists and maps are
 * serialized as the request body, and a few POST methods use both. The declared return type must
 * match what the network layer emits for that call, because some methods expose the
 * BaseResultEntity envelope and others the bare payload.
 */
package app.zalletix.remote;

import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.CookBookListEntity;
import app.zalletix.entity.GroupCommodityEntity;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.ActivateVipResult;
import app.zalletix.entity.resulte.AddOnItemToCartResultVo;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.AliPayParamsBean;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.AppConfigVo;
import app.zalletix.entity.resulte.BalanceDetailEntity;
import app.zalletix.entity.resulte.BalancePayListEntity;
import app.zalletix.entity.resulte.BalancePayResult;
import app.zalletix.entity.resulte.BalanceResultEntity;
import app.zalletix.entity.resulte.BankCardBindBeanRequest;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.entity.resulte.BoostLunBo;
import app.zalletix.entity.resulte.CancelAccountCheckResultEntity;
import app.zalletix.entity.resulte.CancelAccountReasonEntity;
import app.zalletix.entity.resulte.CardInfoBean;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ChannelConfig;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.entity.resulte.CommissionBean;
import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.entity.resulte.CommondEntity;
import app.zalletix.entity.resulte.ConfigVo;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.CouponInfoVo;
import app.zalletix.entity.resulte.CouponNewResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.entity.resulte.CouponPackageCheckBuyEntity;
import app.zalletix.entity.resulte.CouponPackageInfoEntity;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationCouponNewResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationVideoRelationEntity;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.DistributeCouponsEntity;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.EatTabEntity;
import app.zalletix.entity.resulte.ExaminePublishResult;
import app.zalletix.entity.resulte.ExpressBean;
import app.zalletix.entity.resulte.ExpressDataBean;
import app.zalletix.entity.resulte.FeedBackModule;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.entity.resulte.FinalPayVo;
import app.zalletix.entity.resulte.ForgetModule;
import app.zalletix.entity.resulte.ForgetResetModule;
import app.zalletix.entity.resulte.GiftCardChargeBean;
import app.zalletix.entity.resulte.GiftCardTemplate;
import app.zalletix.entity.resulte.GiftOrderModule;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.entity.resulte.GroupBuyMeBean;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.entity.resulte.InviteNewActiveInfoEntity;
import app.zalletix.entity.resulte.InviteNewJoinPeopleListEntity;
import app.zalletix.entity.resulte.InvoiceDetailsResult;
import app.zalletix.entity.resulte.LeaderModule;
import app.zalletix.entity.resulte.LiveBean;
import app.zalletix.entity.resulte.LiveConfigBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.entity.resulte.LotteryBody;
import app.zalletix.entity.resulte.LotteryEntity;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.MemberAggregateAmountsBean;
import app.zalletix.entity.resulte.MemberCardTypeBean;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.MsgModule;
import app.zalletix.entity.resulte.MyCouponListRequestBody;
import app.zalletix.entity.resulte.MyFeedBackBean;
import app.zalletix.entity.resulte.MyGiftCardDetailBean;
import app.zalletix.entity.resulte.MyGiftCardListBean;
import app.zalletix.entity.resulte.MyGiftCardSendDetailBean;
import app.zalletix.entity.resulte.MyGiftCardSendResultBean;
import app.zalletix.entity.resulte.MyGiftCardTabBean;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.entity.resulte.NewLocationResult;
import app.zalletix.entity.resulte.NewStoreClassificationEntity;
import app.zalletix.entity.resulte.OldPasswordModule;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.entity.resulte.OrderCancleBeanRequest;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.entity.resulte.OrderRefundsRequest;
import app.zalletix.entity.resulte.PageDecorationResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.PayCode;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.PayParamsBean;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.entity.resulte.PetCardPayMethodResult;
import app.zalletix.entity.resulte.PetCardRechargeBalanceResult;
import app.zalletix.entity.resulte.PetCardTradeEntity;
import app.zalletix.entity.resulte.PickInfoBean;
import app.zalletix.entity.resulte.PlatformClassifyResult;
import app.zalletix.entity.resulte.PointsResult;
import app.zalletix.entity.resulte.PostionResulte;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.entity.resulte.RangeBean;
import app.zalletix.entity.resulte.ReChargeRequest;
import app.zalletix.entity.resulte.ReChargeResult;
import app.zalletix.entity.resulte.ReachListVo;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.RoleConfigVo;
import app.zalletix.entity.resulte.RongUserVo;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.entity.resulte.SaleDetailBean;
import app.zalletix.entity.resulte.SearchBeanRequest;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ShareRecordBean;
import app.zalletix.entity.resulte.ShareVo;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.entity.resulte.StartTimeScopePromotionBean;
import app.zalletix.entity.resulte.ShopCartModuleCouponsEntity;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.entity.resulte.StoresBeanResult;
import app.zalletix.entity.resulte.TemplatedBean;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.entity.resulte.VipCardBean;
import app.zalletix.entity.resulte.WithDrawDetailVo;
import app.zalletix.entity.resulte.WithDrawResultVo;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.presenter.ad.StartADModule;
import app.zalletix.presenter.address.SaveAddressModule;
import app.zalletix.presenter.commission.AddBankCardModel;
import app.zalletix.presenter.confirmorder.BuyCouponPackageModule;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.coupon.PastCouponModule;
import app.zalletix.presenter.coupon.StoreCouponModule;
import app.zalletix.presenter.login.LoginAccountModule;
import app.zalletix.presenter.login.LoginAccountWXModule;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.presenter.login.LoginBindPhoneModule;
import app.zalletix.presenter.order.ExpressUpdateModel;
import app.zalletix.presenter.order.OrderApplyRefundsModel;
import app.zalletix.presenter.person.BirthdayModule;
import app.zalletix.presenter.person.NickNameModule;
import app.zalletix.presenter.person.PhotoModule;
import app.zalletix.presenter.platinum.DistrictVipModule;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.presenter.publish.PublishAssessmentModule;
import app.zalletix.presenter.publish.PublishStoreModule;
import app.zalletix.presenter.qr.BarModule;
import app.zalletix.presenter.qr.QRModule;
import app.zalletix.presenter.search.GoodSearchKeyWordModule;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.search.SearchSuggestResult;
import app.zalletix.presenter.search.platform.SearchModule;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.ModityCartShopModule;
import app.zalletix.presenter.shopcart.SwitchStoresModule;
import app.zalletix.presenter.store.CardVoucherModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.presenter.store.StoreHomeModule;
import app.zalletix.presenter.store.StoresModule;
import app.zalletix.presenter.storeid.GoodsStoreModule;
import app.zalletix.presenter.vip.ActivateVipModule;
import app.zalletix.zpage.login.imagesafe.model.BaseResponse;
import app.zalletix.zpage.login.imagesafe.model.CaptchaCheckIt;
import app.zalletix.zpage.login.imagesafe.model.CaptchaGetIt;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端接口：每个方法对应路径 app/api/<方法名>。
 * 经 SERVICE_API 调用的方法返回 data（ParserRequestInterceptor 拆掉信封），
 * 经 SERVICE_API_2 调用的方法返回完整信封 BaseResultEntity（或验证码的 BaseResponse）。
 * 普通参数用 GET + @Query，对象、列表和 Map 用 POST + @Body。
 * Kotlin 调用方传 hashMapOf(...)（值类型各异）的接口以原始类型 Map 作 @Body（Retrofit 不接受通配符参数类型）。
 */
public interface ServerApi {

    // ---------------- 启动、配置 ----------------

    //启动页广告
    @GET("app/api/getStartADPage")
    Observable<BaseResultEntity<List<StartADModule>>> getStartADPage(@Query("gid") String gid);

    //校验登录状态（token 有效时返回当前用户）
    @GET("app/api/getLoginCheck")
    Observable<LoginResult> getLoginCheck();

    //上报设备连接时间
    @GET("app/api/connectTime")
    Observable<String> connectTime(@Query("deviceId") String deviceId);

    //应用图标配置
    @GET("app/api/getAppConfig")
    Observable<AppConfigVo> getAppConfig();

    //服务器时间 yyyy-MM-dd HH:mm:ss
    @GET("app/api/getServerTime")
    Observable<String> getServerTime();

    //渠道通用配置
    @GET("app/api/getGeneralConfig")
    Observable<ConfigVo> getGeneralConfig(@Query("channelNo") String channelNo);

    //门店渠道配置
    @GET("app/api/getConfigByChannelNo")
    Observable<ChannelConfig> getConfigByChannelNo(@Query("storeId") String storeId);

    //融云 token
    @GET("app/api/getRongToken")
    Observable<String> getRongToken();

    //融云用户信息
    @GET("app/api/getRongUSerInfo")
    Observable<RongUserVo> getRongUSerInfo(@Query("customerId") String customerId);

    //直播配置
    @GET("app/api/getLiveConfig")
    Observable<LiveConfigBean> getLiveConfig();

    //购物车商品数量
    @GET("app/api/getCartNum")
    Observable<Integer> getCartNum();

    //客服模板
    @POST("app/api/getTemplatedId")
    Observable<TemplatedBean> getTemplatedId(@Query("storeNo") String storeNo, @Body Map<String, Object> params);

    //推送跳转的装修页
    @POST("app/api/checkPageDecoration")
    Observable<BaseResultEntity<PageDecorationResult>> checkPageDecoration(@Body Map<String, Object> params);

    // ---------------- 登录、注册 ----------------

    //短信验证码
    @POST("app/api/getMsgCodeNew")
    Observable<SMSBean> getMsgCodeNew(@Body SMSBody smsBody);

    //验证码登录
    @POST("app/api/loginByMsgCode")
    Observable<LoginResult> loginByMsgCode(@Body LoginAuthCodeModule module);

    //密码登录
    @POST("app/api/loginByAccount")
    Observable<LoginResult> loginByAccount(@Body LoginAccountModule module);

    //微信登录
    @POST("app/api/loginWXAccount")
    Observable<LoginResult> loginWXAccount(@Body LoginAccountWXModule module);

    //微信登录绑定手机号
    @POST("app/api/loginBindPhone")
    Observable<LoginWxResult> loginBindPhone(@Body LoginBindPhoneModule module);

    //注册并登录（一键登录、会员卡登录）
    @POST("app/api/getRegAndLogin")
    Observable<LoginResult> getRegAndLogin(@Body LoginAuthCodeModule module);

    //注册分享关系
    @POST("app/api/userRegisterSharing")
    Observable<BaseResultEntity<Boolean>> userRegisterSharing(@Body Map<String, Object> params);

    //会员卡列表
    @POST("app/api/getCardList")
    Observable<BaseResultEntity<ArrayList<VipCardBean>>> getCardList(@Body Map<String, String> params);

    //滑块验证码：取图
    @POST("app/api/getAsync")
    Observable<BaseResponse<CaptchaGetIt>> getAsync(@Body RequestBody body);

    //滑块验证码：校验
    @POST("app/api/checkAsync")
    Observable<BaseResponse<CaptchaCheckIt>> checkAsync(@Body RequestBody body);

    //手机号是否已注册
    @GET("app/api/getByPhone")
    Observable<Boolean> getByPhone(@Query("phone") String phone, @Query("channelId") String channelId);

    //忘记密码
    @POST("app/api/getForgetPassword")
    Observable<String> getForgetPassword(@Body ForgetModule module);

    //重置密码
    @POST("app/api/setResetPassword")
    Observable<String> setResetPassword(@Body ForgetResetModule module);

    //用旧密码修改密码
    @POST("app/api/getOldPassword")
    Observable<String> getOldPassword(@Body OldPasswordModule module);

    // ---------------- 个人信息、账号 ----------------

    @GET("app/api/getCustomersInfo")
    Observable<CustomersInfoResult> getCustomersInfo();

    /**
     * The avatar change goes in PhotoModule as the body. The reply stays inside BaseResultEntity
     * with a String payload, so the caller reads the outcome from the envelope rather than from
     * the emitted value alone.
     */
    @POST("app/api/updatePhoto")
    Observable<BaseResultEntity<String>> updatePhoto(@Body PhotoModule module);

    /**
     * The new nickname travels inside NickNameModule, and the reply has the same
     * BaseResultEntity<String> shape as updatePhoto.
     */
    @POST("app/api/updateNickName")
    Observable<BaseResultEntity<String>> updateNickName(@Body NickNameModule module);

    /**
     * The birthday is sent in whatever form BirthdayModule holds it; this interface adds no format
     * check before posting.
     */
    @POST("app/api/updateBirthday")
    Observable<BaseResultEntity<String>> updateBirthday(@Body BirthdayModule module);

    //换绑手机：校验原手机
    @POST("app/api/bindVerify")
    Observable<Boolean> bindVerify(@Body Map<String, Object> params);

    //换绑手机：绑定新手机
    @POST("app/api/bindPhone")
    Observable<BaseResultEntity<String>> bindPhone(@Body Map<String, Object> params);

    //上传图片，返回图片地址
    @Multipart
    @POST("app/api/uploadImg")
    Observable<String> uploadImg(@Part MultipartBody.Part file);

    //删除已上传的图片
    @GET("app/api/deleteImg")
    Observable<String> deleteImg(@Query("imgUrl") String imgUrl);

    /**
     * Takes no arguments, so the server alone decides which cancellation reasons come back, as a
     * bare list that may be empty.
     */
    @GET("app/api/getCancelAccountReason")
    Observable<List<CancelAccountReasonEntity>> getCancelAccountReason();

    /**
     * Returns one CancelAccountCheckResultEntity per check item. No user identifier is among the
     * arguments, so the request's own authentication decides whose account is checked.
     */
    @GET("app/api/getCheckAccount")
    Observable<List<CancelAccountCheckResultEntity>> getCheckAccount();

    /**
     * The body map carries whatever keys the caller puts in, since the interface fixes none; the
     * reply is a bare Boolean, not an envelope.
     */
    @POST("app/api/commitCancelAccount")
    Observable<Boolean> commitCancelAccount(@Body Map<String, Object> params);

    /**
     * Feedback content is posted as FeedBackModule, and the result stays wrapped in
     * BaseResultEntity<String>.
     */
    @POST("app/api/setFeedback")
    Observable<BaseResultEntity<String>> setFeedback(@Body FeedBackModule module);

    /**
     * Paging and filter keys travel in the body map, so a key the caller leaves out is simply
     * missing from the request rather than rejected here.
     */
    @POST("app/api/getFeedBackList")
    Observable<MyFeedBackBean> getFeedBackList(@Body Map<String, Object> params);

    //是否设置了支付密码
    @GET("app/api/isHavePay")
    Observable<Object> isHavePay(@Query("phone") String phone, @Query("channelNo") String channelNo);

    /**
     * Sets a payment password from the body map. The reply has the same BaseResultEntity<String>
     * shape as updatePayPassWord.
     */
    @POST("app/api/setPayPassWord")
    Observable<BaseResultEntity<String>> setPayPassWord(@Body Map<String, Object> params);

    /**
     * Uses the same body style as setPayPassWord. Which keys separate a first-time set from a
     * change is decided only by the map the caller builds.
     */
    @POST("app/api/updatePayPassWord")
    Observable<BaseResultEntity<String>> updatePayPassWord(@Body Map<String, Object> params);

    // ---------------- 城市、门店、地址 ----------------

    @GET("app/api/getCityList")
    Observable<List<CityBean>> getCityList();

    /**
     * cityName goes in the query string and Retrofit percent-encodes it, so non-ASCII city names
     * can be passed unencoded. A null cityName is left out of the URL entirely.
     */
    @GET("app/api/getCitySearchList")
    Observable<List<CityListBean>> getCitySearchList(@Query("cityName") String cityName);

    /**
     * Returns the same CityListBean element type as getCitySearchList, so one list adapter can
     * render both hot cities and search hits.
     */
    @GET("app/api/getHotCitys")
    Observable<List<CityListBean>> getHotCitys();

    //按城市搜索地点
    @GET("app/api/getAddressList")
    Observable<List<NewLocationResult>> getAddressList(@Query("cityName") String cityName, @Query("keyword") String keyword);

    //按坐标匹配门店
    @GET("app/api/matchStore")
    Observable<HomePageEntity.MatchedStore> matchStore(@Query("lng") String lng, @Query("lat") String lat);

    //按坐标取位置信息，lonAndLat 为 "经度,纬度"
    @GET("app/api/getPosition")
    Observable<PostionResulte> getPosition(@Query("lonAndLat") String lonAndLat);

    //商品可核销的门店（订单、选店页）
    @POST("app/api/getStoreList")
    Observable<WriteStoreVo> getStoreList(@Body Map<String, Object> params);

    //附近门店列表（门店列表页，完整信封）
    @POST("app/api/getStoreList")
    Observable<BaseResultEntity<StoresBeanResult>> getStoreList(@Body StoresModule module);

    /**
     * Posts SwitchStoresModule and gets back only an envelope with a String payload; no store
     * object comes back from this call.
     */
    @POST("app/api/getSwitchStores")
    Observable<BaseResultEntity<String>> getSwitchStores(@Body SwitchStoresModule module);

    //附近门店分页
    @GET("app/api/getStores")
    Observable<ProductEntity<MacthedStoreEntity>> getStores(@Query("lat") double lat, @Query("lng") double lng,
                                                           @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Mixes the two parameter styles: storeId is appended to the URL, while StoreHomeModule
     * becomes the POST body, so changing the store does not require touching the module.
     */
    @POST("app/api/getStoreHome")
    Observable<StoreHomeBeanResult> getStoreHome(@Query("storeId") String storeId, @Body StoreHomeModule module);

    /**
     * No argument narrows the result, so the reply is whatever follow list the server holds for
     * the authenticated requester.
     */
    @GET("app/api/getFollowList")
    Observable<CollectStoreResult> getFollowList();

    //关注、取消关注门店
    @GET("app/api/getFollow")
    Observable<String> getFollow(@Query("storeId") String storeId, @Query("followType") int followType);

    /**
     * The reply is a map from string keys to lists of string lists, for example
     * {"k":[["a","b"],["c"]]}. The interface fixes no meaning for the inner lists.
     */
    @GET("app/api/getScopeList")
    Observable<Map<String, List<List<String>>>> getScopeList(@Query("key") String key);

    /**
     * couponId, pageIndex and pageSize are primitive ints, so they are always sent, as 0 when the
     * caller has nothing else, and cannot be dropped the way a null String can.
     */
    @GET("app/api/getRangeStoreList")
    Observable<RangeBean> getRangeStoreList(@Query("couponId") int couponId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Map body in and ReachListVo out; the keys in the map are entirely up to each caller.
     */
    @POST("app/api/getReachList")
    Observable<ReachListVo> getReachList(@Body Map<String, Object> params);

    /**
     * Unlike addressList, this takes an explicit customerId. A null id is omitted from the query
     * string, so the request then carries no customer filter at all.
     */
    @GET("app/api/showAddressList")
    Observable<List<AddressListBean>> showAddressList(@Query("customerId") String customerId);

    //当前用户的收货地址
    @GET("app/api/addressList")
    Observable<List<AddressListBean>> addressList();

    /**
     * Returns a SaveAddressModule, the same type saveAddress and setEditAddress send, so a fetched
     * address can be edited and posted back without conversion.
     */
    @GET("app/api/showAddressDetails")
    Observable<SaveAddressModule> showAddressDetails(@Query("deliveryAddressId") String deliveryAddressId);

    /**
     * Creates an address from the module's fields; the String reply is the bare payload, not an
     * envelope.
     */
    @POST("app/api/saveAddress")
    Observable<String> saveAddress(@Body SaveAddressModule module);

    /**
     * The id goes in the query string and the edited fields in the body. Both are needed: the id
     * picks which address, and the module supplies its new content.
     */
    @POST("app/api/setEditAddress")
    Observable<String> setEditAddress(@Query("deliveryAddressId") String deliveryAddressId, @Body SaveAddressModule module);

    /**
     * A GET that changes server state. The address id is the only input and travels in the query
     * string.
     */
    @GET("app/api/deleteAddress")
    Observable<String> deleteAddress(@Query("deliveryAddressId") String deliveryAddressId);

    /**
     * Another state-changing GET keyed only by deliveryAddressId; it takes no body, so only the id
     * decides which address becomes the default.
     */
    @GET("app/api/setDefaultAddress")
    Observable<String> setDefaultAddress(@Query("deliveryAddressId") String deliveryAddressId);

    //自提点
    @POST("app/api/getPickList")
    Observable<PickInfoBean> getPickList(@Body Map<String, Object> params);

    // ---------------- 首页、装修 ----------------

    @GET("app/api/getMerHomeFramePage")
    Observable<MerHomeFramePageResult> getMerHomeFramePage(@Query("storeId") String storeId);

    /**
     * Notice text for one store, kept inside the BaseResultEntity envelope with a String payload.
     */
    @GET("app/api/getNotice")
    Observable<BaseResultEntity<String>> getNotice(@Query("storeId") String storeId);

    /**
     * Returns a bare HomePageEntity, while getAppHomePopUps and getCanReceived return the same
     * entity type as enveloped lists. The wrapper therefore differs by endpoint even though the
     * element type is shared.
     */
    @POST("app/api/getHomePageInfo")
    Observable<HomePageEntity> getHomePageInfo(@Body Map<String, Object> params);

    //首页弹窗广告
    @GET("app/api/getAppHomePopUps")
    Observable<BaseResultEntity<ArrayList<HomePageEntity>>> getAppHomePopUps(@Query("storeId") String storeId, @Query("merId") String merId);

    //可领取的红包
    @POST("app/api/getCanReceived")
    Observable<BaseResultEntity<ArrayList<HomePageEntity>>> getCanReceived(@Body Map<String, Object> params);

    //发券弹窗
    @GET("app/api/getDistributeCouponsList")
    Observable<DistributeCouponsEntity> getDistributeCouponsList(@Query("storeId") String storeId);

    //自动发券
    @POST("app/api/getAutoDistributeCouponsList")
    Observable<DistributeCouponsEntity> getAutoDistributeCouponsList(@Body Map<String, Object> params);

    //发券已读
    @POST("app/api/distributeCouponsListHaveRead")
    Observable<Object> distributeCouponsListHaveRead(@Body Map<String, Object> params);

    //支付成功后发券
    @POST("app/api/paySuccessGetSpecifyCoupons")
    Observable<DistributeCouponsEntity> paySuccessGetSpecifyCoupons(@Body Map<String, Object> params);

    //装修页
    @GET("app/api/getDecoration")
    Observable<DecorationEntity> getDecoration(@Query("pageId") int pageId);

    //广告位装修（个人中心、分类、红包、底部菜单）
    @GET("app/api/getMyAdPage")
    Observable<DecorationEntity> getMyAdPage(@Query("channelId") String channelId, @Query("pageType") String pageType);

    /**
     * pageId is a String here but an int in getDecoration. Both become plain text in the query
     * string, so 12 and "12" produce the same URL.
     */
    @GET("app/api/getPageInfo")
    Observable<BaseResultEntity<PageInfoResult>> getPageInfo(@Query("pageId") String pageId);

    /**
     * The body map is typed String to String, so every value must already be text before the call;
     * numbers need converting first.
     */
    @POST("app/api/getShareUrl")
    Observable<String> getShareUrl(@Body Map<String, String> params);

    /**
     * Share data for one coupon, selected by couponId in the query string.
     */
    @GET("app/api/getShareNewInfo")
    Observable<ShareVo> getShareNewInfo(@Query("couponId") String couponId);

    /**
     * Both ids are query parameters. If storeId is null, Retrofit leaves it out and the request
     * carries couponId alone.
     */
    @GET("app/api/getCouponInfo")
    Observable<CouponInfoVo> getCouponInfo(@Query("couponId") String couponId, @Query("storeId") String storeId);

    /**
     * A raw Map body, so keys and values of any type compile without checks, and the converter
     * serializes each value from its runtime type.
     */
    @POST("app/api/getVideoRelationInfo")
    Observable<DecorationVideoRelationEntity> getVideoRelationInfo(@Body Map params);

    /**
     * Same raw-Map body style as getVideoRelationInfo; the reply is an envelope around a String.
     */
    @POST("app/api/setLike")
    Observable<BaseResultEntity<String>> setLike(@Body Map params);

    /**
     * Reports a playback event, using the same raw-Map request and enveloped String reply as
     * setLike.
     */
    @POST("app/api/notifyVideoPlaying")
    Observable<BaseResultEntity<String>> notifyVideoPlaying(@Body Map params);

    /**
     * Reports a share event with exactly the same request and reply shapes as notifyVideoPlaying.
     */
    @POST("app/api/notifyVideoShared")
    Observable<BaseResultEntity<String>> notifyVideoShared(@Body Map params);

    /**
     * Returns a bare list of DecorationCouponNewResult, whereas getCouponCommodity returns
     * DecorationCouponEntity items, so the two replies are not interchangeable.
     */
    @POST("app/api/getDecorationCouponAndCommodityInfo")
    Observable<List<DecorationCouponNewResult>> getDecorationCouponAndCommodityInfo(@Body Map<String, Object> params);

    //装修优惠券及其商品
    @POST("app/api/getCouponCommodity")
    Observable<List<DecorationCouponEntity>> getCouponCommodity(@Body Map<String, Object> params);

    //装修最优券
    @POST("app/api/getBestCoupon")
    Observable<PageInationEntity<CouponSecondResult>> getBestCoupon(@Body Map<String, Object> params);

    // ---------------- 商品、分类、搜索 ----------------

    @GET("app/api/getCategoryList")
    Observable<List<PlatformClassifyResult>> getCategoryList();

    /**
     * Store-level categories chosen by a body map, unlike getCategoryList, which takes no input at
     * all.
     */
    @POST("app/api/getCategory")
    Observable<List<NewStoreClassificationEntity>> getCategory(@Body Map<String, Object> params);

    //按商品 id（或商品组 id）取商品详情列表
    @POST("app/api/getCommodityDetailById")
    Observable<CategoryCommoditiesResult> getCommodityDetailById(@Body Map<String, Object> params);

    //单个门店商品（含 C2M 商品）
    @GET("app/api/getCommodityData")
    Observable<CategoryCommoditiesResult.ListBean> getCommodityData(@Query("commodityId") String commodityId, @Query("storeId") String storeId,
                                                                   @Query("isC2m") boolean isC2m);

    /**
     * Products tied to a coupon, returned as a bare CategoryCommoditiesResult.
     */
    @POST("app/api/getCouponProduct")
    Observable<CategoryCommoditiesResult> getCouponProduct(@Body Map<String, Object> params);

    /**
     * Same payload type as getCouponProduct but wrapped in BaseResultEntity, so the two need
     * different subscriber types.
     */
    @POST("app/api/getCommodityInfo")
    Observable<BaseResultEntity<CategoryCommoditiesResult>> getCommodityInfo(@Body Map<String, Object> params);

    /**
     * Takes the same GoodsSearchModule as getSearchGoodsList; only the path makes this listing
     * coupon-scoped.
     */
    @POST("app/api/getCommoditiesListByCoupon")
    Observable<CategoryCommoditiesResult> getCommoditiesListByCoupon(@Body GoodsSearchModule module);

    /**
     * Keyword product search. The module carries the search terms and paging, and the reply is the
     * bare result without an envelope.
     */
    @POST("app/api/getSearchGoodsList")
    Observable<CategoryCommoditiesResult> getSearchGoodsList(@Body GoodsSearchModule module);

    /**
     * Search driven by SearchModule, replying with a SearchBeanRequest inside the envelope.
     */
    @POST("app/api/getSearchList")
    Observable<BaseResultEntity<SearchBeanRequest>> getSearchList(@Body SearchModule module);

    /**
     * Suggestions for a keyword module, returned as an enveloped list that may be empty when
     * nothing matches.
     */
    @POST("app/api/getSuggestSearch")
    Observable<BaseResultEntity<List<SearchSuggestResult>>> getSuggestSearch(@Body GoodSearchKeyWordModule module);

    /**
     * Returns MerHomeFramePageResult, the same type as getMerHomeFramePage, selected here by
     * storeId and groupId.
     */
    @GET("app/api/getHotSearch")
    Observable<MerHomeFramePageResult> getHotSearch(@Query("storeId") String storeId, @Query("groupId") String groupId);

    /**
     * Filter options. The body map is String to String, so all values must be text.
     */
    @POST("app/api/getFilter")
    Observable<List<FilterBean>> getFilter(@Body Map<String, String> params);

    //常购清单
    @POST("app/api/getCommonShop")
    Observable<BaseResultEntity<CategoryCommoditiesResult>> getCommonShop(@Body Map<String, Object> params);

    /**
     * Recommendations returned as a bare CategoryCommoditiesResult.
     */
    @POST("app/api/getRecommendList")
    Observable<CategoryCommoditiesResult> getRecommendList(@Body Map<String, Object> params);

    /**
     * Products of a commodity group, parsed into GroupCommodityEntity from a body map.
     */
    @POST("app/api/getGroupCommodityList")
    Observable<GroupCommodityEntity> getGroupCommodityList(@Body Map<String, Object> params);

    //商品 id 换成当前门店的商品 id
    @POST("app/api/getGoodsIdSwitchStoreId")
    Observable<List<Long>> getGoodsIdSwitchStoreId(@Body GoodsStoreModule module);

    //吃什么：标签页及文章
    @POST("app/api/getMarketingTabList")
    Observable<EatTabEntity> getMarketingTabList(@Body Map<String, Object> params);

    //吃什么：按文章 id 取文章
    @POST("app/api/getMarketingList")
    Observable<List<EatEntity>> getMarketingList(@Body Map<String, Object> params);

    //商品详情：用到该商品的菜谱（每道菜谱带它的门店商品）
    @POST("app/api/getCookBookList")
    Observable<CookBookListEntity> getCookBookList(@Body Map<String, Object> params);

    // ---------------- 评价 ----------------

    @GET("app/api/getAllPublish")
    Observable<AllPublishResult> getAllPublish(@Query("commodityId") int commodityId, @Query("commentStatus") int commentStatus,
                                              @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
                                              @Query("channelId") String channelId);

    /**
     * Review counts for one commodity. commodityId is an int and always sent, while a null
     * channelId would be dropped from the URL.
     */
    @GET("app/api/getAllPublishNumber")
    Observable<AllPublishNumberResult> getAllPublishNumber(@Query("commodityId") int commodityId, @Query("channelId") String channelId);

    /**
     * Counts for the requester's own comments by commentType, using int paging that is always
     * sent.
     */
    @GET("app/api/getCommentCount")
    Observable<PublishNumberResult> getCommentCount(@Query("commentType") int commentType, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Returns OrderBeanRequest, the order-list type, filtered by commentType and commentState,
     * with int paging.
     */
    @GET("app/api/getCommentList")
    Observable<OrderBeanRequest> getCommentList(@Query("commentType") int commentType, @Query("commentState") int commentState,
                                                @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * One review by commentId, parsed as CommodityEvaluateResult.
     */
    @GET("app/api/getCommentDetail")
    Observable<CommodityEvaluateResult> getCommentDetail(@Query("commentId") String commentId);

    /**
     * The body is a plain id list such as ["12","15"], so several reviews are deleted in one
     * request. An empty list still sends a request.
     */
    @POST("app/api/deleteEvaluation")
    Observable<BaseResultEntity<Object>> deleteEvaluation(@Body List<String> ids);

    /**
     * Posts a new review from PublishAssessmentModule and gets back a bare Boolean.
     */
    @POST("app/api/saveComment")
    Observable<Boolean> saveComment(@Body PublishAssessmentModule module);

    /**
     * Store-review request built from PublishStoreModule, with a String reply.
     */
    @POST("app/api/isCommentStoreByCustomer")
    Observable<String> isCommentStoreByCustomer(@Body PublishStoreModule module);

    /**
     * channelId is an int here, while most other channelId parameters are Strings, so callers
     * holding a String must convert it first.
     */
    @GET("app/api/getExaminePublish")
    Observable<ExaminePublishResult> getExaminePublish(@Query("channelId") int channelId);

    // ---------------- 购物车 ----------------

    @POST("app/api/addShopCartList")
    Observable<AddShopBeanRequest> addShopCartList(@Body AddShopCartModule module);

    /**
     * Body-map cart query with the same reply type as getCartList; only the path differs between
     * the two.
     */
    @POST("app/api/getNewCartList")
    Observable<BaseResultEntity<List<ShoppingCartBean>>> getNewCartList(@Body Map<String, Object> params);

    /**
     * Same request and reply shapes as getNewCartList, kept as a separate endpoint.
     */
    @POST("app/api/getCartList")
    Observable<BaseResultEntity<List<ShoppingCartBean>>> getCartList(@Body Map<String, Object> params);

    /**
     * Changes one cart line. modityCartShopBatch takes a list of the same module for several lines
     * in one request.
     */
    @POST("app/api/modityCartShop")
    Observable<BaseResultEntity<String>> modityCartShop(@Body ModityCartShopModule module);

    /**
     * Batch form of modityCartShop. Each list element is one ModityCartShopModule, and the whole
     * list is sent as one body.
     */
    @POST("app/api/modityCartShopBatch")
    Observable<BaseResultEntity<String>> modityCartShopBatch(@Body List<ModityCartShopModule> modules);

    /**
     * Deletes the cart items whose ids are in the body list; every id goes in the one request.
     */
    @POST("app/api/deleteCartItems")
    Observable<BaseResultEntity<String>> deleteCartItems(@Body List<String> itemIds);

    //批量加入购物车（再来一单、整单加购）
    @POST("app/api/getComeBatch")
    Observable<List<OrderComeBatchResult>> getComeBatch(@Body List<HashMap<String, Object>> carts);

    /**
     * Adds items to the cart for a coupon; the keys come from the body map, and the reply is
     * AddOnItemToCartResultVo.
     */
    @POST("app/api/addOnItemToCartByCoupon")
    Observable<AddOnItemToCartResultVo> addOnItemToCartByCoupon(@Body Map<String, Object> params);

    /**
     * Coupons for the cart, returned as a CouponNewResult inside the envelope.
     */
    @POST("app/api/getCartCoupon")
    Observable<BaseResultEntity<CouponNewResult>> getCartCoupon(@Body Map<String, Object> params);

    //购物车模块（按 cartGroupCode）的已领取、可领取优惠券
    @POST("app/api/getShopCartModuleCoupons")
    Observable<BaseResultEntity<ShopCartModuleCouponsEntity>> getShopCartModuleCoupons(@Body Map<String, Object> params);

    // ---------------- 结算、下单 ----------------

    //购物车结算
    @POST("app/api/newOrderCheckOut")
    Observable<BaseResultEntity<NewConfirmShopEntity>> newOrderCheckOut(@Body ConfirmSubmitModule module);

    //立即购买结算
    @POST("app/api/newBuyNowCheckOut")
    Observable<BaseResultEntity<NewConfirmShopEntity>> newBuyNowCheckOut(@Body ConfirmSubmitModule module);

    //提交结算页订单
    @POST("app/api/commitOrder")
    Observable<ConfirmSuccessBean> commitOrder(@Body NewConfirmShopEntity entity);

    /**
     * Takes the same ConfirmSubmitModule as newOrderCheckOut but replies with a list of
     * ConfirmShopBean instead of one NewConfirmShopEntity.
     */
    @POST("app/api/orderCheckOut")
    Observable<BaseResultEntity<List<ConfirmShopBean>>> orderCheckOut(@Body ConfirmSubmitModule module);

    /**
     * Checkout for BuyShopNowModule, replying with a ConfirmShopBean list in the envelope, the
     * same shape as orderCheckOut.
     */
    @POST("app/api/checkout")
    Observable<BaseResultEntity<List<ConfirmShopBean>>> checkout(@Body BuyShopNowModule module);

    /**
     * Submits a list of order modules in one body; the reply is a ConfirmSuccessBean, the type
     * also returned by commitOrder and the other submit calls.
     */
    @POST("app/api/submitOrder")
    Observable<ConfirmSuccessBean> submitOrder(@Body List<ConfirmSubmitOrderModule> modules);

    /**
     * Real-name entries looked up by cardName in the query string.
     */
    @GET("app/api/getRealNameCdList")
    Observable<List<RealNameResult>> getRealNameCdList(@Query("cardName") String cardName);

    //跨境实名：新增实名信息（姓名、身份证号、身份证正反面），返回认证流水号
    @POST("app/api/saveAttachment")
    Observable<String> saveAttachment(@Body Map<String, Object> params);

    //跨境实名：修改实名信息（带 id），返回认证流水号
    @POST("app/api/updateAttachment")
    Observable<String> updateAttachment(@Body Map<String, Object> params);

    // ---------------- 支付 ----------------

    @GET("app/api/getPayTime")
    Observable<String> getPayTime(@Query("tradeNo") String tradeNo);

    /**
     * channelPayType goes in the URL and the PayModule in the body; the reply carries the WeChat
     * pay parameters.
     */
    @POST("app/api/orderWxPayInfo")
    Observable<WxPayParamsBean> orderWxPayInfo(@Query("channelPayType") String channelPayType, @Body PayModule module);

    /**
     * Same split as orderWxPayInfo, but the reply is parsed as AliPayParamsBean.
     */
    @POST("app/api/orderAliPayInfo")
    Observable<AliPayParamsBean> orderAliPayInfo(@Query("channelPayType") String channelPayType, @Body PayModule module);

    //积分（零元）支付；第一个参数为支付方式或订单号
    @POST("app/api/getPayIntegral")
    Observable<WxPayParamsBean> getPayIntegral(@Query("payTarget") String payTarget, @Body PayModule module);

    @POST("app/api/orderPayByBalance")
    Observable<PayParamsBean<String>> orderPayByBalance(@Body Map<String, Object> params, @Query("tradeNo") String tradeNo);

    //由订单返回的支付地址发起支付
    @POST
    Observable<WxPayParamsBean> orderWxPayInfoByUrl(@Url String url, @Body Map<String, Object> params);

    @POST
    Observable<AliPayParamsBean> orderAliPayInfoByUrl(@Url String url, @Body Map<String, Object> params);

    /**
     * Asks for a third-party payment's result from a body map and parses the reply as
     * ThirdPayResultBean.
     */
    @POST("app/api/queryThirdPayResult")
    Observable<ThirdPayResultBean> queryThirdPayResult(@Body Map<String, Object> params);

    //储值卡支付方式配置
    @GET("app/api/getPatMethodConfig")
    Observable<PetCardPayMethodResult> getPatMethodConfig(@Query("phone") String phone, @Query("channelNo") String channelNo);

    /**
     * Cards usable for payment, chosen only by phone in the query string.
     */
    @GET("app/api/getCanPayPetCardList")
    Observable<List<PetCardEntity>> getCanPayPetCardList(@Query("phone") String phone);

    /**
     * The body is declared as Object, so a caller may pass a plain value or a map. The converter
     * serializes whatever runtime type it receives.
     */
    @POST("app/api/couponPackage")
    Observable<BaseResultEntity<CouponPackageBean>> couponPackage(@Body Object orderNoOrParams);

    /**
     * Lottery info from LotteryBody, returned as an enveloped list.
     */
    @POST("app/api/getLotteryInfo")
    Observable<BaseResultEntity<List<LotteryEntity>>> getLotteryInfo(@Body LotteryBody body);

    // ---------------- 订单 ----------------

    @POST("app/api/requestOrderData")
    Observable<OrderBeanRequest> requestOrderData(@Body Map<String, Object> params);

    /**
     * Same reply type as requestOrderData, so search results and the plain order list can share a
     * list adapter.
     */
    @POST("app/api/searchOrderList")
    Observable<OrderBeanRequest> searchOrderList(@Body Map<String, Object> params);

    /**
     * Full details of one order, selected by orderNo in the query string.
     */
    @GET("app/api/getOrderDetails")
    Observable<OrderDetailsBeanRequest> getOrderDetails(@Query("orderNo") String orderNo);

    /**
     * A state-changing GET; the bare Boolean reply is the only result.
     */
    @GET("app/api/deleteOrder")
    Observable<Boolean> deleteOrder(@Query("orderNo") String orderNo);

    /**
     * Cancels by orderNo and parses the reply as OrderCancleBeanRequest rather than a plain flag.
     */
    @GET("app/api/cancelOrder")
    Observable<OrderCancleBeanRequest> cancelOrder(@Query("orderNo") String orderNo);

    /**
     * Confirms receipt of goods through a GET with orderNo; the reply is a bare String.
     */
    @GET("app/api/receiptGoods")
    Observable<String> receiptGoods(@Query("orderNo") String orderNo);

    /**
     * Deposit details for one orderNo.
     */
    @GET("app/api/getDepositInfo")
    Observable<DepositInfoBean> getDepositInfo(@Query("orderNo") String orderNo);

    /**
     * Self-pickup time info for one orderNo.
     */
    @GET("app/api/getSelfPickBackTime")
    Observable<SelfPickBackTimeVo> getSelfPickBackTime(@Query("orderNo") String orderNo);

    /**
     * Third-party delivery info for one orderNo.
     */
    @GET("app/api/getThirdDeliveryInfo")
    Observable<ThirdDeliveryInfoBean> getThirdDeliveryInfo(@Query("orderNo") String orderNo);

    //骑手电话
    @GET("app/api/thirdPhone")
    Observable<String> thirdPhone(@Query("orderNo") String orderNo);

    /**
     * Tracking data keyed by deliveryId, not by orderNo.
     */
    @GET("app/api/getExpressData")
    Observable<ExpressDataBean> getExpressData(@Query("deliveryId") String deliveryId);

    /**
     * Courier list filtered by name; a null name is omitted from the query string.
     */
    @GET("app/api/getExpressList")
    Observable<List<ExpressBean>> getExpressList(@Query("name") String name);

    /**
     * Posts ExpressUpdateModel and returns an envelope with a String payload.
     */
    @POST("app/api/expressUpdate")
    Observable<BaseResultEntity<String>> expressUpdate(@Body ExpressUpdateModel model);

    /**
     * Invoice eligibility for one order, as an enveloped Boolean.
     */
    @GET("app/api/checkForInvoice")
    Observable<BaseResultEntity<Boolean>> checkForInvoice(@Query("orderNo") String orderNo);

    /**
     * Saves an invoice request from the body map, with an enveloped String reply.
     */
    @POST("app/api/saveInvoice")
    Observable<BaseResultEntity<String>> saveInvoice(@Body Map<String, Object> params);

    /**
     * Invoice details keyed by id, parsed as InvoiceDetailsResult.
     */
    @GET("app/api/getInvoiceDetails")
    Observable<InvoiceDetailsResult> getInvoiceDetails(@Query("id") String id);

    /**
     * Returns OrderBeanRequest, the order-list type, for invoices selected by the body map.
     */
    @POST("app/api/getInvoiceList")
    Observable<OrderBeanRequest> getInvoiceList(@Body Map<String, Object> params);

    // ---------------- 售后 ----------------

    @POST("app/api/ordersRefunds")
    Observable<String> ordersRefunds(@Body OrderApplyRefundsModel model);

    /**
     * Each reason is a String-to-String map, so the keys for label and code are read by name on
     * the caller's side.
     */
    @GET("app/api/getRefundsReason")
    Observable<List<Map<String, String>>> getRefundsReason();

    /**
     * The refundable part of one order, parsed as OrderRefundableBeanRequest.
     */
    @GET("app/api/getOrderRefundable")
    Observable<OrderRefundableBeanRequest> getOrderRefundable(@Query("orderNo") String orderNo);

    /**
     * sourceType is a String, and the int paging values are always sent.
     */
    @GET("app/api/getRefundsList")
    Observable<OrderRefundsRequest> getRefundsList(@Query("sourceType") String sourceType, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Needs both orderNo and refundsNo; if either is null, Retrofit drops that parameter from the
     * URL.
     */
    @GET("app/api/getRefundsDetails")
    Observable<OrderRefundsDetailRequest> getRefundsDetails(@Query("orderNo") String orderNo, @Query("refundsNo") String refundsNo);

    /**
     * Cancels one refund by refundsNo, through a GET with a String reply.
     */
    @GET("app/api/cancelRefunds")
    Observable<String> cancelRefunds(@Query("refundsNo") String refundsNo);

    // ---------------- 优惠券、券包 ----------------

    @POST("app/api/getMyCouponList")
    Observable<CouponNewResult> getMyCouponList(@Body MyCouponListRequestBody body);

    /**
     * Expired or past coupons selected by PastCouponModule, using the same reply type as
     * getMyCouponList.
     */
    @POST("app/api/getPastCoupon")
    Observable<CouponNewResult> getPastCoupon(@Body PastCouponModule module);

    //领取卡券
    @POST("app/api/getCardVoucher")
    Observable<DiscountCouponResult> getCardVoucher(@Body DiscountCouponModule module);

    /**
     * Voucher list for CardVoucherModule, wrapped in the envelope.
     */
    @POST("app/api/getCardVoucherList")
    Observable<BaseResultEntity<CardVoucherResult>> getCardVoucherList(@Body CardVoucherModule module);

    /**
     * Receivable store coupons from StoreCouponModule, as an enveloped list.
     */
    @POST("app/api/getStoreCouponReceiveList")
    Observable<BaseResultEntity<List<StoreCouponReceiveBean>>> getStoreCouponReceiveList(@Body StoreCouponModule module);

    /**
     * A raw Map body, so the values are not type-checked; the reply is one CouponNewVo.
     */
    @POST("app/api/getOffLineCouponInfo")
    Observable<CouponNewVo> getOffLineCouponInfo(@Body Map params);

    /**
     * The reply's String payload sits inside the envelope next to the status fields.
     */
    @POST("app/api/getQR_Code")
    Observable<BaseResultEntity<String>> getQR_Code(@Body QRModule module);

    /**
     * Barcode data comes back as BarResult inside the envelope.
     */
    @POST("app/api/getBR_Code")
    Observable<BaseResultEntity<BarResult>> getBR_Code(@Body BarModule module);

    /**
     * Package info looked up by both customerId and couponPackageInfoId, sent in the query string.
     */
    @GET("app/api/getCouponPackageInfo")
    Observable<CouponPackageInfoEntity> getCouponPackageInfo(@Query("customerId") String customerId, @Query("couponPackageInfoId") String couponPackageInfoId);

    /**
     * Takes the same two ids as getCouponPackageInfo and parses the reply as
     * CouponPackageCheckBuyEntity.
     */
    @GET("app/api/checkIsCanBuyOfCouponPackage")
    Observable<CouponPackageCheckBuyEntity> checkIsCanBuyOfCouponPackage(@Query("customerId") String customerId, @Query("couponPackageInfoId") String couponPackageInfoId);

    /**
     * Submits a list of BuyCouponPackageModule and gets back the shared ConfirmSuccessBean.
     */
    @POST("app/api/submitCouponPackageOrder")
    Observable<ConfirmSuccessBean> submitCouponPackageOrder(@Body List<BuyCouponPackageModule> orders);

    //券包、邀新海报二维码
    @POST("app/api/couponPackagePostQrCode")
    Observable<String> couponPackagePostQrCode(@Body Map params);

    // ---------------- 促销、秒杀、助力 ----------------

    @POST("app/api/getDecorationPromotion")
    Observable<List<PromotionBean>> getDecorationPromotion(@Body Map<String, Object> params);

    /**
     * Same request and reply types as getDecorationPromotion; the path selects lookup by group or
     * promotion id.
     */
    @POST("app/api/getDecorationPromotionByGroupOrPromotionId")
    Observable<List<PromotionBean>> getDecorationPromotionByGroupOrPromotionId(@Body Map<String, Object> params);

    /**
     * Returns only String values, not promotion objects.
     */
    @POST("app/api/getStorePromotion")
    Observable<List<String>> getStorePromotion(@Body Map<String, Object> params);

    /**
     * Paged promotions wrapped in ProductEntity, the same page wrapper that getStores and
     * getIntegralMall use.
     */
    @POST("app/api/getPromotionList")
    Observable<ProductEntity<PromotionEntity>> getPromotionList(@Body Map<String, Object> params);

    /**
     * Flash-sale promotions returned as a bare list of PromotionEntity.
     */
    @POST("app/api/getSpikePromotion")
    Observable<List<PromotionEntity>> getSpikePromotion(@Body Map<String, Object> params);

    //最优促销活动
    @POST("app/api/getOptimalPromotion")
    Observable<PromotionEntity> getOptimalPromotion(@Body Map<String, Object> params);

    //促销活动的商品
    @POST("app/api/getPromotionCommodity")
    Observable<CategoryCommoditiesResult> getPromotionCommodity(@Body Map<String, Object> params);

    //秒杀活动的商品
    @POST("app/api/getSpikeData")
    Observable<List<PromotionCommodityEntity>> getSpikeData(@Body Map<String, Object> params);

    //拼团中的团
    @GET("app/api/getHasFightTogether")
    Observable<List<FightTogetherEntity>> getHasFightTogether(@Query("promotionId") String promotionId);

    /**
     * Group access check for groupOrderNo and customerId, returning a bare Boolean.
     */
    @GET("app/api/checkGroupAccess")
    Observable<Boolean> checkGroupAccess(@Query("groupOrderNo") String groupOrderNo, @Query("customerId") String customerId);

    //商品详情：拼团商品还可参加的团
    @GET("app/api/getGroupBuyInfo")
    Observable<GroupBuyInfoBean> getGroupBuyInfo(@Query("storeCommodityId") String storeCommodityId);

    /**
     * Boost commodities returned as a list of CategoryCommoditiesResult.ListBean, the nested
     * product type.
     */
    @POST("app/api/getBoostCommodities")
    Observable<List<CategoryCommoditiesResult.ListBean>> getBoostCommodities(@Body Map<String, Object> params);

    /**
     * Commodities grouped as StartTimeScopePromotionBean items, from a body map.
     */
    @POST("app/api/getStartTimeScopeCommodities")
    Observable<List<StartTimeScopePromotionBean>> getStartTimeScopeCommodities(@Body Map<String, Object> params);

    /**
     * One boost product, returned as a single ListBean rather than a list.
     */
    @POST("app/api/getBoostDetail")
    Observable<CategoryCommoditiesResult.ListBean> getBoostDetail(@Body Map<String, Object> params);

    /**
     * Carousel entries for one channelNo.
     */
    @GET("app/api/getBoostLunBo")
    Observable<List<BoostLunBo>> getBoostLunBo(@Query("channelNo") String channelNo);

    /**
     * The reply is parsed straight into the deeply nested PromotionBoost type inside ListBean, not
     * into a top-level entity.
     */
    @POST("app/api/postBoostInit")
    Observable<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost> postBoostInit(@Body Map<String, Object> params);

    /**
     * Returns the QR code location as a bare String built from the body map.
     */
    @POST("app/api/getBootsCommodityQrCodeUrl")
    Observable<String> getBootsCommodityQrCodeUrl(@Body Map<String, Object> params);

    /**
     * Rule text for one promotionId, returned as a bare String.
     */
    @GET("app/api/getPromotionRule")
    Observable<String> getPromotionRule(@Query("promotionId") String promotionId);

    //活动专区（限时折扣、满减满赠、预售、拼团、秒杀）的活动列表
    @POST("app/api/getActivePromotionList")
    Observable<app.zalletix.entity.resulte.PromotionResult> getActivePromotionList(@Body app.zalletix.presenter.ac.PromotionModule module);

    //活动专区某个活动的商品（按 promotionId 分页）
    @POST("app/api/getActivePromotionCommodityList")
    Observable<app.zalletix.entity.resulte.PromotionListResult> getActivePromotionCommodityList(@Body app.zalletix.presenter.ac.PromotionModule module);

    // ---------------- 会员、积分 ----------------

    @POST("app/api/getDistrictVip")
    Observable<DistrictResult> getDistrictVip(@Body DistrictVipModule module);

    /**
     * The String payload is read from inside the envelope.
     */
    @GET("app/api/getPlatinumDay")
    Observable<BaseResultEntity<String>> getPlatinumDay();

    /**
     * Submits PayPlatinumModule orders as a list and gets back the shared ConfirmSuccessBean.
     */
    @POST("app/api/submitPlatinumOrder")
    Observable<ConfirmSuccessBean> submitPlatinumOrder(@Body List<PayPlatinumModule> modules);

    /**
     * Card types with their integral info, taking no input.
     */
    @GET("app/api/getIntegralInfo")
    Observable<List<MemberCardTypeBean>> getIntegralInfo();

    /**
     * Activation through ActivateVipModule, replying with an enveloped ActivateVipResult.
     */
    @POST("app/api/getActivateVip")
    Observable<BaseResultEntity<ActivateVipResult>> getActivateVip(@Body ActivateVipModule module);

    //激活码开通会员
    @GET("app/api/activeVip")
    Observable<Boolean> activeVip(@Query("customerId") String customerId, @Query("account") String account, @Query("activeCode") String activeCode);

    /**
     * Aggregate member amounts, with no request parameters.
     */
    @GET("app/api/getMemberAggregateAmounts")
    Observable<MemberAggregateAmountsBean> getMemberAggregateAmounts();

    /**
     * Integral configuration for one channelId.
     */
    @GET("app/api/getIntegralConfig")
    Observable<IntegralConfigEntity> getIntegralConfig(@Query("channelId") String channelId);

    /**
     * Explanation text for a channel, returned as a bare String.
     */
    @GET("app/api/getExplainConfig")
    Observable<String> getExplainConfig(@Query("channelId") String channelId);

    /**
     * Sign-in entries for a channel, as a list of IntegralSignEntity.
     */
    @GET("app/api/getIntegralSign")
    Observable<List<IntegralSignEntity>> getIntegralSign(@Query("channelId") String channelId);

    //签到
    @GET("app/api/sign")
    Observable<Object> sign(@Query("channelId") String channelId);

    /**
     * Paged mall items wrapped in ProductEntity, filtered by the body map.
     */
    @POST("app/api/getIntegralMall")
    Observable<ProductEntity<IntegralCommodityEntity>> getIntegralMall(@Body Map<String, Object> params);

    /**
     * Records returned in OrderBeanRequest, the order-list type.
     */
    @POST("app/api/getForRecord")
    Observable<OrderBeanRequest> getForRecord(@Body Map<String, Object> params);

    /**
     * The time range is two Strings sent verbatim, so their format is whatever the caller builds;
     * a null bound is omitted from the URL.
     */
    @GET("app/api/getPointsList")
    Observable<PointsResult> getPointsList(@Query("startTime") String startTime, @Query("endTime") String endTime,
                                          @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Takes three String ids and returns ProIntegralDetailVo.
     */
    @GET("app/api/getGoodsIntegralDetails")
    Observable<ProIntegralDetailVo> getGoodsIntegralDetails(@Query("channelId") String channelId, @Query("goodsId") String goodsId,
                                                           @Query("goodsChannelId") String goodsChannelId);

    /**
     * Same parameters and reply type as getGoodsIntegralDetails under a different path.
     */
    @GET("app/api/getGoodsIntegralDetailsCoupon")
    Observable<ProIntegralDetailVo> getGoodsIntegralDetailsCoupon(@Query("channelId") String channelId, @Query("goodsId") String goodsId,
                                                                 @Query("goodsChannelId") String goodsChannelId);

    /**
     * The url argument is a query value, so Retrofit percent-encodes reserved characters such as &
     * in it and the whole address arrives as one parameter.
     */
    @GET("app/api/getH5")
    Observable<BaseResultEntity<String>> getH5(@Query("url") String url);

    // ---------------- 余额、储值卡、礼品卡 ----------------

    @GET("app/api/getUserBalance")
    Observable<BalanceResultEntity> getUserBalance(@Query("phone") String phone, @Query("channelNo") String channelNo, @Query("channelId") String channelId);

    /**
     * Balance payment code for a phone and channelNo.
     */
    @GET("app/api/getBalanceCode")
    Observable<BalancePayResult> getBalanceCode(@Query("phone") String phone, @Query("channelNo") String channelNo);

    /**
     * Pay code for a card, taking the same phone and channelNo pair.
     */
    @GET("app/api/getPayCardPayCode")
    Observable<PayCode> getPayCardPayCode(@Query("phone") String phone, @Query("channelNo") String channelNo);

    /**
     * Payment list for the phone and channel, as BalancePayListEntity.
     */
    @GET("app/api/getPayList")
    Observable<BalancePayListEntity> getPayList(@Query("phone") String phone, @Query("channelNo") String channelNo);

    /**
     * pageSize comes before pageIndex here, the reverse of most methods, so positional call sites
     * must not swap them. Both are ints, so nothing stops a swap at compile time.
     */
    @GET("app/api/getBalanceList")
    Observable<PageInationEntity<BalanceDetailEntity>> getBalanceList(@Query("phone") String phone, @Query("channelNo") String channelNo,
                                                                     @Query("tradeType") int tradeType, @Query("pageSize") int pageSize,
                                                                     @Query("pageIndex") int pageIndex, @Query("startTime") String startTime,
                                                                     @Query("endTime") String endTime);

    /**
     * Binds a card from the body map, with an enveloped Object reply whose payload is untyped.
     */
    @POST("app/api/petCardBind")
    Observable<BaseResultEntity<Object>> petCardBind(@Body Map<String, Object> params);

    /**
     * Unbinds a card from the body map, with a bare String reply.
     */
    @POST("app/api/getUnbindCard")
    Observable<String> getUnbindCard(@Body Map<String, Object> params);

    /**
     * Several recharge requests go in one list body, and the reply is an enveloped ReChargeResult.
     */
    @POST("app/api/reCharge")
    Observable<BaseResultEntity<ReChargeResult>> reCharge(@Body List<ReChargeRequest> requests);

    //储值卡充值到余额：订单返回的支付地址
    @POST
    Observable<PetCardRechargeBalanceResult> petCardRechargeToBalance(@Url String url, @Body Map<String, Object> params);

    /**
     * Card transactions, paged in PageInationEntity, the same page wrapper as getBalanceList and
     * getBestCoupon.
     */
    @POST("app/api/tradeList")
    Observable<PageInationEntity<PetCardTradeEntity>> tradeList(@Body Map<String, Object> params);

    /**
     * Gift card templates available for a channel and customer.
     */
    @GET("app/api/getGiftCardMallList")
    Observable<List<GiftCardTemplate>> getGiftCardMallList(@Query("channelNo") String channelNo, @Query("customerId") String customerId);

    /**
     * Submits gift-card orders as a list and gets back the shared ConfirmSuccessBean.
     */
    @POST("app/api/submitGiftOrder")
    Observable<ConfirmSuccessBean> submitGiftOrder(@Body List<GiftOrderModule> orders);

    /**
     * Card info for one orderNo and customerId.
     */
    @GET("app/api/getCardInfoByOrderNo")
    Observable<CardInfoBean> getCardInfoByOrderNo(@Query("orderNo") String orderNo, @Query("customerId") String customerId);

    /**
     * The requester's gift cards, filtered by the body map.
     */
    @POST("app/api/getMyGiftCardList")
    Observable<MyGiftCardListBean> getMyGiftCardList(@Body Map<String, Object> params);

    /**
     * Tabs for the gift-card page, selected by channelNo and customerId.
     */
    @GET("app/api/getMyGiftCardTabList")
    Observable<List<MyGiftCardTabBean>> getMyGiftCardTabList(@Query("channelNo") String channelNo, @Query("customerId") String customerId);

    /**
     * Detail by card template id. Compare getMyGiftCardDetails, one letter longer, which takes a
     * cardNo and returns a different type.
     */
    @GET("app/api/getMyGiftCardDetail")
    Observable<MyGiftCardDetailBean> getMyGiftCardDetail(@Query("cardTemplateId") String cardTemplateId, @Query("customerId") String customerId,
                                                         @Query("channelNo") String channelNo);

    /**
     * Takes a concrete cardNo, not a template id, and returns MyGiftCardSendDetailBean.
     */
    @GET("app/api/getMyGiftCardDetails")
    Observable<MyGiftCardSendDetailBean> getMyGiftCardDetails(@Query("cardNo") String cardNo, @Query("customerId") String customerId);

    /**
     * Sends a gift card using the body map's fields and parses the reply as
     * MyGiftCardSendResultBean.
     */
    @POST("app/api/giftCardSend")
    Observable<MyGiftCardSendResultBean> giftCardSend(@Body Map<String, Object> params);

    /**
     * Recharges a gift card from the body map, with the reply parsed as GiftCardChargeBean.
     */
    @POST("app/api/giftCardRecharge")
    Observable<GiftCardChargeBean> giftCardRecharge(@Body Map<String, Object> params);

    // ---------------- 分享、邀新、团长、佣金 ----------------

    @GET("app/api/getShareRecord")
    Observable<ShareRecordBean> getShareRecord();

    /**
     * Same map body as userRegisterSharing, but the reply here is a bare Boolean rather than an
     * enveloped one.
     */
    @POST("app/api/userSharing")
    Observable<Boolean> userSharing(@Body Map<String, Object> params);

    /**
     * Invite activity info from a body map, parsed as InviteNewActiveInfoEntity.
     */
    @POST("app/api/getInviteNewActiveInfo")
    Observable<InviteNewActiveInfoEntity> getInviteNewActiveInfo(@Body Map<String, Object> params);

    /**
     * Invitees filtered by whatever status key the caller puts in the map.
     */
    @POST("app/api/getInviteNewJoinPeopleListByStatus")
    Observable<InviteNewJoinPeopleListEntity> getInviteNewJoinPeopleListByStatus(@Body Map<String, Object> params);

    /**
     * Posts a LeaderModule and gets back a bare Boolean.
     */
    @POST("app/api/applyLeader")
    Observable<Boolean> applyLeader(@Body LeaderModule module);

    /**
     * Application image configuration for a channelId and roleId, parsed as RoleConfigVo.
     */
    @GET("app/api/getApplyImage")
    Observable<RoleConfigVo> getApplyImage(@Query("channelId") String channelId, @Query("roleId") String roleId);

    /**
     * Only pageIndex is sent, so the page size is left to the server.
     */
    @GET("app/api/getMyGroupOrder")
    Observable<List<GroupBuyMeBean>> getMyGroupOrder(@Query("pageIndex") int pageIndex);

    /**
     * Final payment list, taking no input.
     */
    @GET("app/api/getFinalPayList")
    Observable<List<FinalPayVo>> getFinalPayList();

    //我的佣金
    @GET("app/api/getCommissionInfo")
    Observable<CommissionBean> getCommissionInfo();

    //佣金明细，keyword 为订单号等搜索词
    @GET("app/api/getCommissionDetail")
    Observable<List<CommissionDetailBean>> getCommissionDetail(@Query("pageIndex") int pageIndex, @Query("keyword") String keyword);

    //销售明细
    @GET("app/api/getSaleDetail")
    Observable<List<SaleDetailBean>> getSaleDetail(@Query("pageIndex") int pageIndex, @Query("keyword") String keyword,
                                                  @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * Bound bank cards, taking no input.
     */
    @GET("app/api/getBindBankList")
    Observable<List<BankCardBindBeanRequest>> getBindBankList();

    /**
     * Posts AddBankCardModel and gets an enveloped String back.
     */
    @POST("app/api/addBankCard")
    Observable<BaseResultEntity<String>> addBankCard(@Body AddBankCardModel model);

    /**
     * Withdrawal records paged by two ints that are always sent.
     */
    @GET("app/api/getWithDrawRecord")
    Observable<WithDrawDetailVo> getWithDrawRecord(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * applyId is an int, while applyWithDraw returns its id as a String. A value taken from there
     * has to be parsed first, and a non-numeric string would make Integer.parseInt throw.
     */
    @GET("app/api/getWithDrawResult")
    Observable<WithDrawResultVo> getWithDrawResult(@Query("applyId") int applyId);

    //佣金提现申请：amount、channel(balance/bank/alipay/wx)及收款账号；返回申请单号
    @POST("app/api/applyWithDraw")
    Observable<String> applyWithDraw(@Body Map<String, Object> params);

    // ---------------- 直播 ----------------

    @POST("app/api/enterLive")
    Observable<LiveBean> enterLive(@Body MsgModule module);

    /**
     * Takes a body map, while enterLive, commodities, sendMsg and getLike all take MsgModule.
     */
    @POST("app/api/leaveLive")
    Observable<BaseResultEntity<Object>> leaveLive(@Body Map<String, Object> params);

    /**
     * Live-room products from a MsgModule, parsed as CommondEntity.
     */
    @POST("app/api/commodities")
    Observable<CommondEntity> commodities(@Body MsgModule module);

    /**
     * Sends a chat message from MsgModule, with an enveloped Object reply whose payload is
     * untyped.
     */
    @POST("app/api/sendMsg")
    Observable<BaseResultEntity<Object>> sendMsg(@Body MsgModule module);

    //点赞数
    @POST("app/api/getLike")
    Observable<Integer> getLike(@Body MsgModule module);
}
