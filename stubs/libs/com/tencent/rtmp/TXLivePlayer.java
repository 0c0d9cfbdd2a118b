// Stand-in for LiteAV's com.tencent.rtmp.TXLivePlayer: the real one decodes the stream natively and
// renders into a TXCloudVideoView. There is no decoder here: the player keeps the URL, the type and the
// view it was given and its playing state, and draws nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private static final String TAG = "TXLivePlayer";

    /** FLV 直播流 */
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private TXCloudVideoView playerView;
    private String playUrl;
    private int playType;
    private boolean playing;

    public TXLivePlayer(Context context) {
        // 没有原生播放器, 不需要 context
    }

    /** 设置渲染用的 view */
    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /** 开始播放, 0 表示已开始, -1 表示地址为空 */
    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        playUrl = url;
        playType = type;
        playing = true;
        Log.w(TAG, "play " + playUrl + " (type " + playType + ") into " + playerView
                + ": no decoder here, nothing is rendered");
        return 0;
    }

    /** 停止播放; isNeedClearLastImg 为 true 时清掉 view 上的最后一帧 */
    public int stopPlay(boolean isNeedClearLastImg) {
        if (playing) {
            Log.i(TAG, "stop " + playUrl);
        }
        playing = false;
        playUrl = null;
        if (isNeedClearLastImg && playerView != null) {
            playerView.invalidate();
        }
        return 0;
    }
}
