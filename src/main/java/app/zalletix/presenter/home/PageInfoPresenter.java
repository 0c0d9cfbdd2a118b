/*
 * Loads page info for PageInfoView and shows a bottom share popup for the page. The share popup is
 * created once in the constructor. showSharePop builds the share path from the page, store and
 * channel IDs in Constants, then shows the popup at once when a bitmap is cached, or loads the
 * image first. getUrlBmp either only caches the image (preload) or shows the popup with the
 * parent, path and title stored by the last showSharePop call.
 */
package app.zalletix.presenter.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.remote.NetFactory;

import com.bumptech.glide.Glide;

public class PageInfoPresenter extends BaseNPresenter {
    private PageInfoView mPageInfoView;
    private Bitmap shareBmp;
    private SharePopDialog sharePopDialog;
    private String path;
    private String title;
    private View parent;

    public PageInfoPresenter(PageInfoView pageInfoView, Activity context) {
        this.mPageInfoView = pageInfoView;

        sharePopDialog = new SharePopDialog(context, R.style.PopAnim);
        // The passed Activity is registered as the popup's dismiss listener, so it must implement
        // that listener type.
        sharePopDialog.setOnDismissListener(context);
    }

    public void getPageInfo(String pageInfoId) {
        NetFactory.SERVICE_API_2.getPageInfo(pageInfoId).subscribe(new BSuccessObserver<BaseResultEntity<PageInfoResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<PageInfoResult> result) {
                // Only code "0" reaches the view; other codes that arrive in onSuccess are
                // dropped.
                if ("0".equals(result.getCode())) {
                    mPageInfoView.getPageInfo(result.getData());
                }
            }

            @Override
            protected boolean onFail(String errCode, String errMsg) {
                // On failure the loading dialog is hidden and the message shown before the base
                // handling decides the return value.
                mPageInfoView.hintLoadingDialog();
                mPageInfoView.onError(errMsg);
                return super.onFail(errCode, errMsg);

            }
        });

    }

    public void getUrlBmp(Context context, String url, boolean isPreLoad) {
        BmpCenter.getBmpByUrl(Glide.with(context), url, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                shareBmp = bitmap;
                // A preload only fills the cache. After that, showSharePop uses the cached bitmap
                // directly without another load, even if the share config names a different URL.
                if (!isPreLoad) {
                    showSharePop(parent, path, title, shareBmp);
                }
            }
        });
    }


    public void showSharePop(View view, ShareConfig shareConfig) {
        parent = view;
        path = "/pages/seckill/seckill?pageId=" + Constants.getPageId() + "&storeId=" + Constants.getStoreId()
                + "&channelId=" + Constants.getChannelId();
        title = shareConfig.getShareContent();
        if (shareBmp != null) {
            showSharePop(view, path, title, shareBmp);
        } else {
            // Fields rather than parameters carry the view, path and title to the load callback.
            getUrlBmp(view.getContext(), shareConfig.getShareUrl(), false);
        }
    }

    private void showSharePop(View view, String path, String title, Bitmap shareBmp) {
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        // The share message is rebuilt on every call, even when the popup was already showing.
        sharePopDialog.buildWxMsg("", path, title, shareBmp);
    }

    public void hideSharePop() {
        if (sharePopDialog.isShowing()) {
            sharePopDialog.dismiss();
        }
    }

    public void destroy() {
        hideSharePop();
        // Dropping the bitmap makes the next share load the image again.
        if (shareBmp != null) {
            shareBmp = null;
        }
    }
}
