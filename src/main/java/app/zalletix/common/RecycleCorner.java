/*
 * Rounds a RecyclerView's corners by clipping its canvas to a rounded rectangle the size of the
 * view, with corner radii in pixels from the constructor (10 by 10 by default).
 * ItemDecoration.onDraw runs before the children are drawn, so the clip left on the canvas also
 * cuts the item views drawn after it.
 */
package app.zalletix.common;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通过 canvas.clipPath 将 RecyclerView 的绘制区域裁剪为圆角矩形，使列表显示为圆角。
 */
public class RecycleCorner extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    //初始化默认圆角系数
    private int xRadio = 10;
    private int yRadio = 10;

    public RecycleCorner() {
    }

    /**
     * 传入圆角系数，决定圆角的圆滑程度
     *
     * @param radio px值
     */
    public RecycleCorner(int radio) {
        xRadio = radio;
        yRadio = radio;
    }

    /**
     * 传入圆角的X Y系数，决定圆角的圆滑程度，可传入不同的值，绘制椭圆圆角表格
     */
    public RecycleCorner(int xRadio, int yRadio) {
        this.xRadio = xRadio;
        this.yRadio = yRadio;
    }

    /**
     * onDraw的时候调用，裁剪画布为圆角区域
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull androidx.recyclerview.widget.RecyclerView parent, @NonNull androidx.recyclerview.widget.RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The rectangle spans the full view from 0,0 and ignores padding, so padded content is
        // rounded at the view's outer corners.
        RectF bgRect = new RectF(0, 0, parent.getWidth(), parent.getHeight());
        Path clipPath = new Path();
        clipPath.addRoundRect(bgRect, xRadio, yRadio, Path.Direction.CCW);

        // Limits drawing to the view's bounds first. On the pre-O path below, REPLACE swaps this
        // clip for the rounded path; on newer versions the path intersects with it.
        c.clipRect(bgRect);

        int osVersion = Build.VERSION.SDK_INT;
        // From Android P, clip ops other than intersect and difference throw for apps targeting
        // it, so from O the default intersecting clipPath is used.
        if (osVersion >= Build.VERSION_CODES.O) {
            c.clipPath(clipPath);
        } else {
            c.clipPath(clipPath, Region.Op.REPLACE);
        }

    }
}
