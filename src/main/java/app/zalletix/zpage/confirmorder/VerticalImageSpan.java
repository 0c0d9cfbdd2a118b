/*
 * Measures and draws an image span so that its vertical centre lines up with the middle of the
 * paint's font.
 */
package app.zalletix.zpage.confirmorder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字竖直居中对齐的图片 span（drawable 须已设置 bounds）
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        // fm is null when only the width is wanted; otherwise the line metrics are set to the
        // drawable's height centred on the text. For example, ascent -28 and descent 8 give a
        // centre of -10, so a 20 px image spans -20 to 0.
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int drawableHeight = rect.height();
            int centerY = fontFm.ascent + fontHeight / 2;
            fm.ascent = centerY - drawableHeight / 2;
            fm.top = fm.ascent;
            fm.descent = centerY + drawableHeight / 2;
            fm.bottom = fm.descent;
        }
        // The width is rect.right, so the bounds are expected to start at zero on the left.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline y plus the average of descent and ascent gives the middle of the text;
        // subtracting half the drawable height puts the image's top there.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
