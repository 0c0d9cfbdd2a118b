/*
 * Shows a red-packet share prompt whose share button sends a WeChat mini-program message built
 * from the coupon package given to setData, while the cancel and close buttons only close the
 * dialog. The constructor sets the layout, binds views, registers this instance with the shared
 * WXProxy so share results come back through onSuccess, onFail and onCancel, and loads the
 * thumbnail bitmap and the animated image. setData must be called before the share button is
 * pressed, because the click handler reads the order, package and config numbers from that bean.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.sdk.ShareResponseCallBack;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belrotia.point.BPSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareGiveDialog extends BaseDialog implements ShareResponseCallBack {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(app.zalletix.R.id.share)
    TextView share;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    private Bitmap mBitmap;
    private Activity activity;
    private WXProxy wxProxy;
    private WxReqHelper wxReqHelper;
    private ShareResultToast shareResultToast;
    private CouponPackageBean packageBean;

    @BindView(app.zalletix.R.id.ivImg)
    ImageView ivImg;

    public ShareGiveDialog(Context context) {
        super(context, app.zalletix.R.style.dialog_common);
        contentView(app.zalletix.R.layout.dialog_share_give).canceledOnTouchOutside(false);
        // The cast requires the context to be an Activity; the activity is later used to read the
        // app-name string for the share title.
        activity = (Activity) context;
        // ButterKnife.bind on a dialog searches the dialog window's decor view, so it has to run
        // after contentView has set the layout or the required views would not be found.
        ButterKnife.bind(this);
        layoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        animType(BaseDialog.AnimInType.CENTER).canceledOnTouchOutside(false);
        shareResultToast = new ShareResultToast(context);
        wxProxy = WXProxy.getInstance();
        // From here the WXProxy singleton holds this dialog as the share-result receiver, so the
        // outcome of the request sent in onClick is reported to the three callback methods below.
        wxProxy.registerShareResponseCallBack(this);
        wxReqHelper = new WxReqHelper();
        // The share_packet drawable is read once as a bitmap and reused as the mini-program
        // thumbnail; the cast assumes that resource is a bitmap drawable.
        mBitmap = ((BitmapDrawable) context.getResources().getDrawable(app.zalletix.R.drawable.share_packet)).getBitmap();
        // asGif makes Glide play the pay_redpacket_grant resource as an animation inside ivImg.
        Glide.with(context).asGif().load(app.zalletix.R.drawable.pay_redpacket_grant).into(ivImg);
    }

    @OnClick({R.id.cancel, app.zalletix.R.id.share, R.id.iv_close})
    void onClick(View view) {
        switch (view.getId()) {
            case app.zalletix.R.id.share:
                // The dialog closes before the request is built, so the share screen opens over
                // the page that showed it.
                dismiss();
                String shareTitle = String.format("【%s】快来拼手气抢红包", activity.getResources().getString(app.zalletix.R.string.shar_app));
                // The page path carries the lucky-packet flag and three identifiers as query
                // parameters; for order A1, package P2 and config C3 it ends in
                // ?isluckyRedPacket=true&orderNoLucky=A1&packageNo=P2&configNo=C3.
                String path = "/pages/stores-list/stores-list"
                        + "?isluckyRedPacket=true"
                        + "&orderNoLucky=" + packageBean.getOrderNo()
                        + "&packageNo=" + packageBean.getPackageNo()
                        + "&configNo=" + packageBean.getConfigNo();
                SendMessageToWX.Req req = wxReqHelper.buildWXminiProgramObj(" ", path, shareTitle, mBitmap);
                wxProxy.sendReq(req);
                // A click event with an empty property map is recorded after the request has been
                // handed to WXProxy.
                BPSDK.getInstance().track(getContext(), "lucky-red-envelope_send_click", MapFactory.ofObjectMap());
                break;
            // The cancel and close views both land here and close the dialog without sharing.
            default:
                dismiss();
        }
    }

    /**
     * Each result callback only shows the matching toast; the failure message passed to onFail is
     * not displayed.
     */
    @Override
    public void onSuccess() {
        shareResultToast.success();
    }

    @Override
    public void onFail(String msg) {
        shareResultToast.fail();

    }

    @Override
    public void onCancel() {
        shareResultToast.cancel();
    }

    /**
     * The bean is read only when share is tapped, so a later call replaces the package that the
     * next share uses.
     */
    public void setData(CouponPackageBean bean) {
        this.packageBean = bean;
    }
}
