/*
 * Plays a one-off add-to-cart effect. A 14dp dot is added to the window's decor view and moved
 * along a quadratic Bézier curve from the center of the tapped view to the center of the cart view
 * over 600 ms. The dot is removed when the animator ends. All positions are converted to
 * decor-local coordinates so that translation values alone place the dot.
 */
package app.zalletix.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;

/**
 * 加入购物车动画：一个小圆点从点击的加购按钮沿抛物线飞到购物车图标
 */
public class CardAnim {

    private static final long DURATION = 600;

    private CardAnim() {
    }

    public static void addPicCard(Activity activity, View addView, View shopCart) {
        if (activity == null || addView == null || shopCart == null) {
            return;
        }
        // The dot is added to the decor view so it floats above the page content. Its FrameLayout
        // params have no gravity, so it sits at the decor's top-left until translated.
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int size = DisplayUtils.dp2px(14);
        final ImageView dot = new ImageView(activity);
        dot.setImageResource(R.drawable.card_anim_dot);
        decor.addView(dot, new FrameLayout.LayoutParams(size, size));

        int[] decorLoc = new int[2];
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        decor.getLocationInWindow(decorLoc);
        addView.getLocationInWindow(startLoc);
        shopCart.getLocationInWindow(endLoc);

        // Subtracting decorLoc turns window coordinates into decor-local ones, and the (width −
        // size) / 2 term centers the dot. Example: with a 14px dot, a 100px-wide button at window
        // x 300 and the decor at x 0, the dot starts at 300 + 43 = 343.
        final float startX = startLoc[0] - decorLoc[0] + (addView.getWidth() - size) / 2f;
        final float startY = startLoc[1] - decorLoc[1] + (addView.getHeight() - size) / 2f;
        final float endX = endLoc[0] - decorLoc[0] + (shopCart.getWidth() - size) / 2f;
        final float endY = endLoc[1] - decorLoc[1] + (shopCart.getHeight() - size) / 2f;
        // 控制点取在终点上方，形成先上抛再落下的弧线
        final float controlX = (startX + endX) / 2f;
        // The control point sits 80dp above the higher endpoint. When start and end share a
        // height, the curve peaks at t = 0.5, 40dp above them (0.25·start + 0.5·control +
        // 0.25·end).
        final float controlY = Math.min(startY, endY) - DisplayUtils.dp2px(80);

        dot.setTranslationX(startX);
        dot.setTranslationY(startY);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // AccelerateInterpolator makes t advance slowly at first and faster later, so the dot
        // leaves gently and speeds into the cart.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1 - t;
            // 二阶贝塞尔曲线
            dot.setTranslationX(u * u * startX + 2 * u * t * controlX + t * t * endX);
            dot.setTranslationY(u * u * startY + 2 * u * t * controlY + t * t * endY);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so each call removes its dot either
                // way.
                decor.removeView(dot);
            }
        });
        animator.start();
    }
}
