/*
 * Part of the Skeleton stand-in: a frame that sweeps a slanted light band across its content,
 * repeating every `duration` ms while it is attached.
 */
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.FrameLayout;

class ShimmerFrame extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int angle;
    private final ValueAnimator animator;
    private float progress;

    ShimmerFrame(Context context, int color, int angle, int duration) {
        super(context);
        this.color = color;
        this.angle = angle;
        setWillNotDraw(false);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(duration, 1));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // 光带宽度为控件宽度的一半，从左侧外面扫到右侧外面
        float band = width / 2f;
        float x = -band + progress * (width + 2 * band);
        int clear = color & 0x00FFFFFF;
        paint.setShader(new LinearGradient(x - band / 2, 0, x + band / 2, 0,
                new int[]{clear, color, clear}, null, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.rotate(angle, width / 2f, height / 2f);
        float diagonal = (float) Math.hypot(width, height);
        canvas.drawRect(-diagonal, -diagonal, width + diagonal, height + diagonal, paint);
        canvas.restore();
    }
}
