/*
 * Builds the account tab: a profile header, asset counts, an ad slot, pending final payments,
 * group-buy orders, and either a commission panel or an apply-for-leader entry. Three presenters
 * are created in initData and bound to the lifecycle. refresh fires their requests, and each
 * result callback shows or hides its own section. Refresh runs on the first data load, when the
 * tab becomes visible again, and on resume once data has loaded. View lookups and click wiring
 * happen once per fragment instance.
 */
package app.zalletix.zpage.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CommissionBean;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.FinalPayVo;
import app.zalletix.entity.resulte.GroupBuyMeBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MemberAggregateAmountsBean;
import app.zalletix.entity.resulte.RoleConfigVo;
import app.zalletix.presenter.member.MemberAmountsPresenter;
import app.zalletix.presenter.member.MemberAmountsView;
import app.zalletix.zpage.commission.CommissionMeLayout;
import app.zalletix.zpage.commission.contact.CommissionContact;
import app.zalletix.zpage.commission.presenter.CommissionPresenter;
import app.zalletix.zpage.coupon.CouponNewActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.giftscard.activity.MyGiftCardListActivity;
import app.zalletix.zpage.groupbuy.widget.GroupBuyMeLayout;
import app.zalletix.zpage.integral.IntegralActivity;
import app.zalletix.zpage.invoice.InvoiceCenterActivity;
import app.zalletix.zpage.leader.ApplyLeaderActivity;
import app.zalletix.zpage.me.activity.ActivateCodeActivity;
import app.zalletix.zpage.me.activity.AppShareActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.CollectActivity;
import app.zalletix.zpage.me.activity.CommonSettingActivity;
import app.zalletix.zpage.me.activity.MyFeedBackActivity;
import app.zalletix.zpage.me.activity.PersonInfoActivity;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.zalletix.zpage.me.presenter.MeContact;
import app.zalletix.zpage.me.presenter.MePresenter;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;
import app.zalletix.zpage.petcard.PetCardCenterActivity;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * "我的" tab：用户信息、资产（余额、积分、优惠券、礼品卡）、广告位、待付尾款、我的拼团、团长/导购佣金
 */
public class MeFragment extends BaseLazyFragment implements MeContact.View, MemberAmountsView, CommissionContact.View {

    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvVipName;
    private TextView tvPhone;
    private TextView tvBalance;
    private TextView tvIntegral;
    private TextView tvCoupon;
    private TextView tvGiftCard;
    private ImageView ivAd;
    private GroupBuyMeLayout finalPayLayout;
    private GroupBuyMeLayout groupBuyLayout;
    private CommissionMeLayout commissionLayout;
    /**
     * Apply-for-leader entry. It is hidden for leaders and guides, and for other users it appears
     * only when the role config has an image.
     */
    private View applyLeader;

    /**
     * The presenters stay null until initData runs. onResume and onHiddenChanged test mePresenter
     * to tell whether data has loaded.
     */
    private MePresenter mePresenter;
    private MemberAmountsPresenter memberAmountsPresenter;
    private CommissionPresenter commissionPresenter;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and listeners are set up only on the first call. A non-null avatar field means
        // this fragment has already done it.
        if (ivAvatar != null) {
            return;
        }
        ivAvatar = view.findViewById(R.id.iv_me_avatar);
        tvNickName = view.findViewById(R.id.tv_me_nickname);
        tvVipName = view.findViewById(R.id.tv_me_vip);
        tvPhone = view.findViewById(R.id.tv_me_phone);
        tvBalance = view.findViewById(R.id.tv_me_balance);
        tvIntegral = view.findViewById(R.id.tv_me_integral);
        tvCoupon = view.findViewById(R.id.tv_me_coupon);
        tvGiftCard = view.findViewById(R.id.tv_me_gift_card);
        ivAd = view.findViewById(R.id.iv_me_ad);
        finalPayLayout = view.findViewById(R.id.me_final_pay);
        groupBuyLayout = view.findViewById(R.id.me_group_buy);
        commissionLayout = view.findViewById(R.id.me_commission);
        applyLeader = view.findViewById(R.id.tv_me_apply_leader);

        // The avatar and the nickname share one listener that opens the profile page.
        View.OnClickListener toPersonInfo = v -> PersonInfoActivity.start(getActivity());
        ivAvatar.setOnClickListener(toPersonInfo);
        tvNickName.setOnClickListener(toPersonInfo);
        view.findViewById(R.id.iv_me_setting).setOnClickListener(v -> CommonSettingActivity.start(getActivity()));
        view.findViewById(R.id.ll_me_balance).setOnClickListener(v -> UIHelper.startToBalancePage(getActivity()));
        view.findViewById(R.id.ll_me_integral).setOnClickListener(v -> open(IntegralActivity.class));
        view.findViewById(R.id.ll_me_coupon).setOnClickListener(v -> CouponNewActivity.Companion.startMyCouponPager(getActivity()));
        view.findViewById(R.id.ll_me_gift_card).setOnClickListener(v ->
                MyGiftCardListActivity.Companion.startMyGiftCardListPager(getActivity()));
        // 订单页签：0 全部、1 待付款、2 待发货、3 待收货
        view.findViewById(R.id.ll_me_order_all).setOnClickListener(v -> OrderListActivity.start(getActivity(), 0));
        view.findViewById(R.id.tv_me_order_unpay).setOnClickListener(v -> OrderListActivity.start(getActivity(), 1));
        view.findViewById(R.id.tv_me_order_undeliver).setOnClickListener(v -> OrderListActivity.start(getActivity(), 2));
        view.findViewById(R.id.tv_me_order_deliver).setOnClickListener(v -> OrderListActivity.start(getActivity(), 3));
        view.findViewById(R.id.tv_me_after_sale).setOnClickListener(v -> open(ServiceCenterActivity.class));
        view.findViewById(R.id.tv_me_review).setOnClickListener(v -> open(AssessmentCenterActivity.class));
        view.findViewById(R.id.tv_me_invoice).setOnClickListener(v -> open(InvoiceCenterActivity.class));
        // Casts the host to BaseActivity, so this fragment must sit in one for the member-code
        // dialog to open.
        view.findViewById(R.id.tv_me_member_code).setOnClickListener(v ->
                DialogUtils.getInstance().getMemberCodeDialog((BaseActivity) getActivity()).show());
        view.findViewById(R.id.tv_me_group_order).setOnClickListener(v -> open(GroupOrderListActivity.class));
        view.findViewById(R.id.tv_me_pet_card).setOnClickListener(v -> PetCardCenterActivity.start(getActivity()));
        view.findViewById(R.id.tv_me_collect).setOnClickListener(v -> open(CollectActivity.class));
        view.findViewById(R.id.tv_me_invite).setOnClickListener(v -> AppShareActivity.start(getActivity()));
        view.findViewById(R.id.tv_me_activate_code).setOnClickListener(v -> open(ActivateCodeActivity.class));
        view.findViewById(R.id.tv_me_feedback).setOnClickListener(v -> open(MyFeedBackActivity.class));
        applyLeader.setOnClickListener(v -> ApplyLeaderActivity.start(getActivity()));
    }

    /**
     * Starts a page by class with no extras. It is used for entries that need nothing passed.
     */
    private void open(Class<?> page) {
        startActivity(new Intent(getActivity(), page));
    }

    @Override
    protected void initPrepare(View rootView) {
    }

    @Override
    protected void initData() {
        // Presenters are created here rather than in onViewCreated, so their non-null state marks
        // that loading has started.
        mePresenter = new MePresenter(this);
        memberAmountsPresenter = new MemberAmountsPresenter(this, getActivity());
        commissionPresenter = new CommissionPresenter(this);
        getLifecycle().addObserver(mePresenter);
        getLifecycle().addObserver(memberAmountsPresenter);
        getLifecycle().addObserver(commissionPresenter);
        // First load. Later loads come from onHiddenChanged and onResume.
        refresh();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切回"我的"时刷新资产和订单
        if (!hidden && mePresenter != null) {
            // A non-null mePresenter means initData has run, so every presenter refresh uses
            // exists.
            refresh();
        }
    }

    @Override
    public void onResume() {
        // The loaded state is read before super.onResume. Only a fragment whose presenters existed
        // before this resume refreshes here.
        boolean loaded = mePresenter != null;
        super.onResume();
        // 从订单、优惠券、礼品卡等页面回来时刷新资产和订单
        if (loaded && !isHidden()) {
            // A hidden tab skips the refresh here, because onHiddenChanged refreshes it when it is
            // shown.
            refresh();
        }
    }

    /**
     * Re-reads the cached user info and requests assets, pending final payments, the first page of
     * group orders and the channel's ad. It then chooses between the commission panel and the
     * leader-apply entry by the user's role.
     */
    private void refresh() {
        showUserInfo();
        memberAmountsPresenter.getMemberAggregateAmounts();
        mePresenter.getFinalPayList();
        mePresenter.getMyGroupOrder(1);
        mePresenter.getClassifyAdPic(MatchedStoreInfoHelper.Companion.getINSTANCE().getChannelId());
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // Leaders and guides get the commission panel, shown once its data arrives, and never the
        // apply entry. Everyone else, including a missing cached user, loses the panel, and the
        // role config decides the apply entry.
        if (userInfo != null && userInfo.isHeadorGuide()) {
            commissionPresenter.getCommissionInfo();
            applyLeader.setVisibility(View.GONE);
        } else {
            commissionLayout.setVisibility(View.GONE);
            // 不是团长/导购时，渠道配置了团长角色（roleId 2）才显示"申请团长"
            mePresenter.getRoleApplyConfig(getString(R.string.easy_channel_id), "2");
        }
    }

    private void showUserInfo() {
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // With no cached user, the header keeps whatever it showed before.
        if (userInfo == null) {
            return;
        }
        tvNickName.setText(userInfo.getNickName());
        String phone = userInfo.getPhone();
        // 手机号中间四位隐藏
        if (phone != null && phone.length() == 11) {
            // substring(0, 3) keeps digits 1 to 3 and substring(7) keeps digits 8 to 11, giving 3
            // digits, four asterisks, then 4 digits. Only 11-character numbers are masked; other
            // lengths are shown as they are.
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        tvPhone.setText(phone);
        // A missing VIP type shows an empty name.
        tvVipName.setText(userInfo.getVipType() == null ? "" : userInfo.getVipType().getVipName());
        // Glide loads the avatar cropped to a circle. Without a URL, a local drawable is set
        // instead.
        if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            Glide.with(this).load(userInfo.getAvatarUrl()).apply(PictureDealCenter.createCircle()).into(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.shape_main_tab_normal);
        }
    }

    @Override
    public void getMemberAmountsSuccess(MemberAggregateAmountsBean bean) {
        // The counts go through String.valueOf, because passing an int straight to setText would
        // look up a string resource.
        tvBalance.setText(bean.getBalance());
        tvIntegral.setText(String.valueOf(bean.getIntegral()));
        tvCoupon.setText(String.valueOf(bean.getCouponNum()));
        tvGiftCard.setText(String.valueOf(bean.getGiftCardNum()));
    }

    /**
     * 团长/导购的佣金汇总
     */
    @Override
    public void showCommissionInfo(CommissionBean dataBean) {
        // The panel appears only once commission data arrives. refresh hides it for other roles.
        commissionLayout.setVisibility(View.VISIBLE);
        commissionLayout.bindData(dataBean);
    }

    @Override
    public void onFinalPayList(List<FinalPayVo> list) {
        // A null or empty list hides the section, so earlier items don't stay on screen.
        if (list == null || list.isEmpty()) {
            finalPayLayout.setVisibility(View.GONE);
            return;
        }
        finalPayLayout.setVisibility(View.VISIBLE);
        finalPayLayout.setFinalPayData(list);
    }

    @Override
    public void showMyGroupOrder(List<GroupBuyMeBean> list) {
        // Same rule as final payments: no orders hides the group-buy section.
        if (list == null || list.isEmpty()) {
            groupBuyLayout.setVisibility(View.GONE);
            return;
        }
        groupBuyLayout.setVisibility(View.VISIBLE);
        groupBuyLayout.setData(list);
    }

    /**
     * "我的"页广告位（装修 pageType 27）：第一个模块的第一张图，点击按链接跳转
     */
    @Override
    public void onAdPicSuccess(DecorationEntity decoration) {
        // Reads the first detail of the first module. A missing level at any step leaves detail
        // null, which hides the ad.
        DecorationEntity.DecorationDetail detail = null;
        if (decoration != null && decoration.getModuleDatas() != null && !decoration.getModuleDatas().isEmpty()) {
            List<DecorationEntity.DecorationDetail> details = decoration.getModuleDatas().get(0).getDetails();
            if (details != null && !details.isEmpty()) {
                detail = details.get(0);
            }
        }
        if (detail == null) {
            ivAd.setVisibility(View.GONE);
            return;
        }
        // Final copy so the click lambda can capture it.
        final DecorationEntity.DecorationDetail adDetail = detail;
        ivAd.setVisibility(View.VISIBLE);
        // An empty image value keeps the slot visible and clickable, but no image is loaded.
        if (!TextUtils.isEmpty(adDetail.getValue())) {
            Glide.with(this).load(adDetail.getValue()).into(ivAd);
        }
        // The decoration click proxy resolves the jump target from the detail.
        ivAd.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpByLinkType(v.getContext(), adDetail));
    }

    /**
     * 团长申请配置：有申请图时显示"申请团长"入口
     */
    @Override
    public void onConfigSuccess(RoleConfigVo configVo) {
        // The entry is visible only for a config whose imgs text is non-empty. A null config hides
        // it.
        applyLeader.setVisibility(configVo != null && !TextUtils.isEmpty(configVo.getImgs()) ? View.VISIBLE : View.GONE);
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
    public void onError(String msg) {
        // Errors dismiss the loading dialog and then show the message as a centered toast.
        hintLoading();
        ToastCenter.init().showCenter(msg);
    }

    @Override
    public void onDestroy() {
        // The layouts are released before super.onDestroy. The null checks cover a fragment whose
        // view was never created.
        if (groupBuyLayout != null) {
            groupBuyLayout.release();
        }
        if (finalPayLayout != null) {
            finalPayLayout.release();
        }
        super.onDestroy();
    }
}
