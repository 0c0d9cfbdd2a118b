/*
 * Draws a page indicator: one rounded bar per item, with the selected one wider and red and the
 * rest small grey dots. setItemCount fixes the item count and therefore the measured width, and
 * setSelection picks the highlighted bar. attachToBanner sets the count, listens for banner page
 * changes, maps each page to a bar and forwards every callback to an optional listener.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;

/**
 * 轮播/分页的指示器: itemCount 个灰色小圆点，选中的一个画成红色短条。
 */
public class CustomerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int itemCount = 0;
    private int selection = 0;
    /**
     * Dot diameter, selected-bar width and gap are dp values turned into pixels once in the
     * constructor.
     */
    private final float dotSize;
    private final float selectedWidth;
    private final float gap;

    public CustomerIndicator(Context context) {
        this(context, null);
    }

    public CustomerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 5 * density;
        selectedWidth = 12 * density;
        gap = 4 * density;
    }

    public void setItemCount(int itemCount) {
        // Negative counts become 0, and a selection that no longer fits is reset to the first
        // item.
        this.itemCount = Math.max(0, itemCount);
        if (selection >= this.itemCount) {
            selection = 0;
        }
        // requestLayout is needed because the measured width depends on itemCount.
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        // Out-of-range positions are ignored and keep the previous selection.
        if (selection >= 0 && selection < itemCount) {
            this.selection = selection;
            invalidate();
        }
    }

    /**
     * 跟随轮播图翻页，listener 同时收到轮播图的翻页回调
     */
    public void attachToBanner(Banner banner, int count, final ViewPager.OnPageChangeListener listener) {
        setItemCount(count);
        setSelection(0);
        // Installs this indicator's own listener on the banner and forwards each callback to the
        // one passed in, which may be null.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (itemCount > 0) {
                    // Wraps positions past the item count, for example page 7 with 5 items
                    // highlights item 2; the check avoids dividing by zero.
                    setSelection(position % itemCount);
                }
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is one selected bar plus a dot and a gap for each other item; at density 2 with 3
        // items that is 24 + 2 × (10 + 8) = 60px before padding.
        int width = itemCount == 0 ? 0 : (int) (selectedWidth + (itemCount - 1) * (dotSize + gap));
        width += getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the computed one.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one item nothing is drawn, although onMeasure still reserves space for a
        // single item.
        if (itemCount <= 1) {
            return;
        }
        float contentWidth = selectedWidth + (itemCount - 1) * (dotSize + gap);
        // The same content width as in onMeasure, centred within the actual view width.
        float x = (getWidth() - contentWidth) / 2f;
        float top = (getHeight() - dotSize) / 2f;
        float radius = dotSize / 2f;
        for (int i = 0; i < itemCount; i++) {
            float w = i == selection ? selectedWidth : dotSize;
            paint.setColor(i == selection ? Color.parseColor("#E8352E") : Color.parseColor("#CCCCCC"));
            rect.set(x, top, x + w, top + dotSize);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Advances past the bar just drawn, whether it was the wide selected one or a dot,
            // plus one gap.
            x += w + gap;
        }
    }
}
