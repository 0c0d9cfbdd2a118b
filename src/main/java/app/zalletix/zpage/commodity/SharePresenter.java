/*
 * Shows a bottom share popup for a mini-program path, title and image, and loads the image from a
 * URL when none is held yet. Callers configure the presenter through the four-argument
 * showSharePop or setShareBmp. The two-argument showSharePop then stores parent, path and title in
 * fields so the asynchronous bitmap callback can reuse them. The private overload builds the
 * dialog once, shows it and fills its message.
 */
package app.zalletix.zpage.commodity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import app.zalletix.center.BmpCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.ShareConfig;

import com.bumptech.glide.Glide;

public class SharePresenter {
    private SharePopDialog sharePopDialog;
    private boolean isShowPost;
    private String path, title;
    private SharePopDialog.onItemCLickListener itemCLickListener;
    private Bitmap shareBmp;
    private View parent;

    /**
     * With isPreLoad true the loaded bitmap is only cached for a later show. With false it opens
     * the popup from the parent, path and title fields, so those must already be set, as the
     * two-argument showSharePop does before calling here.
     */
    public void getUrlBmp(Context context, String url, boolean isPreLoad){
        BmpCenter.getBmpByUrl(Glide.with(context), url, new BaseObserver<Bitmap>(){
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                shareBmp = bitmap;
                if(!isPreLoad){
                    showSharePop(parent, path, title, shareBmp);
                }
            }
        });
    }

    public void setShareBmp(Bitmap shareBmp) {
        this.shareBmp = shareBmp;
    }

    public void showSharePop(View view, ShareConfig shareConfig){
        parent = view;
        path = shareConfig.getMiniPath();
        title = shareConfig.getShareContent();
        Log.e("SharePresenter",path +",," +title);
        // A bitmap cached by setShareBmp or an earlier load is reused, so the URL is fetched at
        // most until one arrives.
        if(shareBmp != null){
            showSharePop(view, path, title, shareBmp);
        }else {
            getUrlBmp(view.getContext(), shareConfig.getShareUrl(), false);
        }
    }

    public void showSharePop(View view, ShareConfig shareConfig, boolean isShowPost,
                             SharePopDialog.onItemCLickListener itemCLickListener){
        this.isShowPost = isShowPost;
        this.itemCLickListener = itemCLickListener;
        showSharePop(view, shareConfig);
    }


    /**
     * The dialog is created only on first use, so isShowPost and the click listener take effect
     * only if set before that first show. Later calls reuse the same dialog and only refresh its
     * message, even while it is already showing.
     */
    private void showSharePop(View view, String path, String title, Bitmap bitmap){
        if(sharePopDialog == null){
            Activity context = (Activity) view.getContext();
            sharePopDialog = new SharePopDialog(context);
            sharePopDialog.setOnDismissListener(context);
            if(isShowPost){
                sharePopDialog.addPostShare();
            }
            if(itemCLickListener!=null){
                sharePopDialog.setonItemCLickListener(itemCLickListener);
            }
        }

        if(!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        sharePopDialog.buildWxMsg("", path, title, bitmap);
    }

    public void hideSharePop(){
        if(null != sharePopDialog && sharePopDialog.isShowing()){
            sharePopDialog.dismiss();
        }
    }
}
