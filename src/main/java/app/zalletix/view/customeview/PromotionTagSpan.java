/*
 * Draws a bitmap tag in a paragraph's leading margin and reserves that margin on the first line
 * only.
 */
package app.zalletix.view.customeview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.IconMarginSpan;

public class PromotionTagSpan extends IconMarginSpan {

    private Bitmap mBitmap;

    public PromotionTagSpan(Bitmap b, int pad) {
        super(b, pad);
        this.mBitmap = b;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        if (first) return super.getLeadingMargin(true);
        return 0;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline,
                                  int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Centers the bitmap on the average line height; for example, height 120 over 3 lines
        // gives 40, so a bitmap 30 high gets 20 - 15 = 5.
        int tagY = Math.abs((layout.getHeight() / layout.getLineCount()) / 2 - mBitmap.getHeight()/2);
        int tagX = x;
        // For right-to-left text, x is the right edge, so the tag is shifted left by its width.
        if (dir < 0) {
            tagX = x - mBitmap.getWidth();
        }
        c.drawBitmap(mBitmap, tagX, tagY, p);
    }
}
