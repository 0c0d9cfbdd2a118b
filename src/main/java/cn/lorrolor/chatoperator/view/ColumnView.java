/*
 * Draws an animated three-bar indicator in which each bar is a rounded pill whose bottom stays
 * fixed while its top rises and falls. start posts a main-thread runnable that advances a 0–23
 * counter every 30 ms and invalidates the view. onDraw maps the counter to a 0–12 offset for each
 * bar, shifting the phase by 8 and 4 steps. stop cancels the pending posts and redraws the view
 * blank, and the geometry is recomputed on each measure pass.
 */
package cn.lorrolor.chatoperator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class ColumnView extends View {

    /**
     * Divides the 14-unit grid so that the drawing spans a third of the view's shorter side.
     */
    private static final int SCALE = 3;
    private static final int COLOR = 0xFFFFFFFF;
    /**
     * Delay in milliseconds between animation frames.
     */
    private static final int DURATION = 30;

    private Paint mPaint;
    private float mLeftX;
    private float mBottomY;
    private float mUnitLength;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Path mPath = new Path();
    private int mCount = 0;
    private boolean mRunning;

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            //0~24循环
            mCount++;
            // Keeps the counter in 0..23, the period of the triangle wave in calcYRate.
            mCount%=24;

            invalidate();

            if (mRunning){//递归发送延迟消息
                // The repost happens only while mRunning is set, which lets stop end the loop even
                // while a run is executing.
                mHandler.postDelayed(this, DURATION);
            }
        }
    };

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void start(){
        mRunning = true;
        mCount = 0;
        // Resetting the counter makes every start begin with the first bar at its full 14-unit
        // height.
        mHandler.post(mRunnable);
    }

    public void stop(){
        mRunning = false;
        // A null token removes every callback and message on this handler, including the pending
        // runnable.
        mHandler.removeCallbacksAndMessages(null);
        invalidate();
    }

    private void init() {
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(COLOR);
    }

    private void calcDimensions(){

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        //单位长度
        mUnitLength = Math.min(width,height) / 14 / SCALE;

        // Centres a 14-unit square, with its left edge 7 units left of centre and its bottom 7
        // units below centre.
        mLeftX = width/2F - 7 * mUnitLength;
        mBottomY = height/2F + 7 * mUnitLength;
    }

    private void drawPath(Canvas canvas,float x,float y){

        try {
            mPath.reset();
            // The outline runs up the left side, arcs over a 2-unit-wide top cap lowered by y
            // units, runs down the right side and arcs under the bottom cap, so a bar is 14−y
            // units tall; y=12 leaves a 2-unit circle.
            mPath.moveTo(x,mBottomY-mUnitLength);
            mPath.lineTo(x,mBottomY-13*mUnitLength + y*mUnitLength);
            mPath.arcTo(x,mBottomY-14*mUnitLength + y*mUnitLength,2*mUnitLength+x,mBottomY-12*mUnitLength + y*mUnitLength,180F,180F,false);
            mPath.lineTo(x+2*mUnitLength,mBottomY-mUnitLength);
            mPath.arcTo(x,mBottomY-2*mUnitLength,x+2*mUnitLength,mBottomY,0F,180F,false);
            mPath.close();
            canvas.drawPath(mPath,mPaint);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calcDimensions();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRunning){

            drawPath(canvas,mLeftX,calcYRate(mCount));
            // Bars are 2 units wide and 6 units apart, and their counters lead by 8 and 4 steps so
            // their heights differ.
            drawPath(canvas,mLeftX + 6*mUnitLength,calcYRate((mCount+8)%24));
            drawPath(canvas,mLeftX + 12*mUnitLength,calcYRate((mCount+4)%24));

        }else {
            // Fully transparent colour, so nothing visible is drawn while stopped.
            canvas.drawARGB(0,0,0,0);
        }

    }

    //计算比率
    private int calcYRate(int x){

        // Triangle wave: counts 0..11 map to themselves and 12..23 fall back from 12 to 1; for
        // example, count 15 gives 9.
        if (x < 12){
            return x;
        }else {
            return 24 - x;
        }

    }

}
