/*
 * Draws the moving underline under a tab strip for a MagicIndicator navigator. The navigator
 * passes tab bounds through onPositionDataProvide and scroll progress through onPageScrolled.
 * onPageScrolled moves lineRect between the current and next tab and blends currentColor, and
 * onDraw paints the rectangle in that solid colour or as a gradient to gradientColor. Setters
 * other than setGradientColor only store values, which take effect on the next scroll callback.
 */
package app.zalletix.view.customeview;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标签页下划线指示器(与 LinePagerIndicator 同样的模式、尺寸和颜色设置)，另可设渐变色:
 * gradientColor 不为 0 时下划线从当前颜色水平渐变到 gradientColor。
 * 线宽、线高用 Number，布局里的 int 像素和 float 尺寸都可以直接设置。
 */
public class CustomerLinePagerIndicator extends View implements IPagerIndicator {

    /**
     * MODE_EXACTLY draws a lineWidth-wide line centred on the tab; any other value spans the tab's
     * edges inset by xOffset.
     */
    private int mode = LinePagerIndicator.MODE_MATCH_EDGE;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    /**
     * Lifts the line above the view's bottom edge by this many pixels.
     */
    private float yOffset;
    private float xOffset;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    /**
     * Colours cycled page by page; when present they take priority over the gradientColor-only
     * fallback in onPageScrolled.
     */
    private List<Integer> colors;
    /**
     * 0 means no gradient, so a fully transparent gradient end colour cannot be chosen.
     */
    private int gradientColor = 0;
    private int currentColor = Color.BLACK;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private List<PositionData> positionDataList = new ArrayList<>();
    /**
     * Remembered so tab bounds that arrive later place the line under the selected tab.
     */
    private int selectedIndex;

    public CustomerLinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until onPageScrolled has given the rectangle a positive width.
        if (lineRect.width() <= 0) {
            return;
        }
        if (gradientColor != 0) {
            // A new shader is built on each draw because its ends follow the line's current left
            // and right.
            paint.setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0,
                    currentColor, gradientColor, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(currentColor);
        }
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        // Both indexes are clamped, so on the last tab next equals current and the line stays
        // where it is.
        PositionData current = positionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, last)));

        if (colors != null && !colors.isEmpty()) {
            // Example: with 3 colours at position 4 and offset 0.5, the colour is halfway between
            // colors[1] and colors[2].
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(position + 1) % colors.size());
            currentColor = (Integer) argbEvaluator.evaluate(positionOffset, from, to);
        } else if (gradientColor != 0) {
            // 只设了渐变色: 从它的 40% 透明度渐变到它
            currentColor = Color.argb(0x66, Color.red(gradientColor), Color.green(gradientColor), Color.blue(gradientColor));
        }

        float currentLeft = lineLeft(current);
        float currentRight = lineRight(current);
        float nextLeft = lineLeft(next);
        float nextRight = lineRight(next);
        // Start and end are interpolated separately; with linear interpolators, current 0..100,
        // next 100..220 and offset 0.5 give 50..160.
        lineRect.left = currentLeft + (nextLeft - currentLeft) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = currentRight + (nextRight - currentRight) * endInterpolator.getInterpolation(positionOffset);
        // The line hangs from the bottom edge, so lineHeight and yOffset are measured upward from
        // getHeight().
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    private float lineLeft(PositionData data) {
        return mode == LinePagerIndicator.MODE_EXACTLY ? data.horizontalCenter() - lineWidth / 2 : data.mLeft + xOffset;
    }

    private float lineRight(PositionData data) {
        return mode == LinePagerIndicator.MODE_EXACTLY ? data.horizontalCenter() + lineWidth / 2 : data.mRight - xOffset;
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
        // Places the line right away under the remembered tab at zero offset.
        onPageScrolled(selectedIndex, 0f, 0);
    }

    public int getMode() {
        return mode;
    }

    /**
     * LinePagerIndicator.MODE_MATCH_EDGE 或 MODE_EXACTLY(固定宽度 lineWidth，居中)
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to a linear interpolator, so onPageScrolled never calls into a null
        // interpolator.
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public Number getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(Number lineHeight) {
        this.lineHeight = lineHeight.floatValue();
    }

    public Number getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth.floatValue();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(Integer... colors) {
        // Arrays.asList wraps the passed array; the first colour becomes currentColor so the line
        // has that colour before any scroll.
        this.colors = colors == null ? null : Arrays.asList(colors);
        if (this.colors != null && !this.colors.isEmpty()) {
            currentColor = this.colors.get(0);
        }
    }

    public int getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(int gradientColor) {
        this.gradientColor = gradientColor;
        // Redraws at once with the existing rectangle so the new gradient shows without waiting
        // for a scroll.
        invalidate();
    }
}
