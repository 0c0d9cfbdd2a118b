/*
 * Video player that adds optional rounded top corners, a start-play callback and like/share
 * buttons that are visible only in the fullscreen top bar. Fullscreen runs in a second instance,
 * so two static weak references link the windowed source to its fullscreen copy.
 * startWindowFullscreen records the source, setUp on the copy takes the source's module id and
 * like state, and like or share taps on the copy reach the source's listener. setRelationData on
 * the source also refreshes the copy. reportEvent sends a tracking event with the module id and
 * the current video URL.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.entity.resulte.DecorationVideoRelationEntity;

import cn.jzvd.JZVideoPlayerStandard;

import com.belrotia.point.BPSDK;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 装修视频播放器：上方两角可设圆角；开始播放、点赞、分享回调给 OnVideoListener；
 * 全屏时（播放器会另建一个本类的实例）顶部显示点赞数和分享，点击交给原来那个播放器的监听
 */
public class MyDecorationJZVideo extends JZVideoPlayerStandard {

    /**
     * 进入全屏前的播放器，全屏实例的点赞、分享通过它回调
     */
    private static WeakReference<MyDecorationJZVideo> fullscreenSource = new WeakReference<>(null);
    /**
     * 当前全屏的实例
     */
    private static WeakReference<MyDecorationJZVideo> fullscreenPlayer = new WeakReference<>(null);

    /**
     * Top-corner radii in pixels; 0 or less on both sides skips clipping.
     */
    private int leftTopRadius;
    private int rightTopRadius;
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    private int moduleId;
    private OnVideoListener onVideoListener;
    private DecorationVideoRelationEntity relationData;

    private TextView likeView;
    private TextView shareView;

    public MyDecorationJZVideo(Context context) {
        super(context);
    }

    public MyDecorationJZVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The buttons start hidden; setUp shows them only in fullscreen mode.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        likeView = createTopText(context, "点赞");
        shareView = createTopText(context, "分享");
        likeView.setOnClickListener(v -> {
            // In fullscreen the source's listener and data are used, and anywhere else this
            // instance's own. A like needs relation data; a share does not.
            MyDecorationJZVideo source = getListenerOwner();
            if (source != null && source.onVideoListener != null && source.relationData != null) {
                source.onVideoListener.onLike(source.relationData);
            }
        });
        shareView.setOnClickListener(v -> {
            MyDecorationJZVideo source = getListenerOwner();
            if (source != null && source.onVideoListener != null) {
                source.onVideoListener.onShare();
            }
        });
        // Without a top bar, the buttons are created but never added.
        if (topContainer != null) {
            topContainer.addView(likeView);
            topContainer.addView(shareView);
        }
        showFullscreenActions(false);
    }

    private TextView createTopText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * 全屏实例的回调交给进入全屏前的播放器
     */
    private MyDecorationJZVideo getListenerOwner() {
        // Returns null in fullscreen when the source has already been collected, and the taps then
        // do nothing.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            return fullscreenSource.get();
        }
        return this;
    }

    private void showFullscreenActions(boolean show) {
        if (likeView != null) {
            likeView.setVisibility(show ? VISIBLE : GONE);
            shareView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        boolean fullscreen = screen == SCREEN_WINDOW_FULLSCREEN;
        showFullscreenActions(fullscreen);
        if (fullscreen) {
            // Lets setRelationData on the source reach this copy.
            fullscreenPlayer = new WeakReference<>(this);
            MyDecorationJZVideo source = fullscreenSource.get();
            if (source != null) {
                moduleId = source.moduleId;
                showRelation(source.relationData);
            }
        }
    }

    @Override
    public void startWindowFullscreen() {
        // Recorded before the base call, because setUp on the fullscreen copy reads it to copy the
        // module id and like state.
        fullscreenSource = new WeakReference<>(this);
        super.startWindowFullscreen();
    }

    @Override
    public void startVideo() {
        // Listeners hear about playback only after the base player has started.
        super.startVideo();
        if (onVideoListener != null) {
            onVideoListener.onStartPlay();
        }
    }

    public void setLeftTopRadius(int leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
        invalidate();
    }

    public void setRightTopRadius(int rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no radius, drawing skips the clip path.
        if (leftTopRadius <= 0 && rightTopRadius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        clipPath.reset();
        clipRect.set(0, 0, getWidth(), getHeight());
        // The radii go in pairs for top-left, top-right, bottom-right and bottom-left, so the
        // bottom corners stay square.
        clipPath.addRoundRect(clipRect, new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, 0, 0, 0, 0}, Path.Direction.CW);
        // Restoring to the saved count keeps the clip from affecting later drawing.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setOnVideoListener(OnVideoListener onVideoListener) {
        this.onVideoListener = onVideoListener;
    }

    /**
     * 点赞数、是否点赞；全屏中也同步到全屏的播放器
     */
    public void setRelationData(DecorationVideoRelationEntity relationData) {
        this.relationData = relationData;
        showRelation(relationData);
        MyDecorationJZVideo player = fullscreenPlayer.get();
        // Pushes the data only to a copy whose source is this instance, never to itself.
        if (player != null && player != this && fullscreenSource.get() == this) {
            player.showRelation(relationData);
        }
    }

    private void showRelation(DecorationVideoRelationEntity data) {
        if (likeView == null || data == null) {
            return;
        }
        // The count is shown only when liked and non-empty and not "0": liked with "12" shows 12
        // in the highlight color, while not liked with "12" shows 点赞 in white.
        boolean liked = "1".equals(data.getIsCustomerLike());
        String likes = data.getVideoLikes();
        likeView.setText(TextUtils.isEmpty(likes) || "0".equals(likes) || !liked ? "点赞" : likes);
        likeView.setTextColor(liked ? Color.parseColor("#F23D3D") : Color.WHITE);
    }

    /**
     * 埋点，带上模块 id 和视频地址
     */
    public void reportEvent(String eventName) {
        Map<String, Object> map = new HashMap<>();
        map.put("module_id", moduleId);
        // The URL is added only when data sources are set and the current URL is non-null.
        if (dataSourceObjects != null) {
            Object url = getCurrentUrl();
            if (url != null) {
                map.put("video_url", url.toString());
            }
        }
        BPSDK.getInstance().track(getContext(), eventName, map);
    }

    public interface OnVideoListener {
        void onStartPlay();

        void onLike(DecorationVideoRelationEntity data);

        void onShare();
    }
}
