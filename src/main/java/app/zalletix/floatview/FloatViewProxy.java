/*
 * Base for views floated inside a parent ViewGroup: the constructor builds the subclass view
 * through getChildView, hides it and adds it to the parent, and show and hide toggle it. When
 * needMove returns true and childViewFLP is set, the view can be dragged within the parent and
 * snaps to the nearer side edge on release. A release without a drag becomes a click routed to
 * OnFloatViewClickListener.
 */
package app.zalletix.floatview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public abstract class FloatViewProxy {
    protected View childView;
    protected ViewGroup mParentView;
    protected Context context;

    public FloatViewProxy(ViewGroup parentView) {
        mParentView = parentView;
        // context is assigned before getChildView, which inflates with it; getChildView runs
        // before any subclass constructor body or field initializer.
        context = mParentView.getContext();
        childView = getChildView();
        childView.setVisibility(View.GONE);
        // The listener field is read at click time, so it may be set after construction.
        childView.setOnClickListener(view -> {
            if (null != onFloatViewClickListener) {
                onFloatViewClickListener.onClick(childView);
            }
        });
        if (needMove()) {
            addTouchFloat();
        }
        parentView.addView(childView);
    }

    boolean isMove = false;

    private void addTouchFloat() {
        if (null != childViewFLP) {
            // Sizes and screen positions are known only after layout. They are captured on the
            // first global layout, after which the observer removes itself and installs the touch
            // listener.
            childView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] ints = new int[2];
                    mParentView.getLocationOnScreen(ints);
                    parentL = ints[0];
                    parentT = ints[1];
                    parentWidth = mParentView.getWidth();
                    parentHeight = mParentView.getHeight();
                    childWidth = childView.getWidth();
                    childWidthHalf = childWidth / 2;
                    childHeight = childView.getHeight();
                    childHeightHalf = childHeight / 2;
                    childView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    childView.setOnTouchListener((view, motionEvent) -> {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                firstX = motionEvent.getRawX();
                                firstY = motionEvent.getRawY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Once a drag passes 10 raw pixels, isMove stays true until
                                // release, so later small moves still follow the finger.
                                if (isMove || Math.abs(firstX - motionEvent.getRawX()) > 10 || Math.abs(firstY - motionEvent.getRawY()) > 10) {
                                    isMove = true;
                                    // Centres the child under the finger in parent coordinates;
                                    // for example, raw X 500, parent left 0 and child width 200
                                    // give newLeft 400.
                                    float newLeft = motionEvent.getRawX() - parentL - childWidthHalf;
                                    float newTop = motionEvent.getRawY() - parentT - childHeightHalf;
                                    // 不超出父布局的两侧和顶部、底部
                                    if (newLeft > 0 && newLeft < parentWidth - childWidth && newTop > 0 && newTop < parentHeight - childHeight) {
                                        // Top-start gravity with zero right and bottom margins
                                        // turns the left and top margins into an absolute offset.
                                        // A position touching or past any parent edge is ignored,
                                        // so the view keeps its last valid place.
                                        childViewFLP.gravity = Gravity.START | Gravity.TOP;
                                        childViewFLP.bottomMargin = 0;
                                        childViewFLP.rightMargin = 0;
                                        childViewFLP.topMargin = (int) newTop;
                                        childViewFLP.leftMargin = (int) newLeft;
                                        childView.setLayoutParams(childViewFLP);
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if (isMove) {
                                    isMove = false;
                                    // Snaps to the nearer side: with parent width 1080 and child
                                    // width 200, leftMargin 600 is not below 540, so it becomes
                                    // 880.
                                    if (childViewFLP.leftMargin < parentWidth / 2) {
                                        childViewFLP.leftMargin = 0;
                                    } else {
                                        childViewFLP.leftMargin = (int) (parentWidth - childWidth);
                                    }
                                    childView.setLayoutParams(childViewFLP);
                                } else {
                                    // A release without a drag becomes a click, which reaches the
                                    // listener set in the constructor.
                                    childView.performClick();
                                }
                                break;
                        }
                        // Every event is consumed here.
                        return true;
                    });
                }
            });
        }
    }

    private float firstX;
    private float firstY;
    private float parentL;
    private float parentT;
    private float parentWidth;
    private float parentHeight;
    private float childWidth;
    private float childHeight;
    private float childWidthHalf;
    private float childHeightHalf;
    protected LinearLayout.LayoutParams childViewFLP;


    abstract View getChildView();

    public void show() {
        if (null != childView) {
            childView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (null != childView) {
            childView.setVisibility(View.GONE);
        }
    }

    public interface OnFloatViewClickListener {
        void onClick(View childView);
    }

    protected OnFloatViewClickListener onFloatViewClickListener;

    public void setOnFloatViewClickListener(OnFloatViewClickListener onFloatViewClickListener) {
        this.onFloatViewClickListener = onFloatViewClickListener;
    }

    public void setData(Object... datas){}

    /**
     * Dragging is off unless a subclass returns true.
     */
    protected boolean needMove() {
        return false;
    }
}
