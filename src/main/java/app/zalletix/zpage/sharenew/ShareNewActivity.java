/*
 * Invite screen for a coupon: it shows the reward coupons in a horizontal list and two tabbed
 * pages of invitee lists. The coupon id comes from the intent built by start and is used both to
 * load the share info and to request the face-to-face QR link. Share info loads after the pager's
 * first layout and goes to the coupon adapter and to each list page whose view exists. Sharing to
 * WeChat, from the button or from either list page, sends a web page request through WXProxy, and
 * ShareResultToast shows the outcome.
 */
package app.zalletix.zpage.sharenew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShareVo;
import app.zalletix.proxy.TabProxy;
import app.zalletix.proxy.TabProxyHelper;
import app.zalletix.remote.NetFactory;
import app.zalletix.sdk.ShareResponseCallBack;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;

/**
 * 分享优惠券拉新：邀请得券、微信/面对面邀请，下方待拉新 / 拉新成功名单
 */
public class ShareNewActivity extends BaseActivity {

    private String couponId;
    private final ShareCouponRvAdapter couponAdapter = new ShareCouponRvAdapter();
    /**
     * Both list pages are made once and kept as fields, so loadShareInfo can bind data to them
     * directly.
     */
    private final ShareListFragment unfinishFragment = ShareListFragment.newInstance(1);
    private final ShareListFragment finishFragment = ShareListFragment.newInstance(2);
    /**
     * Tab titles, in the same order as the pages in the pager.
     */
    private final List<String> titles = Arrays.asList("待拉新", "拉新成功");
    private TabProxy tabProxy;
    private WXProxy wxProxy;
    private ShareResultToast shareResultToast;

    public static void start(Context context, String couponId) {
        Intent intent = new Intent(context, ShareNewActivity.class);
        // initView reads this extra back; if it is missing, couponId stays null.
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_share_new, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("邀请好友");
        couponId = getIntent().getStringExtra("couponId");
        RecyclerView rvCoupon = findViewById(R.id.rv_share_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvCoupon.setAdapter(couponAdapter);

        shareResultToast = new ShareResultToast(this);
        wxProxy = WXProxy.getInstance();
        wxProxy.registerShareResponseCallBack(new ShareResponseCallBack() {
            @Override
            public void onSuccess() {
                shareResultToast.success();
            }

            @Override
            public void onFail(String errorMsg) {
                shareResultToast.fail();
            }

            @Override
            public void onCancel() {
                shareResultToast.cancel();
            }
        });
        findViewById(R.id.tv_share_wx).setOnClickListener(v -> shareToWx());
        findViewById(R.id.tv_share_face).setOnClickListener(v -> showFace2Face());
        // Both list pages share one listener, so sharing from either list sends the same link as
        // the main button.
        ShareListFragment.onShareClickListener listener = this::shareToWx;
        unfinishFragment.setOnShareClickListener(listener);
        finishFragment.setOnShareClickListener(listener);

        List<Fragment> fragments = Arrays.asList(unfinishFragment, finishFragment);
        ViewPager viewPager = findViewById(R.id.vp_share_new);
        // With the limit at the page count, switching tabs does not destroy either page's view.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // Kept so onDestroy can release it.
        tabProxy = TabProxyHelper.buildLineTabs(this, findViewById(R.id.magic_share_new_indicator), viewPager, titles);
    }

    @Override
    public void initData() {
        super.initData();
        // 名单页由 ViewPager 在首次布局时创建，布局之后再取数据
        findViewById(R.id.vp_share_new).post(this::loadShareInfo);
    }

    private void loadShareInfo() {
        NetFactory.SERVICE_API.getShareNewInfo(couponId)
                .subscribe(new SuccessObserver<ShareVo>() {
                    @Override
                    public void onSuccess(ShareVo shareVo) {
                        // A null response leaves the screen unchanged.
                        if (shareVo == null) {
                            return;
                        }
                        couponAdapter.setNewData(shareVo.getShareRewardCoupons());
                        // A page whose view is not created yet is skipped and gets no data from
                        // this load.
                        if (unfinishFragment.getView() != null) {
                            unfinishFragment.bindData(shareVo);
                        }
                        if (finishFragment.getView() != null) {
                            finishFragment.bindData(shareVo);
                        }
                    }
                });
    }

    private String shareLink() {
        LoginResult.CustomerInfoBean infoBean = LoginManager.getInstance().getUserInfo();
        // The link is the share address, the start tag, a hyphen and the customer id;
        // getUserInfo's result is used unchecked, so a logged-in user is required.
        return getString(R.string.SHARE_APP) + getString(R.string.startTag) + "-" + infoBean.getCustomerId();
    }

    private void shareToWx() {
        // Uses the shar_app drawable's bitmap as the thumbnail, so that drawable has to be a
        // BitmapDrawable for the cast to succeed.
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.shar_app)).getBitmap();
        SendMessageToWX.Req req = new WxReqHelper().buildWXWebPageObj(shareLink(),
                getString(R.string.shar_app), getString(R.string.shar_context), bitmap, SendMessageToWX.Req.WXSceneSession);
        wxProxy.sendReq(req);
    }

    /**
     * 面对面邀请：取本券的分享二维码地址后弹出二维码
     */
    private void showFace2Face() {
        LoginResult.CustomerInfoBean infoBean = LoginManager.getInstance().getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        map.put("couponId", couponId);
        // The request carries the coupon id, the user's channel id and the customer id, all as
        // strings.
        map.put("channelId", infoBean.getChannelId());
        map.put("shareCustomerId", String.valueOf(infoBean.getCustomerId()));
        NetFactory.SERVICE_API.getShareUrl(map).subscribe(new SuccessObserver<String>() {
            @Override
            public void onSuccess(String url) {
                // The dialog is shown with whatever url the server returns.
                Face2FaceDialog.newInstance(ShareNewActivity.this, url).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because tabProxy is assigned only in initView.
        if (tabProxy != null) {
            tabProxy.destroy();
        }
    }
}
