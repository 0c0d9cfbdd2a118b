/*
 * Shows floating windows through EasyFloat from a lazily created singleton: a live-stream player
 * window tagged "live" and a share-earnings badge tagged "earn". The live window keeps its player
 * and view in fields, so the close button, the video tap and outside callers can all stop playback
 * through releaseVideoPlayer.
 */
package app.zalletix.floatview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class FloatUtils {
    private onShareClickListener listener;

    public interface onShareClickListener {
        void onShareClick();
    }
    /**
     * Created on first call and reused afterwards, so the player fields hold the most recent live
     * window.
     */
    public static FloatUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FloatUtils();
        }
        return INSTANCE;
    }

    private static FloatUtils INSTANCE;
    private TXCloudVideoView mVideoView;
    private TXLivePlayer mLivePlayer;


    public void showLiveFloat(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) return;
        // An empty or null URL shows nothing. The window is anchored 50 pixels left of and 380
        // above the bottom-end corner, and RESULT_SIDE slides it to the nearest side after a drag.
        EasyFloat.with(activity).setTag("live").setLayout(R.layout.float_live, view -> {
            view.findViewById(app.eldatix.hongtong.R.id.iv_close).setOnClickListener(v -> {
                releaseVideoPlayer();
                EasyFloat.hide(activity,"live");
            });
            // Tapping the video stops it and finishes the host activity, while the close button
            // stops it and only hides the window.
            view.findViewById(R.id.video_view).setOnClickListener(v -> {
                releaseVideoPlayer();
                activity.finish();
            });
            mVideoView = view.findViewById(R.id.video_view);
            mLivePlayer = new TXLivePlayer(activity);
            mLivePlayer.setPlayerView(mVideoView);
            mLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        }).setGravity(Gravity.END | Gravity.BOTTOM, -50, -380).setSidePattern(SidePattern.RESULT_SIDE).show();
    }

    public void releaseVideoPlayer() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (null != mVideoView) {
            mVideoView.onDestroy();
        }

    }

    public void showShareEarnFloat(Activity activity,String shareEarn,onShareClickListener listener) {
        // The badge shows the amount after a yen sign, cannot be dragged and forwards taps to the
        // listener passed here; an empty amount shows nothing.
        if (TextUtils.isEmpty(shareEarn)) return;
        EasyFloat.with(activity).setTag("earn").setLayout(R.layout.float_shareeran, view -> {
            TextView tvEarn = view.findViewById(R.id.tv_earn);
            tvEarn.setText("\u00A5"+shareEarn);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onShareClick();
                    }
                }
            });
        }).setGravity(Gravity.END | Gravity.BOTTOM, -30,-400).setSidePattern(SidePattern.RESULT_SIDE).setDragEnable(false).show();
    }



}
