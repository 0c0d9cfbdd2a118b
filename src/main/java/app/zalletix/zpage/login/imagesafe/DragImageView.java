/*
 * Builds a slider-captcha widget that stacks a puzzle picture, a seek bar and a row with a tip and
 * a refresh link. setUp passes both bitmaps to the inner PuzzleView and sets the seek bar's
 * maximum to how far the block can travel across the cover, so seek progress is measured in cover
 * pixels. Each progress change redraws the block at the new offset. Releasing the thumb reports
 * the final progress once to the registered listener, and the caller then calls ok or fail.
 * PuzzleView scales the cover to the widget width and draws the block at the same scale.
 */
package app.zalletix.zpage.login.imagesafe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 滑块验证码控件：上方是带缺口的底图和可横向移动的滑块，下方拖动条。
 * 松手时把滑块移动的距离（底图像素）交给 DragListenner；ok / fail 显示结果，fail 后滑块回到起点。
 */
public class DragImageView extends LinearLayout {

    public interface DragListenner {
        void onDrag(double position);
    }

    /**
     * Draws the cover and the block. The seek bar sets the block's offset.
     */
    private final PuzzleView puzzleView;
    private final SeekBar seekBar;
    private final TextView tvTip;
    private final TextView tvRefresh;
    /**
     * Optional. While it is null, a finished drag reports nothing.
     */
    private DragListenner dragListenner;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);

        puzzleView = new PuzzleView(context);
        addView(puzzleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekParams.topMargin = dp(10);
        addView(seekBar, seekParams);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        tvTip = new TextView(context);
        tvTip.setText("向右拖动滑块填充拼图");
        tvTip.setTextColor(Color.parseColor("#666666"));
        bottom.addView(tvTip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvRefresh = new TextView(context);
        tvRefresh.setText("换一张");
        tvRefresh.setTextColor(Color.parseColor("#1E88E5"));
        bottom.addView(tvRefresh, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = dp(8);
        addView(bottom, bottomParams);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress is already in cover pixels because setUp sets the maximum to the travel
                // range, so it is passed on unscaled. This callback also runs for programmatic
                // changes, which is how fail() moves the block back.
                puzzleView.setBlockOffset(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (dragListenner != null) {
                    // Reports only when the thumb is released, so the listener gets one value per
                    // drag rather than every step.
                    dragListenner.onDrag(bar.getProgress());
                }
            }
        });
    }

    /**
     * @param cover 带缺口的底图
     * @param block 滑块图（与底图同高，滑块在其中的纵向位置即缺口位置）
     */
    public void setUp(Bitmap cover, Bitmap block) {
        puzzleView.setBitmaps(cover, block);
        // Travel range example: a cover 310 wide and a block 47 wide give a maximum of 263. A
        // missing bitmap, or a block wider than the cover, gives 0 and leaves nothing to drag.
        int range = cover == null || block == null ? 0 : Math.max(0, cover.getWidth() - block.getWidth());
        seekBar.setMax(range);
        // Clears any previous drag position for the new image. PuzzleView.setBitmaps has already
        // zeroed its own offset.
        seekBar.setProgress(0);
        tvTip.setText("向右拖动滑块填充拼图");
        tvTip.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * @param canMove false 时不能拖动（图片未加载完成）
     */
    public void setSBUnMove(boolean canMove) {
        // Despite the method name, true enables dragging and false disables it.
        seekBar.setEnabled(canMove);
    }

    public void ok() {
        // Locks the bar so a passed captcha cannot be dragged again. fail() leaves the bar enabled
        // for a retry.
        seekBar.setEnabled(false);
        tvTip.setText("验证通过");
        tvTip.setTextColor(Color.parseColor("#2E7D32"));
    }

    public void fail() {
        // Setting progress to 0 also moves the drawn block back through onProgressChanged.
        seekBar.setProgress(0);
        tvTip.setText("验证失败，请重试");
        tvTip.setTextColor(Color.parseColor("#C62828"));
    }

    public void setRefreshOnClickListener(View.OnClickListener listener) {
        tvRefresh.setOnClickListener(listener);
    }

    public void setDragListenner(DragListenner listener) {
        dragListenner = listener;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to the nearest pixel. For example, 12 dp at density 2.75
        // gives 33.0 + 0.5, which truncates to 33.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按控件宽度等比绘制底图，滑块画在 offset（底图像素）处
     */
    private static class PuzzleView extends View {
        private Bitmap cover;
        private Bitmap block;
        /**
         * Left edge of the block in cover pixels, not view pixels.
         */
        private int offset;
        /**
         * These rectangles are reused by every draw so onDraw allocates nothing.
         */
        private final Rect src = new Rect();
        private final Rect dst = new Rect();

        PuzzleView(Context context) {
            super(context);
        }

        void setBitmaps(Bitmap cover, Bitmap block) {
            this.cover = cover;
            this.block = block;
            offset = 0;
            // A new layout is needed because the measured height depends on the cover's aspect
            // ratio.
            requestLayout();
            invalidate();
        }

        void setBlockOffset(int offset) {
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height keeps the cover's aspect ratio: a 310×155 cover at width 900 gives
            // 900*155/310 = 450. Without a cover, the view is half as tall as it is wide.
            int height = cover == null || cover.getWidth() == 0 ? width / 2 : width * cover.getHeight() / cover.getWidth();
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (cover == null || cover.getWidth() == 0) {
                return;
            }
            // View pixels per cover pixel. For example, 900/310 ≈ 2.9.
            float scale = getWidth() / (float) cover.getWidth();
            src.set(0, 0, cover.getWidth(), cover.getHeight());
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(cover, src, dst, null);
            if (block != null) {
                src.set(0, 0, block.getWidth(), block.getHeight());
                // Converts the offset to view pixels: offset 100 at scale 2.9 puts the block's
                // left edge at 290.
                int left = Math.round(offset * scale);
                // The block is drawn from the top at the cover's scale, so a block as tall as the
                // cover lines its piece up with the gap row.
                dst.set(left, 0, left + Math.round(block.getWidth() * scale), Math.round(block.getHeight() * scale));
                canvas.drawBitmap(block, src, dst, null);
            }
        }
    }
}
