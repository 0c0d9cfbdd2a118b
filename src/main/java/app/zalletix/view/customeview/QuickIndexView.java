/*
 * Draws the letters "#" and A to Z in equal vertical cells and reports which one is under the
 * finger. Touch down and move turn the y coordinate into a cell index, highlight it in red and
 * call the listener only when the index changes. Lifting or cancelling clears the highlight.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条: "#" 和 A-Z 竖排，按下/滑动到某个字母时回调该字母，按住时高亮。
 */
public class QuickIndexView extends View {

    /**
     * 27 labels; index 0 is "#", so letter indexes are shifted by one from their alphabet order.
     */
    private static final String[] WORDS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no label is highlighted.
     */
    private int touchIndex = -1;
    private OnIndexChangeListener onIndexChangeListener;

    public QuickIndexView(Context context) {
        super(context);
        init();
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuickIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexChangeListener(OnIndexChangeListener onIndexChangeListener) {
        this.onIndexChangeListener = onIndexChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice of the height, for example 540 / 27 = 20px.
        float cellHeight = (float) getHeight() / WORDS.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(i == touchIndex ? Color.parseColor("#E8352E") : Color.parseColor("#666666"));
            // Subtracts half of ascent plus descent (ascent is negative) to centre the glyphs
            // vertically in their cell.
            float baseline = cellHeight * i + cellHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(WORDS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: y = 250 on a 540px view gives 250 / 540 × 27 = 12.5, truncated to 12,
                // which is "L".
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                // Clamped so dragging above or below the view reports "#" or "Z" instead of going
                // out of bounds.
                index = Math.max(0, Math.min(WORDS.length - 1, index));
                // Moves inside the same cell neither redraw nor call the listener again.
                if (index != touchIndex) {
                    touchIndex = index;
                    invalidate();
                    if (onIndexChangeListener != null) {
                        onIndexChangeListener.OnIndexChanged(WORDS[index]);
                    }
                }
                // Consuming the down event is what keeps later move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                // Cleared on release, so pressing the same letter again reports it again.
                touchIndex = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnIndexChangeListener {
        void OnIndexChanged(String mCurrentWord);
    }
}
