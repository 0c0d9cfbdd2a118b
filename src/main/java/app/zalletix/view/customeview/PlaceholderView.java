/*
 * Swaps its content between a network-error layout and a page-error layout. Each show method
 * removes the current children, inflates one layout and wires its click handling. In the network
 * view, a tap starts a spin animation on the circle image, and OnNetWorkClickListener is told only
 * when that animation ends. In the error view, a tap on the refresh text goes straight to
 * OnRetryClickListener. Listeners are read at click time, so they can be set before or after a
 * show call.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

public class PlaceholderView extends RelativeLayout {

    private TextView mNetWorkText;
    private TextView mRetryText;
    private OnRetryClickListener mOnRetryClickListener;
    private OnNetWorkClickListener mOnNetWorkClickListener;

    /**
     * This is the only constructor, and it takes attributes, so the view is created from a layout.
     */
    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示网络异常
     */
    public void showNetworkView(Context context) {
        // Clearing first keeps a single placeholder layout inside, and the lookups below then find
        // views in the newly inflated one.
        removeAllViews();
        inflate(context, R.layout.layout_placeholder_network, this);
        mNetWorkText = findViewById(R.id.tv_placeholder_refresh_network);
        ImageView ivCircle = findViewById(R.id.ivCircle);
        ConstraintLayout constraint = findViewById(app.eldatix.hongtong.R.id.constraint);
        Animation anim = AnimationUtils.loadAnimation(ivCircle.getContext(), R.anim.network_loading);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mOnNetWorkClickListener != null) {
                    mOnNetWorkClickListener.netWorkClick(ivCircle);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A repeat count of 2 plays the animation three times in all before onAnimationEnd fires.
        anim.setRepeatCount(2);
        TextView tvRetry = findViewById(R.id.tv_retry);
        tvRetry.setText("网络异常，请切换网络~");
        // The whole constraint area is the tap target, not only the circle.
        constraint.setOnClickListener(v -> {
            ivCircle.startAnimation(anim);//开始动画
        });
    }

    /**
     * 显示错误页面
     */
    public void showErrorView(Context context) {
        removeAllViews();
        inflate(context, R.layout.layout_placeholder_errorview, this);
        mRetryText = findViewById(R.id.tv_placeholder_refresh);
        TextView tvRetry = findViewById(R.id.tv_retry);
        tvRetry.setText("页面加载错误，刷新试试~");
        mRetryText.setOnClickListener(v -> {
            if (mOnRetryClickListener != null) {
                mOnRetryClickListener.retryClick(v);
            }
        });
    }

    /**
     * 重试
     */
    public void setOnRetryClickListener(OnRetryClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    /**
     * 重试
     */
    public void setOnNetWorkClickListener(OnNetWorkClickListener onNetWorkClickListener) {
        mOnNetWorkClickListener = onNetWorkClickListener;
    }

    /**
     * 定义重试点击接口
     */
    public interface OnRetryClickListener {
        void retryClick(View view);
    }

    /**
     * 定义网络刷新回调
     */
    public interface OnNetWorkClickListener {
        void netWorkClick(View view);
    }
}
