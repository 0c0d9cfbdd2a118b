/*
 * Builds and shows the share popup for a second-level page. `showSharePop` records the parent
 * view, page id and config and builds a mini-program path from `Constants`. It then shows the
 * popup at once if a share bitmap is already cached, or loads the bitmap and shows from the load
 * callback. Choosing popup item 99 opens a poster dialog, which needs a QR code path fetched once
 * from the server; any other item records share events. The poster and delayed-popup paths read
 * `parent`, `title` and `shareConfig`, which only `showSharePop` sets, so it must run before them.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.OtherPlatformEventRecordManager;
import app.zalletix.common.ReportEventType;
import app.zalletix.common.TrackParamsHelp;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.coupon.buy.CouponPackagePosterDialog;

import com.bumptech.glide.Glide;
import com.belrotia.point.BPSDK;

import java.util.HashMap;
import java.util.Map;

public class DecorationSecondPresenter {
    /**
     * Assigned only in the `getUrlBmp` callback and kept for every later popup.
     */
    private Bitmap shareBmp;
    private int pageId;
    private String title;
    private String path;
    private SharePopDialog sharePopDialog;
    private CouponPackagePosterDialog posterDialog;
    private ShareConfig shareConfig;
    private String posterQrcodePath;
    /**
     * `showSharePosterPop` and the non-preload bitmap callback both dereference this field.
     */
    private View parent;

    public void getUrlBmp(Context context, String sharePath, final boolean isPreLoad) {
        BmpCenter.getBmpByUrl(Glide.with(context), sharePath, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                shareBmp = bitmap;
                // A preload only fills `shareBmp`. Otherwise the popup opens with the path and
                // title that `showSharePop` set.
                if (!isPreLoad) {
                    showSharePop(parent, path, title, shareBmp);
                }
            }
        });
    }


    public void showSharePop(View parent, ShareConfig shareConfig, int pageId) {
        this.parent = parent;
        this.pageId = pageId;
        this.shareConfig = shareConfig;
        // Built from `Constants`, not the `pageId` argument. For example, page "12", store "3" and
        // channel "5" give `/pages/seckill/seckill?pageId=12&storeId=3&channelId=5`.
        path = "/pages/seckill/seckill?pageId=" + Constants.getPageId() + "&storeId=" + Constants.getStoreId() + "&channelId=" + Constants.getChannelId();

        title = shareConfig.getShareContent();

        if (shareBmp != null) {
            showSharePop(parent, path, title, shareBmp);
        }else {
            // With no cached bitmap the load runs with `isPreLoad` false, so the popup opens from
            // the callback instead of here.
            getUrlBmp(parent.getContext(),shareConfig.getShareUrl(),false);
        }

    }

    public void showSharePosterPop(){
        // On the first call the QR path is fetched, and its success callback calls this method
        // again, which then takes the else branch.
        if(posterQrcodePath==null){
            getShareMiniQrcodeUrl(parent.getContext());
        }else{
            if(posterDialog == null){
                // Built once with the title present at that time, or the fallback text when the
                // title is null or empty; later title changes do not reach it.
                posterDialog = new CouponPackagePosterDialog((AppCompatActivity) parent.getContext(),title==null || title.isEmpty() ? "优惠多多，活动多多，快来扫码逛逛吧~":title ,shareConfig.getShareUrl(),posterQrcodePath);
            }
            if (shareConfig.getShareUrl() == null || shareConfig.getShareUrl().isEmpty()) {
                // With no share URL the dialog uses a bundled cover image.
                posterDialog.setLocalBillCover(R.drawable.shar_app);
            }
            posterDialog.show();
        }
    }

    private void showSharePop(View parent,final String path, String title, Bitmap shareBmp) {

        // Created once and reused. The activity and listener come from the parent passed on that
        // first call.
        if (sharePopDialog == null) {
            final Activity activity = (Activity) parent.getContext();
            sharePopDialog = new SharePopDialog(activity);
            sharePopDialog.setOnDismissListener(activity);
            sharePopDialog.addPostShare();
            sharePopDialog.setonItemCLickListener(new SharePopDialog.onItemCLickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position != 99) {
                        // The `pageId` field is read at click time, so it is the value from the
                        // latest `showSharePop`.
                        OtherPlatformEventRecordManager.Companion.getINSTANCE().reportGuideEvent(ReportEventType.SHARE_IN_SECONDARY_PAGER,pageId+"");
                        Map<String,Object> map=TrackParamsHelp.Companion.getINSTANCE().generateReportParams();
                        map.put("share_id",String.valueOf(pageId));
                        BPSDK.getInstance().track(activity,"page_share_click",map);
                    }else{
                        showSharePosterPop();
                    }
                }
            });
        }
        // Showing is skipped if the popup is already up, but the message below is still rebuilt.
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        // The message is rebuilt on every call with the current path, title and bitmap.
        sharePopDialog.buildWxMsg("", path, title, shareBmp);
    }

    public void hideSharePop() {
        if (sharePopDialog != null && sharePopDialog.isShowing()) {
            sharePopDialog.dismiss();
        }
    }

    public void getShareMiniQrcodeUrl(Context context) {
        LoginResult.CustomerInfoBean customerInfoBean = LoginManager.getInstance().getUserInfo();
        String def_channelId = context.getString(R.string.easy_channel_id);
        // Uses the saved matched store's channel number when present, else the default from the
        // string resource.
        String channelId = MatchedStoreInfoHelper.Companion.getINSTANCE().getSaveMatcherStoreInfo() != null ?
                MatchedStoreInfoHelper.Companion.getINSTANCE().getSaveMatcherStoreInfo().getChannelNo()
                : def_channelId;
        HashMap<String, String> map = new HashMap<>();
        map.put("qrCodeType", "7");
        map.put("channelId", customerInfoBean.getChannelId());
        map.put("channelNo", channelId);
        // Sends the `pageId` field set by `showSharePop`.
        map.put("secondPageId", pageId + "");
        map.put("shareCustomerId", String.valueOf(customerInfoBean.getCustomerId()));
        //展示海报
        NetFactory.SERVICE_API.getShareUrl(map).subscribe(new SuccessObserver<String>() {
            @Override
            public void onSuccess(String url) {
                // Stored so that later poster requests skip the network call.
                posterQrcodePath = url;
                showSharePosterPop();
            }
        });
    }
}
