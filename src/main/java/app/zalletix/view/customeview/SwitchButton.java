/*
 * Draws a pill-shaped track with a white circular knob, and all state is the single checked flag.
 * The click listener installed in init flips the flag, redraws and then notifies the listener.
 * Drawing reads only checked and the current size, so any state change just needs invalidate. The
 * default size is 46×26 dp unless the measure spec fixes or caps it.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: 圆角滑槽加圆形滑块，开为红色、关为灰色。
 * 点击切换并回调监听；setChecked 只改状态，不回调。
 */
public class SwitchButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(v -> {
            checked = !checked;
            invalidate();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.OnCheckedChanged(checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize returns the dp default under UNSPECIFIED, the spec size under EXACTLY, and
        // the smaller of the two under AT_MOST. For example, at density 2 the default is 92×52 px.
        setMeasuredDimension(resolveSize((int) (46 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        float width = getWidth();
        // A radius of half the height makes both track ends semicircles and puts the knob's centre
        // on the vertical midline.
        float radius = height / 2f;
        rect.set(0, 0, width, height);
        paint.setColor(checked ? Color.parseColor("#E8352E") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob radius is radius minus inset, which is 0.4 of the height. At a height of 52 px
        // that is 26 − 5.2 = 20.8 px, leaving a 5.2 px ring of track colour around the knob.
        float inset = height * 0.1f;
        // The knob centre sits one radius in from the right edge when on and from the left edge
        // when off, so it is concentric with that end's semicircle.
        float cx = checked ? width - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }

    public interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean isChecked);
    }
}
