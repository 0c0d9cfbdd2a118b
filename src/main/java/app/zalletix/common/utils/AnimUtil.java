/*
 * Plays short animations on Android views: sideways slides with the older view-animation system, a
 * two-stage flip around the Y axis that swaps one view for another, and vertical moves with
 * property animators. The slides move only the drawing, while the flip and vertical moves change
 * the real rotationY and translationY values, which stay set after the animation ends. The flip
 * chains its halves through the first animator's end callback, so the second view turns in only
 * after the first is edge-on.
 */
package app.zalletix.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimUtil {
    public static void clickToJavaTranslate(View view) {
        // With RELATIVE_TO_SELF the view slides right by 60% of its own width
        // over 700 ms. For example, a 200 px wide view ends 120 px to the right. Fill-after holds
        // it there, but only the drawing moves, not the layout position.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.6f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(700L);
        translateAnimation.setFillAfter(true);
        view.startAnimation(translateAnimation);
    }

    /**
     * Reverses clickToJavaTranslate: drawing starts 60% of the view's own width to the right and
     * slides back to 0 over 700 ms. For example, a 200 px view starts drawn 120 px right, which
     * matches where the right slide left it.
     */
    public static void clickToJavaTranslateToLeft(View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(700L);
        translateAnimation.setFillAfter(true);
        view.startAnimation(translateAnimation);
    }

    /**
     * Each half runs for time ms, so a full flip takes about 2 * time. viewhide turns 0 to 90
     * degrees and ends edge-on. viewshow then turns from -90 to 0, and tension 2.0 makes it swing
     * past 0 before settling. What viewshow shows before the first half ends is up to the caller.
     */
    public static void FlipAnimatorXViewShow(View viewhide, View viewshow, long time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewhide, "rotationY", 0.0f, 90.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(viewshow, "rotationY", -90.0f, 0.0f);
        animator2.setInterpolator(new OvershootInterpolator(2.0f));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // the first half of the flip is done: hide the old view and turn in the new one
                viewhide.setVisibility(View.GONE);
                animator2.setDuration(time).start();
                viewshow.setVisibility(View.VISIBLE);
            }
        });
        animator.setDuration(time).start();
    }

    /**
     * The AnimatorSet's 400 ms duration overrides the child's. translationY always starts at 0, so
     * a view that was already moved jumps back first. A positive value moves it down: for example,
     * 300 ends 300 px below its layout position.
     */
    public static void MoveDownTranslate(final View view, final float tranlateY) {
        new ObjectAnimator();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0.0f,
                tranlateY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator);
        set.setDuration(400L);
        set.start();
    }

    /**
     * Undoes MoveDownTranslate when given the same value, going from tranlateY back to 0 in 400
     * ms. The listener sits on the child animator, and zhezhao is only ever shown here, never
     * hidden.
     */
    public static void MoveUpTranslate(final View view, final float tranlateY, View zhezhao) {
        new ObjectAnimator();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", tranlateY, 0.0f);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // zhezhao appears only once the view is back at translation 0.
                zhezhao.setVisibility(View.VISIBLE);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator);
        set.setDuration(400L);
        set.start();
    }
}
