/*
 * Fills its whole measured area with a two-colour linear gradient running from the top-left corner
 * to the bottom-right. setColor parses the hex strings, stores them and requests a redraw.
 * onMeasure records the drawing rect, and onDraw builds a new shader from it on every pass, so
 * size changes are picked up.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class DecorationGradientView extends View {




    /**
     * Used in place of an empty entry in the array form of setColor.
     */
    private String defaultColor = "#ffffff";

    private Rect rect;
    private Paint paint;
    private int[] gradientColors;

    public DecorationGradientView(Context context) {
        super(context);
        init();
    }

    public DecorationGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecorationGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

         // Takes the spec sizes without checking the mode, so wrap_content still fills the space
         // offered by the parent.
         int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width,height);

        rect = new Rect(0,0,width,height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(null != rect && null != paint){
            if(null!= gradientColors){
                // Ending at (width, bottom) makes the gradient diagonal, and CLAMP repeats the end
                // colours beyond that line.
                LinearGradient gradient = new LinearGradient(
                        0, 0, 
                        rect.width(), rect.bottom,
                        gradientColors[0], gradientColors[1],
                        Shader.TileMode.CLAMP);
                paint.setShader(gradient);
            }
            canvas.drawRect(rect,paint);
        }
    }

    /**
     * Both strings must be non-empty; otherwise the call is ignored and the earlier colours stay.
     */
    public void setColor(String startColor,String endColor){
        if(!TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor)){
              gradientColors = new int[]{Color.parseColor(startColor),Color.parseColor(endColor)};
            invalidate();
        }
    }

    /**
     * A single entry gives the same start and end colour, so the fill is solid. Empty entries are
     * overwritten in the caller's array, and each value is trimmed before parsing.
     */
    public void setColor(String[] colors){

        if(null != colors){
            int sColor ;
            int eColor ;
            if(TextUtils.isEmpty(colors[0])){
                colors[0] = defaultColor;
            }
            sColor = eColor = Color.parseColor(colors[0].trim());
            if(colors.length > 1 ){
                if(TextUtils.isEmpty(colors[1])){
                    colors[1] = defaultColor;
                }
                eColor = Color.parseColor(colors[1].trim());
            }
            gradientColors = new int[]{sColor,eColor};
            invalidate();
        }


    }



}
