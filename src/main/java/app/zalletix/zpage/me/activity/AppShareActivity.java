/*
 * Shows an invite screen that turns the current user's customer id into a share link, renders it
 * as a QR code, and sends it to a chat through WXProxy when the share image is tapped. WXProxy
 * reports the share outcome through a registered callback, and ShareResultToast turns it into a
 * success, failure or cancel message. An intent flag decides whether the invite history section is
 * shown. When it is, initData fetches the share records and adds one row per invited user, or an
 * empty-state view.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShareRecordBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.sdk.ShareResponseCallBack;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.zalletix.zpage.me.view.Layout_AppShare;
import app.draleria.bussinessutils.utils.ZXingUtils;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class AppShareActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_appshare)
    ImageView iv_share;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.tv_total_invite)
    TextView tv_total_invite;
    @BindView(R.id.rl_my_invite_container)
    RelativeLayout rl_my_invite_container;
    /**
     * Intent extra key read in onCreate; when it is absent, the history section is shown.
     */
    public static final String IS_SHOW_INVITE_INFO = "is_show_inviate_info";
    private WxReqHelper wxReqHelper;
    private WXProxy wxProxy;
    private Bitmap mBitmap;
    private ShareResultToast shareResultToast;
    /**
     * Defaults to true, so start(), which passes no extra, shows the invite history.
     */
    private boolean isNeedShowInviteInfo = true;

    /**
     * Launches without IS_SHOW_INVITE_INFO, so the history section is shown.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AppShareActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra also yields true.
            isNeedShowInviteInfo = intent.getBooleanExtra(IS_SHOW_INVITE_INFO, true);
        }
        onCreate(savedInstanceState, R.layout.activity_appshare, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("邀请好友");
        shareResultToast = new ShareResultToast(this);
        wxProxy = WXProxy.getInstance();
        // The callback is set on the shared WXProxy instance, so share results arriving after
        // sendReq are routed to this screen's toast.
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
        wxReqHelper = new WxReqHelper();
        // The user info is used directly below without a check, so this screen expects a logged-in
        // user.
        final LoginResult.CustomerInfoBean infoBean = LoginManager.getInstance().getUserInfo();
        //第一个参数是二维码的内容，第二个参数图片的宽度，第三个是图片的高度，最后一个是小图标
        Bitmap logoBitMap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_qrcode);
        // The QR text is the SHARE_APP string, then startTag, a dash and the customer id; for
        // customer id 42 it ends in "-42". The click handler builds the same text, so scanning and
        // sharing carry the same link.
        img.setImageBitmap(ZXingUtils.createQRImageWithLogo(getString(R.string.SHARE_APP) + getString(R.string.startTag) + "-" + infoBean.getCustomerId(), 500, 500, logoBitMap));
        // Thumbnail sent with every share request; it is decoded once here and reused on each tap.
        mBitmap = ((BitmapDrawable) getResources().getDrawable(
                R.drawable.shar_app)).getBitmap();

        iv_share.setOnClickListener(v -> {
            // Builds a web-page message whose link is the QR text, with the shar_app title, the
            // shar_context description and the thumbnail, aimed at a single chat session
            // (WXSceneSession).
            SendMessageToWX.Req wxReq = wxReqHelper.buildWXWebPageObj(getString(R.string.SHARE_APP) + getString(R.string.startTag) + "-" + infoBean.getCustomerId(),
                    getResources().getString(R.string.shar_app),
                    getResources().getString(R.string.shar_context),
                    mBitmap,
                    SendMessageToWX.Req.WXSceneSession);

            //发送
            wxProxy.sendReq(wxReq);
        });

        if (isNeedShowInviteInfo) {
            rl_my_invite_container.setVisibility(View.VISIBLE);
        } else {
            rl_my_invite_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // No request is made when the history section is hidden.
        if (!isNeedShowInviteInfo) {
            return;
        }

        NetFactory.SERVICE_API.getShareRecord()
                .subscribe(new SuccessObserver<ShareRecordBean>() {
                    @Override
                    public void onSuccess(ShareRecordBean result) {
                        // The label count is the size of the returned list, so three records show
                        // 3. Each record then becomes one Layout_AppShare row appended to
                        // ll_container.
                        tv_total_invite.setText("邀请用户(" + result.getList().size() + "人)");
                        if (result.getList().size() > 0) {
                            for (ShareRecordBean.ListBean bean : result.getList()) {
                                Layout_AppShare view = new Layout_AppShare(AppShareActivity.this);
                                view.bindData(bean);
                                ll_container.addView(view);
                            }
                        } else {
                            // With no records, a single empty-state layout is inflated without a
                            // parent and added instead.
                            View view = LayoutInflater.from(AppShareActivity.this).inflate(R.layout.layout_empty_recycler, null);
                            ll_container.addView(view);
                        }
                    }
                });

    }
}
