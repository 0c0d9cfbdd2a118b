/*
 * Covers the whole view with a translucent black mask and clears a rounded rectangle out of it. On
 * a software layer the CLEAR xfermode erases the mask pixels inside rectF, so whatever lies
 * beneath shows through the hole.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * 新手引导蒙层: 全屏半透明黑色，在 setRectF 的区域挖出圆角(rx, ry)透明洞，露出下面被引导的控件。
 */
public class GuideView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In this view's coordinates; when null the whole view stays masked with no hole.
     */
    private RectF rectF;
    private float rx;
    private float ry;

    public GuideView(Context context) {
        super(context);
        maskPaint.setColor(Color.parseColor("#99000000"));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // 挖洞需要离屏绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // 蒙层拦截点击，不让下面的页面响应
        setClickable(true);
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
        invalidate();
    }

    /**
     * 洞的圆角半径
     */
    public void isCircle(float rx, float ry) {
        this.rx = rx;
        this.ry = ry;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (rectF != null) {
            canvas.drawRoundRect(rectF, rx, ry, clearPaint);
        }
    }
}
