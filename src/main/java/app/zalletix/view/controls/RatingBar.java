/*
 * Five-star rating view that measures and draws itself: the star size and gap come from the
 * density in init, and onMeasure and onDraw lay the stars out from the same stride. The score
 * lives in star and is written only through setStar, which clamps it and redraws. Touch input
 * turns the finger's x position into a whole-star count and reports it to the listener only when
 * the score changes.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.zalletix.R;

/**
 * 星级评分: 5 颗星，setStar 显示分数(可有小数，按比例画半颗)。
 * 设置了 OnRatingChangeListener 才能点击/滑动打分(整颗)，否则只做展示。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private Drawable starFillDrawable;
    private Drawable starEmptyDrawable;
    private int starSize;
    private int starPadding;
    /**
     * Score in the range 0 to 5, possibly fractional; both the public setter and touch handling
     * write it through setStar.
     */
    private float star = 0f;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        super(context);
        init(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to the nearest pixel: at density 2.0 a star is 32px and the gap is 12px.
        starSize = (int) (16 * density + 0.5f);
        starPadding = (int) (6 * density + 0.5f);
        // onDraw null-checks both drawables, so a missing drawable, or setStarFillDrawable(null),
        // just leaves that layer out.
        starFillDrawable = ContextCompat.getDrawable(context, R.drawable.ic_found_star_fill);
        starEmptyDrawable = ContextCompat.getDrawable(context, R.drawable.ic_found_star_empty);
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
        invalidate();
    }

    /**
     * 分数，限制在 0 到 5
     */
    public void setStar(float star) {
        // Clamping keeps onDraw's per-star fill in range: setStar(7) stores 5 and setStar(-1)
        // stores 0.
        this.star = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getStart() {
        return star;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps: at density 2.0 this is 5*32 + 4*12 = 208px plus the horizontal
        // padding.
        int width = starSize * STAR_COUNT + starPadding * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec is exact or caps it lower.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (starSize + starPadding);
            if (starEmptyDrawable != null) {
                starEmptyDrawable.setBounds(left, top, left + starSize, top + starSize);
                starEmptyDrawable.draw(canvas);
            }
            // Share of star i that is filled: with star 3.5, stars 0–2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0f, Math.min(1f, star - i));
            if (fill > 0 && starFillDrawable != null) {
                // Clipping to the filled width draws only the left part of the full star over the
                // empty one; save and restore keep the clip from reaching later stars.
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                starFillDrawable.setBounds(left, top, left + starSize, top + starSize);
                starFillDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the bar is display-only, and touches get the default View handling.
        if (onRatingChangeListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // The stride includes the gap, and rounding is upward: with a 44px stride, x=30
                // gives 1, x=40 (in the first gap) gives 1 and x=50 gives 2; x at or left of the
                // padding gives 0, which the next line lifts to 1.
                int count = (int) Math.ceil(x / (starSize + starPadding));
                count = Math.max(1, Math.min(STAR_COUNT, count));
                // The listener fires only on a change, so dragging within one star reports once.
                if (star != count) {
                    setStar(count);
                    onRatingChangeListener.onRatingChange(count);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // Every event is consumed, DOWN included, so the later MOVE and UP events keep
                // coming to this view.
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
