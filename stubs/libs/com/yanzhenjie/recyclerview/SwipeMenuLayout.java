/*
 * Stand-in for SwipeRecyclerView 1.3.2's SwipeMenuLayout with an ItemDragListener added (the served one has
 * none): a row whose content slides sideways to show a left or right menu (children found by the
 * contentViewId / leftViewId / rightViewId attributes, else by the ids swipe_content / swipe_left /
 * swipe_right). It keeps every member the app and the served SwipeMenu / SwipeRecyclerView call, and tells the
 * ItemDragListener when a menu opens or closes.
 */
package com.yanzhenjie.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.yanzhenjie.recyclerview.x.R;

public class SwipeMenuLayout extends FrameLayout implements Controller {
    private static final int DEFAULT_SCROLLER_DURATION = 200;

    /** 菜单打开/关闭的回调 */
    public interface ItemDragListener {
        void onMenuOpen();

        void onMenuClose();
    }

    private int mLeftViewId;
    private int mContentViewId;
    private int mRightViewId;
    private View mLeftView;
    private View mContentView;
    private View mRightView;

    /** 松手时露出超过菜单宽度的这个比例就打开 */
    private float mOpenPercent = 0.5f;
    private int mScrollerDuration = DEFAULT_SCROLLER_DURATION;
    private boolean mSwipeEnable = true;
    private ItemDragListener mItemDragListener;
    private boolean mOpenNotified;

    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
        mLeftViewId = a.getResourceId(R.styleable.SwipeMenuLayout_leftViewId, R.id.swipe_left);
        mContentViewId = a.getResourceId(R.styleable.SwipeMenuLayout_contentViewId, R.id.swipe_content);
        mRightViewId = a.getResourceId(R.styleable.SwipeMenuLayout_rightViewId, R.id.swipe_right);
        a.recycle();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftView = findViewById(mLeftViewId);
        mContentView = findViewById(mContentViewId);
        mRightView = findViewById(mRightViewId);
        if (mContentView == null && getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    public void setOpenPercent(float openPercent) {
        mOpenPercent = openPercent;
    }

    public void setScrollerDuration(int scrollerDuration) {
        mScrollerDuration = scrollerDuration;
    }

    public void setItemDragListener(ItemDragListener itemDragListener) {
        mItemDragListener = itemDragListener;
    }

    //<editor-fold desc="菜单">
    public boolean hasLeftMenu() {
        return hasItems(mLeftView);
    }

    public boolean hasRightMenu() {
        return hasItems(mRightView);
    }

    private static boolean hasItems(View menu) {
        return menu != null && (!(menu instanceof ViewGroup) || ((ViewGroup) menu).getChildCount() > 0);
    }

    private int leftWidth() {
        return hasLeftMenu() ? mLeftView.getWidth() : 0;
    }

    private int rightWidth() {
        return hasRightMenu() ? mRightView.getWidth() : 0;
    }

    @Override
    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    public boolean isLeftCompleteOpen() {
        return leftWidth() > 0 && getScrollX() <= -leftWidth();
    }

    public boolean isRightCompleteOpen() {
        return rightWidth() > 0 && getScrollX() >= rightWidth();
    }

    public void smoothOpenLeftMenu(int duration) {
        if (hasLeftMenu()) {
            smoothScrollTo(-leftWidth(), duration);
            notifyOpen(true);
        }
    }

    public void smoothOpenRightMenu(int duration) {
        if (hasRightMenu()) {
            smoothScrollTo(rightWidth(), duration);
            notifyOpen(true);
        }
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0, mScrollerDuration);
        notifyOpen(false);
    }

    private void notifyOpen(boolean open) {
        if (mOpenNotified != open) {
            mOpenNotified = open;
            if (mItemDragListener != null) {
                if (open) {
                    mItemDragListener.onMenuOpen();
                } else {
                    mItemDragListener.onMenuClose();
                }
            }
        }
    }

    private void smoothScrollTo(int x, int duration) {
        stopAnimation();
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /** 只在菜单宽度内滑动 */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(-leftWidth(), Math.min(x, rightWidth())), 0);
    }
    //</editor-fold>

    //<editor-fold desc="布局">
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int contentRight = l;
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        if (mContentView != null) {
            contentRight = l + mContentView.getMeasuredWidth();
            mContentView.layout(l, t, contentRight, t + mContentView.getMeasuredHeight());
            height = mContentView.getMeasuredHeight();
        }
        // 左菜单在内容左边外侧，右菜单在右边外侧
        if (mLeftView != null) {
            layoutMenu(mLeftView, l - mLeftView.getMeasuredWidth(), t, height);
        }
        if (mRightView != null) {
            layoutMenu(mRightView, contentRight, t, height);
        }
    }

    private void layoutMenu(View menu, int left, int top, int height) {
        if (menu.getMeasuredHeight() != height) {
            menu.measure(MeasureSpec.makeMeasureSpec(menu.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        menu.layout(left, top, left + menu.getMeasuredWidth(), top + height);
    }
    //</editor-fold>

    //<editor-fold desc="触摸">
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                stopAnimation();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mSwipeEnable && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && canSwipe(dx)) {
                    startDrag(ev);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
                // 菜单开着时点内容：只关菜单
                if (isMenuOpen() && !mDragging && mContentView != null && inContent(ev)) {
                    smoothCloseMenu();
                    return true;
                }
                return false;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = ev.getX() - mDownX;
                    if (mSwipeEnable && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY) && canSwipe(dx)) {
                        startDrag(ev);
                    }
                }
                if (mDragging) {
                    scrollBy((int) (mLastX - ev.getX()), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    settle(mVelocityTracker.getXVelocity());
                }
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    /** dx < 0 向左滑：露出右菜单或收起左菜单 */
    private boolean canSwipe(float dx) {
        return dx < 0 ? (hasRightMenu() || getScrollX() < 0) : (hasLeftMenu() || getScrollX() > 0);
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** 松手：快速甩动按方向开/关，否则按露出比例 */
    private void settle(float velocityX) {
        int x = getScrollX();
        if (x > 0) {
            if (velocityX < -mMinFlingVelocity || (Math.abs(velocityX) < mMinFlingVelocity && x >= rightWidth() * mOpenPercent)) {
                smoothOpenRightMenu(mScrollerDuration);
            } else {
                smoothCloseMenu();
            }
        } else if (x < 0) {
            if (velocityX > mMinFlingVelocity || (Math.abs(velocityX) < mMinFlingVelocity && -x >= leftWidth() * mOpenPercent)) {
                smoothOpenLeftMenu(mScrollerDuration);
            } else {
                smoothCloseMenu();
            }
        } else {
            notifyOpen(false);
        }
    }

    private boolean inContent(MotionEvent ev) {
        float x = ev.getX() + getScrollX();
        return x >= mContentView.getLeft() && x <= mContentView.getRight();
    }
    //</editor-fold>
}
