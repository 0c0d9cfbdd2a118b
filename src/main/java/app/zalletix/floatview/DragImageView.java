/*
 * A vertically draggable image: onMeasure records its size and resting top, and onTouchEvent moves
 * it with layout() once a finger has dragged more than 10 pixels. A touch that never passed that
 * threshold becomes a click on release. isDrag() lets callers ask whether the latest gesture was a
 * drag, because the flag is cleared only on the next ACTION_DOWN.
 */
package app.zalletix.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.zalletix.common.utils.DisplayUtils;
import app.zalletix.zpage.commission.util.LogNUtil;

public class DragImageView extends ImageView {
    private int screenWidth;
    private int screenHeight;
    private float downX;
    private float downY;
    private int width;
    private int height;
    /**
     * Resting top edge, used as the lowest allowed position; if it is still 0 when a drag starts,
     * the first move reads it again.
     */
    private int top;
    private boolean isDrag = false;
    private Context context;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        top = getTop();
        screenWidth = DisplayUtils.getScreenW(context);
        screenHeight = DisplayUtils.getScreenH(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Set once a move passes the threshold and cleared on ACTION_UP, so that release can tell a
     * drag from a tap.
     */
    boolean moved = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the touch goes on to its parent.
        if (isEnabled() == true) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (moved) {
                        moved = false;
                    } else {
                        performClick();
                        LogNUtil.error("return performClick");
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float changedX = event.getX() - downX;
                    float changedY = event.getY() - downY;
                    // A move under 10 pixels on both axes neither moves the view nor cancels the
                    // click.
                    if ((Math.abs(changedX) > 10 || Math.abs(changedY) > 10)) {
                        moved = true;
                        isDrag = true;
                        int topMargin = (int) (getTop() + changedY);
                        if (this.top == 0) {
                            this.top = getTop();
                        }
                        int bottomMargin = topMargin + height;
                        // The top is clamped at 350 pixels. A move whose bottom would pass the
                        // resting top plus the height keeps the view at its current top. Example:
                        // resting top 1000, height 100, current top 900 and changedY 150 give
                        // 1050–1150; 1150 exceeds 1100, so the view stays at 900–1000. With
                        // changedY -600 the top would be 300, which is raised to 350 and gives
                        // 350–450.
                        if (topMargin < 350) {
                            topMargin = 350;
                            bottomMargin = topMargin + height;
                        } else if (bottomMargin > this.top + height) {
                            bottomMargin = getTop() + height;
                            topMargin = bottomMargin - height;
                        }
                        LogNUtil.error("ACTION_MOVE: " + topMargin + "---" + bottomMargin);
                        layout(getLeft(), topMargin, getRight(), bottomMargin);
                    }
                    break;
            }
            LogNUtil.error("return true");
            return true;
        }
        return false;
    }
}
