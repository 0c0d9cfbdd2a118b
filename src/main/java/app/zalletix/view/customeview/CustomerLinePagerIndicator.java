package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 标签页下划线指示器，可设渐变色: gradientColor 不为 0 时，下划线从左(该色 40% 透明度)到右(该色)渐变，
 * 否则按 setColors 的颜色画。
 */
public class CustomerLinePagerIndicator extends LinePagerIndicator {

    private int gradientColor = 0;

    public CustomerLinePagerIndicator(Context context) {
        super(context);
    }

    public int getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(int gradientColor) {
        this.gradientColor = gradientColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF lineRect = getLineRect();
        if (gradientColor != 0 && lineRect != null && lineRect.width() > 0) {
            int startColor = Color.argb(0x66, Color.red(gradientColor), Color.green(gradientColor), Color.blue(gradientColor));
            getPaint().setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0,
                    startColor, gradientColor, Shader.TileMode.CLAMP));
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
