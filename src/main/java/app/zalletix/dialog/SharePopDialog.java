package app.zalletix.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShareEntity;
import app.zalletix.sdk.WXProxy;
import app.zalletix.sdk.WxReqHelper;
import app.draleria.bussinessutils.base.BasePopupWindow;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 分享弹窗: 默认只有"微信好友"(位置 0)，addShareWxTimeLine() 加"朋友圈"(位置 1)，
 * addPostShare() 加"生成海报"(位置 99)。
 * 微信项: 先发送 buildWxMsg/buildWxH5Req 准备好的消息(没准备就不发)，再回调监听；海报项只回调监听。
 * 弹出时页面变暗，调用方用 setOnDismissListener(activity) 恢复。
 */
public class SharePopDialog extends BasePopupWindow implements View.OnClickListener {

    public static final int POSITION_WX = 0;
    public static final int POSITION_WX_TIMELINE = 1;
    public static final int POSITION_POSTER = 99;

    private WxReqHelper wxReqHelper;
    /** 发给好友的消息 */
    private SendMessageToWX.Req wxReq;
    /** 发到朋友圈的消息 */
    private SendMessageToWX.Req timelineReq;
    private onItemCLickListener itemCLickListener;

    public SharePopDialog(Context context) {
        this(context, 0);
    }

    public SharePopDialog(Context context, int animStyle) {
        super(context, R.layout.pop_share, animStyle);
    }

    @Override
    public void initView() {
        wxReqHelper = new WxReqHelper();
    }

    @Override
    public void initListener() {
        mContentView.findViewById(R.id.tv_share_wx).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_share_timeline).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_share_poster).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mContext instanceof Activity) {
            lightOff((Activity) mContext);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 显示"生成海报"项
     */
    public void addPostShare() {
        mContentView.findViewById(R.id.tv_share_poster).setVisibility(View.VISIBLE);
    }

    /**
     * 显示"朋友圈"项
     */
    public void addShareWxTimeLine() {
        mContentView.findViewById(R.id.tv_share_timeline).setVisibility(View.VISIBLE);
    }

    /**
     * 准备小程序消息，分享给微信好友
     */
    public void buildWxMsg(String webUrl, String path, String title, Bitmap bitmap) {
        wxReq = wxReqHelper.buildWXminiProgramObj(webUrl, path, title, bitmap);
        timelineReq = null;
    }

    /**
     * 准备 H5 网页消息: 标题、描述、链接取自 shareEntity
     *
     * @param friendScene   "微信好友"使用的场景，如 SendMessageToWX.Req.WXSceneSession(0)
     * @param timelineScene "朋友圈"使用的场景，如 SendMessageToWX.Req.WXSceneTimeline(1)
     */
    public void buildWxH5Req(ShareEntity shareEntity, int friendScene, int timelineScene) {
        if (shareEntity == null) {
            return;
        }
        wxReq = wxReqHelper.buildWXWebPageObj(shareEntity.getUrl(), shareEntity.getTitle(), shareEntity.getContent(), null, friendScene);
        timelineReq = wxReqHelper.reCreateReq(wxReq, timelineScene);
    }

    public void setonItemCLickListener(onItemCLickListener itemCLickListener) {
        this.itemCLickListener = itemCLickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int position;
        if (id == R.id.tv_share_wx) {
            position = POSITION_WX;
            WXProxy.getInstance().sendReq(wxReq);
        } else if (id == R.id.tv_share_timeline) {
            position = POSITION_WX_TIMELINE;
            SendMessageToWX.Req req = timelineReq != null ? timelineReq
                    : (wxReq != null ? wxReqHelper.reCreateReq(wxReq, SendMessageToWX.Req.WXSceneTimeline) : null);
            WXProxy.getInstance().sendReq(req);
        } else {
            position = POSITION_POSTER;
        }
        if (itemCLickListener != null) {
            itemCLickListener.onItemClick(position);
        }
        dismiss();
    }

    public interface onItemCLickListener {
        void onItemClick(int position);
    }
}
