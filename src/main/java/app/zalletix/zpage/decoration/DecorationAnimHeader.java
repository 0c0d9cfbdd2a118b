/*
 * Pull-down header for SmartRefreshLayout that shows drawable frames as the user drags and
 * animates them while refreshing. During a drag, onMoving maps the offset past visibleOffset to
 * one refresh_pre_ frame and forwards progress to the optional onMoving and onMovingOffset
 * listeners. On release, an endlessly repeating ValueAnimator steps through refresh_15 to
 * refresh_69. onFinish stops it on success, and detach and attach pause and resume it through
 * resumeOnAttach.
 */
package app.zalletix.zpage.decoration;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class DecorationAnimHeader extends InternalAbstract implements RefreshHeader {
    /**
     * Drag distance, the sum of the dp_50 and dp_10 dimensions, below which no preview frame is
     * picked.
     */
    private int visibleOffset = Decoration.getDistance(R.dimen.dp_50) + Decoration.getDistance(R.dimen.dp_10);

    @BindView(R.id.animImage)
    ImageView animImage;
    @BindView(R.id.parent)
    ConstraintLayout parent;

    private onMoving onMoving;
    private onMovingOffset onMovingOffset;

    private ValueAnimator valueAnimator;
    private boolean resumeOnAttach;

    public DecorationAnimHeader(Context context) {
        this(context, null);
    }

    public DecorationAnimHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorationAnimHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translate style moves the header along with the content rather than scaling it.
        mSpinnerStyle = SpinnerStyle.Translate;
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_decoration_header_anim, this));
        // Each animated value from 15 to 69 becomes the numeric suffix of a refresh_ drawable,
        // looping linearly every 3000 ms.
        valueAnimator = ValueAnimator.ofInt(15, 69);
        valueAnimator.setDuration(3000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(valueAnimator -> {
            int index = (int) valueAnimator.getAnimatedValue();
            animImage.setImageResource(getRes("refresh_", index + ""));
        });
    }

    public void setBg(int color) {
        if (parent != null) {
            parent.setBackgroundColor(color);
        }
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (isDragging) {
            // Progress sent to onMoving is clamped to 0..1 while dragging; after release, and
            // always for onMovingOffset, percent is passed unclamped.
            double progress = percent > 1 ? 1f : percent < 0f ? 0f : percent;
            if (onMoving != null) {
                onMoving.onListener(isDragging, (float) progress);
            }
            if (onMovingOffset != null) {
                onMovingOffset.onOffsetListener(isDragging, percent, offset, height);
            }
            // Only offsets between visibleOffset and the header height choose a frame.
            if (offset >= visibleOffset && offset <= height) {
                // Integer percentage of the range past visibleOffset, scaled by 0.57 and
                // truncated. Example: visibleOffset 60 px, height 160 px and offset 110 px give
                // 50*100/100 = 50, then 28.5, so refresh_pre_28.
                int process = (int) ((offset - visibleOffset) * 100 / (height - visibleOffset) * 0.57);
                if (process <= 57) {
                    // Single digits are zero-padded, so names run refresh_pre_00 to
                    // refresh_pre_09.
                    if (process < 10) {
                        animImage.setImageResource(getRes("refresh_pre_", "0" + process));
                    } else {
                        animImage.setImageResource(getRes("refresh_pre_", process + ""));
                    }
                } else {
                    if (offset < visibleOffset) {
                        animImage.setImageResource(getRes("refresh_pre_", "00"));
                    }
                }
            }
        } else {
            if (onMoving != null) {
                onMoving.onListener(isDragging, percent);
            }
            if (onMovingOffset != null) {
                onMovingOffset.onOffsetListener(isDragging, percent, offset, height);
            }
        }
    }

    /**
     * Looks up a drawable by name at runtime in the app's package; a name that does not exist
     * yields 0.
     */
    private int getRes(String perfix, String lable) {
        String resTag = perfix + lable;
        return getResources().getIdentifier(resTag, "drawable", getContext().getPackageName());
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        super.onReleased(layout, height, maxDragHeight);
        // Cancelling first makes every release restart from the first frame, even if an earlier
        // run is still going.
        if (valueAnimator != null) {
            if (valueAnimator.isStarted()) {
                valueAnimator.cancel();
            }
            valueAnimator.start();
        }

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Success stops the animation and returns 0 so the header closes at once; failure returns
        // Integer.MAX_VALUE as the close delay, so the header effectively stays open with the
        // animation still running.
        if (success) {
            resumeOnAttach = false;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            return 0;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only an animation that was running when the view was detached.
        if (resumeOnAttach && valueAnimator != null) {
            resumeOnAttach = false;
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates while detached and remembers to restart them on the next attach.
        if (valueAnimator != null && valueAnimator.isStarted()) {
            resumeOnAttach = true;
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setOnMoving(DecorationAnimHeader.onMoving onMoving) {
        this.onMoving = onMoving;
    }

    public void setOnMovingOffset(DecorationAnimHeader.onMovingOffset onMovingOffset) {
        this.onMovingOffset = onMovingOffset;
    }

    public interface onMoving {
        void onListener(boolean isDragging, float percent);

    }

    public interface onMovingOffset {
        void onOffsetListener(boolean isDragging, float percent, int offset, int height);
    }
}
