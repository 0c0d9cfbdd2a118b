/*
 * Stand-in for SmartRefreshLayout 1.1.x's ClassicsFooter: a load-more footer with a spinner and a line of text
 * that follows the layout's state ("上拉加载更多" / "释放立即加载" / "正在加载..." / "没有更多数据了").
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Unlike the library's ClassicsFooter, this one shows no arrow icon and reads none of the footer's
 * own XML attributes, so its text colour, text size and margins are fixed in code.
 */
public class ClassicsFooter extends InternalAbstract implements RefreshFooter {
    private static final String REFRESH_FOOTER_PULLING = "上拉加载更多";
    private static final String REFRESH_FOOTER_RELEASE = "释放立即加载";
    private static final String REFRESH_FOOTER_LOADING = "正在加载...";
    private static final String REFRESH_FOOTER_FINISH = "加载完成";
    private static final String REFRESH_FOOTER_FAILED = "加载失败";
    private static final String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    protected TextView mTitleText;
    protected ProgressBar mProgressView;
    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER_VERTICAL);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(View.GONE);
        center.addView(mProgressView, new LinearLayout.LayoutParams(20 * dp, 20 * dp));
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setText(REFRESH_FOOTER_PULLING);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = 10 * dp;
        center.addView(mTitleText, textParams);

        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        centerParams.topMargin = centerParams.bottomMargin = 20 * dp;
        addView(center, centerParams);
    }

    /**
     * This setter returns nothing, whereas the library's returns the footer so that calls can be
     * chained.
     */
    public void setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mProgressView.setVisibility(View.GONE);
                mTitleText.setText(REFRESH_FOOTER_PULLING);
                break;
            case ReleaseToLoad:
                mTitleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                mProgressView.setVisibility(View.VISIBLE);
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                break;
            default:
                break;
        }
    }

    /**
     * This footer always keeps the finish text up for a fixed 200 ms, whereas the library's footer
     * waits for its settable finish duration.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgressView.setVisibility(View.GONE);
        if (mNoMoreData) {
            return 0;
        }
        mTitleText.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        // 提示停留一会儿再收起
        return 200;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mProgressView.setVisibility(View.GONE);
            mTitleText.setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING);
        }
        return true;
    }
}
