package app.zalletix.zpage.login.imagesafe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 滑块拼图：底图上有一块拼图，拖动下方滑条把拼图移到缺口处，松手后把拼图左边的位置
 * （换算成底图像素）交给 DragListenner
 */
public class DragImageView extends LinearLayout {

    private static final int MAX = 1000;

    private final FrameLayout imageLayout;
    private final ImageView backgroundView;
    private final ImageView blockView;
    private final TextView tipView;
    private final TextView refreshView;
    private final SeekBar seekBar;

    private Bitmap backgroundBitmap;
    private Bitmap blockBitmap;
    private DragListenner dragListenner;
    private boolean canMove;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        imageLayout = new FrameLayout(context);
        backgroundView = new ImageView(context);
        backgroundView.setAdjustViewBounds(true);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLayout.addView(backgroundView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        blockView = new ImageView(context);
        blockView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageLayout.addView(blockView, new FrameLayout.LayoutParams(0, 0));
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(Color.WHITE);
        tipView.setVisibility(GONE);
        imageLayout.addView(tipView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(30), Gravity.BOTTOM));
        refreshView = new TextView(context);
        refreshView.setText("换一张");
        refreshView.setTextColor(Color.WHITE);
        refreshView.setBackgroundColor(0x66000000);
        refreshView.setPadding(dp(6), dp(2), dp(6), dp(2));
        imageLayout.addView(refreshView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        addView(imageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekParams.topMargin = dp(12);
        addView(seekBar, seekParams);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                moveBlock(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tipView.setVisibility(GONE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (canMove && dragListenner != null) {
                    dragListenner.onDrag(getBlockImageX());
                }
            }
        });
        imageLayout.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> layoutBlock());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 设置底图和拼图，滑条回到开头
     */
    public void setUp(Bitmap background, Bitmap block) {
        backgroundBitmap = background;
        blockBitmap = block;
        backgroundView.setImageBitmap(background);
        blockView.setImageBitmap(block);
        tipView.setVisibility(GONE);
        seekBar.setProgress(0);
        layoutBlock();
    }

    /**
     * 滑条能否拖动（图片加载好之后才可以）
     */
    public void setSBUnMove(boolean canMove) {
        this.canMove = canMove;
        seekBar.setEnabled(canMove);
    }

    public void setRefreshOnClickListener(View.OnClickListener listener) {
        refreshView.setOnClickListener(listener);
    }

    public void setDragListenner(DragListenner dragListenner) {
        this.dragListenner = dragListenner;
    }

    /**
     * 验证通过
     */
    public void ok() {
        showTip("验证成功", 0xCC2EA44F);
        setSBUnMove(false);
    }

    /**
     * 验证失败，滑块回到开头
     */
    public void fail() {
        showTip("验证失败，请重试", 0xCCF23D3D);
        seekBar.setProgress(0);
    }

    private void showTip(String text, int color) {
        tipView.setText(text);
        tipView.setBackgroundColor(color);
        tipView.setVisibility(VISIBLE);
    }

    /**
     * 拼图按底图的缩放比例显示，高度与底图一致
     */
    private void layoutBlock() {
        int width = backgroundView.getWidth();
        if (width <= 0 || backgroundBitmap == null || blockBitmap == null || backgroundBitmap.getWidth() == 0) {
            return;
        }
        float scale = width / (float) backgroundBitmap.getWidth();
        int blockWidth = Math.round(blockBitmap.getWidth() * scale);
        int blockHeight = Math.round(blockBitmap.getHeight() * scale);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) blockView.getLayoutParams();
        if (params.width != blockWidth || params.height != blockHeight) {
            params.width = blockWidth;
            params.height = blockHeight;
            blockView.setLayoutParams(params);
        }
        moveBlock(seekBar.getProgress());
    }

    private void moveBlock(int progress) {
        int range = backgroundView.getWidth() - blockView.getLayoutParams().width;
        blockView.setTranslationX(range <= 0 ? 0 : range * progress / (float) MAX);
    }

    /**
     * 拼图左边在底图上的横坐标（底图像素）
     */
    private double getBlockImageX() {
        int width = backgroundView.getWidth();
        if (width <= 0 || backgroundBitmap == null) {
            return 0;
        }
        return blockView.getTranslationX() * backgroundBitmap.getWidth() / (double) width;
    }

    public interface DragListenner {
        void onDrag(double move);
    }
}
