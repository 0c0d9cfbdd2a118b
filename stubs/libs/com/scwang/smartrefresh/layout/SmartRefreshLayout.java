/*
 * Stand-in for SmartRefreshLayout 1.1.x's SmartRefreshLayout: a ViewGroup that hosts one content child, a header
 * above it and a footer below it. Pulling down at the top of the content past the header's height refreshes,
 * pulling up at the bottom past the footer's height (or, with auto load-more, scrolling to the bottom) loads more;
 * the listeners are called, and finishRefresh / finishLoadMore close the header / footer again.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    /** 拖动阻尼：手指移动距离 × DRAG_RATE = 头/底露出的距离 */
    private static final float DRAG_RATE = 0.5f;
    /** 最大拖动高度 = 头/底高度 × MAX_DRAG_RATE */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIM_DURATION = 250;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** 代码设置过 setEnableLoadMore 后，设置监听不再自动打开加载 */
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    /** >0 头部露出的高度，<0 底部露出的高度 */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    //<editor-fold desc="子视图">
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里写的头/底按类型认领，其余第一个子视图是内容
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof RefreshInternal)) {
            mContent = child;
        }
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderHeight = 0;
        if (header != null) {
            addView(header.getView(), 0, internalParams(header.getView()));
        }
    }

    /** The header in use, or null when none is set. */
    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        mFooterHeight = 0;
        if (footer != null) {
            addView(footer.getView(), internalParams(footer.getView()));
            footer.setNoMoreData(mNoMoreData);
        }
    }

    private ViewGroup.LayoutParams internalParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp != null ? generateLayoutParams(lp) : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    //</editor-fold>

    //<editor-fold desc="测量与布局">
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeaderHeight = measureInternal(mHeader, innerWidth, mHeaderHeight);
        }
        if (mFooter != null) {
            mFooterHeight = measureInternal(mFooter, innerWidth, mFooterHeight);
        }
    }

    /** 测量头/底，高度变化时通知 onInitialized；没有高度时按 60dp 算 */
    private int measureInternal(RefreshInternal internal, int widthSpec, int oldHeight) {
        View view = internal.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int height = view.getMeasuredHeight();
        if (height <= 0) {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        }
        if (height != oldHeight) {
            internal.onInitialized(this, height, (int) (height * MAX_DRAG_RATE));
        }
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
            bottom = ct + mContent.getMeasuredHeight() + lp.bottomMargin;
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - mHeaderHeight, left + header.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + mFooterHeight);
        }
        applySpinner();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /** 子 View 的布局参数：带外边距（内容的边距参与测量与布局） */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
    //</editor-fold>

    //<editor-fold desc="拖动">
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // 子视图不要的触摸：能拉时接下整串事件
            trackDrag(ev);
            return canPullDown() || canPullUp();
        }
        if (action == MotionEvent.ACTION_MOVE && !mDragging) {
            trackDrag(ev);
        }
        if (!mDragging) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            float dy = (ev.getY() - mDownY) * DRAG_RATE;
            int spinner;
            if (mSpinner >= 0 && dy >= 0 && mHeader != null) {
                spinner = (int) Math.min(dy, mHeaderHeight * MAX_DRAG_RATE);
            } else if (mSpinner <= 0 && dy <= 0 && mFooter != null) {
                spinner = (int) Math.max(dy, -mFooterHeight * MAX_DRAG_RATE);
            } else {
                spinner = 0;
            }
            moveSpinner(spinner, true);
            if (mHeader != null && spinner > 0 && mHeader.isSupportHorizontalDrag() && getWidth() > 0) {
                mHeader.onHorizontalDrag(ev.getX() / getWidth(), (int) ev.getX(), getWidth());
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            onRelease();
        }
        return true;
    }

    /** 竖向移动超过 slop，且内容已到顶（下拉）或到底（上拉）时开始拖动 */
    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)
                        && (dy > 0 ? canPullDown() : canPullUp())) {
                    mDragging = true;
                    // 从越过 slop 的位置开始算拖动距离
                    mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
                }
                break;
            default:
                break;
        }
    }

    private boolean canPullDown() {
        return mEnableRefresh && mHeader != null && mState == RefreshState.None && !canContentScroll(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && mFooter != null && mState == RefreshState.None && !canContentScroll(1);
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            if (mNoMoreData) {
                animateSpinner(0, () -> setState(RefreshState.None));
            } else {
                startLoadMore();
            }
        } else {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    /** 移动头/底与内容，拖动时按位置切换“下拉/释放”状态 */
    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        applySpinner();
        boolean headerSide = spinner > 0 || (spinner == 0 && !mState.isFooter());
        if (mHeader != null && headerSide) {
            if (dragging) {
                setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
            mHeader.onMoving(dragging, mHeaderHeight == 0 ? 0 : spinner / (float) mHeaderHeight, spinner,
                    mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
        }
        if (mFooter != null && !headerSide) {
            if (dragging) {
                setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
            mFooter.onMoving(dragging, mFooterHeight == 0 ? 0 : -spinner / (float) mFooterHeight, -spinner,
                    mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
        }
    }

    private void applySpinner() {
        if (mContent != null) {
            mContent.setTranslationY(mSpinner);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(mSpinner, 0));
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(mSpinner, 0));
        }
    }

    private void animateSpinner(int target, Runnable end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            mAnimator = null;
            if (end != null) {
                end.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), false));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    /** 找到内容里能竖向滚动的视图（没有就用内容本身），问它还能否往 direction 滚 */
    private boolean canContentScroll(int direction) {
        View target = findScrollable(mContent);
        if (target == null) {
            target = mContent;
        }
        return target != null && target.canScrollVertically(direction);
    }

    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 内容滚到底时自动加载更多 */
    private void checkAutoLoadMore() {
        if (mEnableLoadMore && mEnableAutoLoadMore && !mNoMoreData && mState == RefreshState.None && !mDragging
                && isShown() && mFooter != null && mLoadMoreListener != null && !canContentScroll(1) && canContentScroll(-1)) {
            startLoadMore();
        }
    }
    //</editor-fold>

    //<editor-fold desc="刷新与加载">
    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        // 刷新从第一页重来，之前的“没有更多数据”作废
        setNoMoreData(false);
        int maxDrag = (int) (mHeaderHeight * MAX_DRAG_RATE);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, maxDrag);
        }
        animateSpinner(mHeaderHeight, () -> {
            if (mState == RefreshState.Refreshing && mHeader != null) {
                mHeader.onStartAnimator(this, mHeaderHeight, maxDrag);
            }
        });
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        int maxDrag = (int) (mFooterHeight * MAX_DRAG_RATE);
        mFooter.onReleased(this, mFooterHeight, maxDrag);
        animateSpinner(-mFooterHeight, () -> {
            if (mState == RefreshState.Loading && mFooter != null) {
                mFooter.onStartAnimator(this, mFooterHeight, maxDrag);
            }
        });
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * 显示头部并刷新（等视图挂上窗口后开始，监听可以在之后设置）。
     *
     * @return false 表示刷新已关闭或正在刷新/加载
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        post(() -> {
            if (mEnableRefresh && mState == RefreshState.None) {
                startRefresh();
            }
        });
        return true;
    }

    /**
     * This stub starts closing the header as soon as the header's onFinish delay has passed,
     * unlike SmartRefreshLayout, whose no-argument finishRefresh also waits until at least 300 ms
     * have passed since the refresh began.
     */
    @Override
    public void finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return;
        }
        setState(RefreshState.RefreshFinish);
        int delay = mHeader != null ? mHeader.onFinish(this, true) : 0;
        postDelayed(() -> {
            if (mState == RefreshState.RefreshFinish) {
                animateSpinner(0, () -> setState(RefreshState.None));
            }
        }, Math.max(delay, 0));
    }

    /**
     * This stub closes the footer at once, unlike SmartRefreshLayout, whose no-argument
     * finishLoadMore waits until at least 300 ms have passed since loading began.
     */
    @Override
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        if (delayed <= 0) {
            closeFooter(false);
        } else {
            postDelayed(() -> closeFooter(false), delayed);
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        closeFooter(true);
    }

    private void closeFooter(boolean noMoreData) {
        if (noMoreData) {
            setNoMoreData(true);
        }
        if (mState != RefreshState.Loading) {
            return;
        }
        setState(RefreshState.LoadFinish);
        int delay = mFooter != null ? mFooter.onFinish(this, true) : 0;
        postDelayed(() -> {
            if (mState == RefreshState.LoadFinish) {
                animateSpinner(0, () -> setState(RefreshState.None));
            }
        }, Math.max(delay, 0));
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (mFooter != null) {
                mFooter.setNoMoreData(noMoreData);
            }
        }
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }
    //</editor-fold>

    //<editor-fold desc="开关与监听">
    public void setEnableRefresh(boolean enabled) {
        // This and the other setters in this stub return nothing, unlike SmartRefreshLayout, whose
        // setters return the RefreshLayout so calls can be chained.
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** 设置加载监听即打开加载更多，除非代码已用 setEnableLoadMore 定过 */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // If setEnableLoadMore was never called, a null listener turns load-more off in this stub,
        // unlike SmartRefreshLayout, where this setter can only turn load-more on and leaves it on
        // otherwise.
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }
    //</editor-fold>
}
