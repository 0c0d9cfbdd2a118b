/*
 * Vertical picker whose only child is a LinearLayout holding visibleItems/2 rows on each side of
 * currentItem. Each state change goes through rebuildItems, which throws the rows away and asks
 * the adapter for new ones, so moving the selection means rebuilding, not scrolling. Dragging adds
 * up offset, shifts the rows by translation and steps currentItem each time offset passes a full
 * row. Release snaps to a row, and dispatchDraw draws the selection lines and fades over the
 * children.
 */
package app.zalletix.view.controls.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 竖向滚轮选择器: 显示 visibleItems 项，中间一项为选中项(上下有分隔线)；
 * 上下拖动每超过一项高度就切换一项，松手回正。
 */
public class WheelView extends FrameLayout {

    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    /**
     * An even count behaves like the next odd one: 4 builds 5 rows and measures 5 rows tall, since
     * both use visibleItems / 2 on each side.
     */
    private int visibleItems = 5;
    private int currentItem = 0;
    private boolean drawShadows = true;
    private final LinearLayout itemsLayout;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    /**
     * Row height in pixels, 40dp rounded: 80px at density 2.
     */
    private int itemHeight;
    private float lastY;
    /**
     * Drag distance not yet turned into item steps, in pixels; positive means dragged down, and it
     * is applied as the rows' translation.
     */
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // Lines are 1dp thick.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Clamps the stored index to the new adapter's range and builds its rows.
        setCurrentItem(currentItem);
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        rebuildItems();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    /**
     * 超出范围时取最近的一项
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            // Without an adapter, or with an empty one, the index is kept (at least 0), and
            // setViewAdapter clamps it once an adapter arrives.
            currentItem = Math.max(0, index);
        } else {
            currentItem = Math.max(0, Math.min(count - 1, index));
        }
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void rebuildItems() {
        // Each call discards every row and gets fresh ones from the adapter; this runs on every
        // MOVE event.
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2;
        int count = viewAdapter.getItemsCount();
        // With visibleItems 5 and currentItem 0, i runs from -2 to 2, so positions -2 and -1 are
        // blank.
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // 首尾之外的位置用空白占位
            View item = i >= 0 && i < count ? viewAdapter.getItem(i, null, itemsLayout) : null;
            if (item == null) {
                item = new View(getContext());
            }
            itemsLayout.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
        // The remaining offset moves the freshly built rows so the drag looks continuous between
        // steps.
        itemsLayout.setTranslationY(offset);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced exact: 5 rows of 80px at density 2 give 400px plus padding, whatever
        // the parent asks.
        int height = itemHeight * (visibleItems / 2 * 2 + 1) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel gets the default View handling.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // With 80px rows, a 200px downward drag from item 5 steps twice to item 3 and
                // leaves offset 40.
                offset += event.getY() - lastY;
                lastY = event.getY();
                int count = viewAdapter.getItemsCount();
                // 向下拖动显示上一项，向上拖动显示下一项
                while (offset >= itemHeight && currentItem > 0) {
                    offset -= itemHeight;
                    currentItem--;
                }
                while (offset <= -itemHeight && currentItem < count - 1) {
                    offset += itemHeight;
                    currentItem++;
                }
                // At either end the offset is capped at half a row, so the end row cannot be
                // dragged further past the middle: at item 0 with 80px rows, offset stops at 40.
                if (currentItem == 0) {
                    offset = Math.min(itemHeight / 2f, offset);
                }
                if (currentItem == count - 1) {
                    offset = Math.max(-itemHeight / 2f, offset);
                }
                rebuildItems();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, a leftover of more than a third of a row counts as one more step:
                // with 80px rows, offset 30 selects the previous item and offset 20 stays put.
                if (offset > itemHeight / 3f && currentItem > 0) {
                    currentItem--;
                } else if (offset < -itemHeight / 3f && currentItem < viewAdapter.getItemsCount() - 1) {
                    currentItem++;
                }
                // The offset is reset so the rows sit exactly on the grid; callers read the result
                // with getCurrentItem.
                offset = 0;
                rebuildItems();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int half = visibleItems / 2;
        // The lines bound the middle row: with 5 rows of 80px and no padding, they sit at 160 and
        // 240.
        float top = getPaddingTop() + half * itemHeight;
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        if (drawShadows) {
            // The gradients are rebuilt on each draw because their bounds depend on the current
            // size; the top band fades from mostly opaque white to clear towards the selected row,
            // and the bottom band does the reverse.
            shadowPaint.setShader(new LinearGradient(0, 0, 0, top, Color.argb(200, 255, 255, 255), Color.TRANSPARENT, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), top, shadowPaint);
            shadowPaint.setShader(new LinearGradient(0, bottom, 0, getHeight(), Color.TRANSPARENT, Color.argb(200, 255, 255, 255), Shader.TileMode.CLAMP));
            canvas.drawRect(0, bottom, getWidth(), getHeight(), shadowPaint);
        }
    }
}
