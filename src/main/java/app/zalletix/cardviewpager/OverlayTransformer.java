/*
 * Page transformer that leaves the current and left pages untouched and stacks each right-hand
 * page behind the current one. Its translation cancels the normal sideways layout, a per-step
 * scale shrinks it, and a per-step offset lets its right edge show.
 */
package app.zalletix.cardviewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 层叠卡片翻页效果: 当前卡片正常滑出，右边的卡片叠在它后面，每往后一张缩小一级并向右露出 offset。
 * 超过 offscreenPageLimit 张的卡片隐藏。offset、scale 传 -1 用默认值(20dp、0.9)。
 */
public class OverlayTransformer implements ViewPager.PageTransformer {

    private static final float DEFAULT_OFFSET_DP = 20f;
    private static final float DEFAULT_SCALE = 0.9f;

    private final int limit;
    private final float offset;
    private final float scale;

    /**
     * @param offset 每张后面的卡片露出的宽度(px)
     * @param scale  每张后面的卡片相对前一张的缩放
     */
    public OverlayTransformer(int limit, float offset, float scale) {
        this.limit = limit;
        this.offset = offset;
        this.scale = scale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // -1 selects the default; the 20 dp offset is converted to pixels with the screen density.
        float stepOffset = offset == -1 ? DEFAULT_OFFSET_DP * page.getResources().getDisplayMetrics().density : offset;
        float stepScale = scale == -1 ? DEFAULT_SCALE : scale;
        if (position <= 0f) {
            // 当前和左边的卡片: 正常滑动
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(1f);
            page.setClickable(true);
        } else {
            // 右边的卡片: 抵消滑动叠到当前卡片后面
            float cardScale = (float) Math.pow(stepScale, position);
            page.setScaleX(cardScale);
            page.setScaleY(cardScale);
            float shrink = page.getWidth() * (1f - cardScale) / 2f;
            // Example with width 1000, scale 0.9 and offset 60 at position 1: cardScale is 0.9,
            // shrink is 50, and translation is -1000 + 60 + 50 = -890; scaled about its center,
            // the card spans 160 to 1060, so 60 px show past the front card.
            page.setTranslationX(-page.getWidth() * position + stepOffset * position + shrink);
            // Pages further than limit positions away become fully transparent.
            page.setAlpha(position <= limit ? 1f : 0f);
            page.setClickable(false);
        }
    }
}
