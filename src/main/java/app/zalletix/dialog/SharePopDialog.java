/*
 * Shows a share popup as a four-column grid that starts with the WeChat item. addShareWxTimeLine
 * and addPostShare append more items. buildWxMsg or buildWxH5Req store the WeChat requests in
 * wxReq and timelineReq. A click on type 0 sends wxReq through WXProxy. Type 1 sends timelineReq,
 * or one rebuilt from wxReq with the timeline scene. Every click then reports its type to the
 * listener and dismisses. The add methods use the adapter made in initView, so they depend on it
 * having run.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.ShareAdapter;
import app.zalletix.entity.resulte.ShareEntity;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.zalletix.share.ShareFlavorFactory;
import app.draleria.bussinessutils.base.BasePopupWindow;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 分享弹窗: 默认只有"微信"(类型 0)，addShareWxTimeLine() 加"朋友圈"(类型 1)，addPostShare() 加"生成海报"(类型 99)。
 * 微信项先发送 buildWxMsg/buildWxH5Req 准备好的消息(没准备就不发)，再把类型回调给监听；海报项只回调。
 * 弹出时页面变暗，调用方用 setOnDismissListener(activity) 恢复。
 */
public class SharePopDialog extends BasePopupWindow {

    /**
     * These are the two type values onShareItemClick checks. Any other type, such as the poster
     * item, skips sending and only reaches the listener.
     */
    private static final int TYPE_WX = 0;
    private static final int TYPE_WX_TIMELINE = 1;

    private ShareAdapter shareAdapter;
    private WxReqHelper wxReqHelper;
    /** 发给好友的消息 */
    private SendMessageToWX.Req wxReq;
    /** 发到朋友圈的消息 */
    private SendMessageToWX.Req timelineReq;
    private onItemCLickListener itemCLickListener;

    public SharePopDialog(Context context) {
        // Passes 0 as the animation style.
        this(context, 0);
    }

    public SharePopDialog(Context context, int animStyle) {
        super(context, R.layout.pop_share, animStyle);
    }

    @Override
    public void initView() {
        wxReqHelper = new WxReqHelper();
        RecyclerView rvShare = mContentView.findViewById(R.id.rv_share);
        rvShare.setLayoutManager(new GridLayoutManager(mContext, 4));
        shareAdapter = new ShareAdapter();
        rvShare.setAdapter(shareAdapter);
        // The default item goes first, and later add calls place their items after it.
        shareAdapter.addData(ShareFlavorFactory.WxSession());
    }

    @Override
    public void initListener() {
        shareAdapter.setShareItemClick(this::onShareItemClick);
        mContentView.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // lightOff needs an Activity, so with any other context the popup shows without dimming.
        if (mContext instanceof Activity) {
            lightOff((Activity) mContext);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 加"生成海报"项
     */
    public void addPostShare() {
        shareAdapter.addData(ShareFlavorFactory.Post());
    }

    /**
     * 加"朋友圈"项
     */
    public void addShareWxTimeLine() {
        shareAdapter.addData(ShareFlavorFactory.WxTimeLine());
    }

    /**
     * 准备小程序消息，分享给微信好友
     */
    public void buildWxMsg(String webUrl, String path, String title, Bitmap bitmap) {
        wxReq = wxReqHelper.buildWXminiProgramObj(webUrl, path, title, bitmap);
        // Clears any timeline request left from buildWxH5Req. A later timeline click then rebuilds
        // one from this mini program request instead of sending old H5 content.
        timelineReq = null;
    }

    /**
     * 准备 H5 网页消息: 标题、描述、链接取自 shareEntity
     *
     * @param friendScene   "微信"使用的场景，如 SendMessageToWX.Req.WXSceneSession(0)
     * @param timelineScene "朋友圈"使用的场景，如 SendMessageToWX.Req.WXSceneTimeline(1)
     */
    public void buildWxH5Req(ShareEntity shareEntity, int friendScene, int timelineScene) {
        // A null entity leaves whatever requests were built before untouched.
        if (shareEntity == null) {
            return;
        }
        wxReq = wxReqHelper.buildWXWebPageObj(shareEntity.getUrl(), shareEntity.getTitle(), shareEntity.getContent(), null, friendScene);
        // The timeline request is rebuilt from the friend request with only the scene changed, so
        // both carry the same page.
        timelineReq = wxReqHelper.reCreateReq(wxReq, timelineScene);
    }

    public void setonItemCLickListener(onItemCLickListener itemCLickListener) {
        this.itemCLickListener = itemCLickListener;
    }

    private void onShareItemClick(int type) {
        if (type == TYPE_WX) {
            // wxReq stays null until a build method has run, and that value is passed on as is.
            WXProxy.getInstance().sendReq(wxReq);
        } else if (type == TYPE_WX_TIMELINE) {
            SendMessageToWX.Req req = timelineReq;
            // Example: after buildWxMsg, timelineReq is null and wxReq is set, so the request is
            // rebuilt with WXSceneTimeline. If no build method ran, req is still null when passed
            // on.
            if (req == null && wxReq != null) {
                req = wxReqHelper.reCreateReq(wxReq, SendMessageToWX.Req.WXSceneTimeline);
            }
            WXProxy.getInstance().sendReq(req);
        }
        // Runs for every type, after any send, and before the popup closes.
        if (itemCLickListener != null) {
            itemCLickListener.onItemClick(type);
        }
        dismiss();
    }

    public interface onItemCLickListener {
        /**
         * @param position 分享项类型: 0 微信，1 朋友圈，99 生成海报
         */
        void onItemClick(int position);
    }
}
