/*
 * Tab title that adds scaling, and optionally bold text, on top of the inherited colour
 * transition. onEnter and onLeave set the scale from their percentage arguments, and onSelected
 * and onDeselected switch the typeface when the flag is on.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 标签标题: 颜色渐变之外，选中的标题放大到 1，未选中的缩小到 minScale；
 * isChangeTypeface(true) 时选中的标题加粗。
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Used as the small end of both scale interpolations.
     */
    private float minScale = 0.75f;
    private boolean changeTypeface = false;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /**
     * Only sets the flag. The typeface changes on the next onSelected or onDeselected.
     */
    public void isChangeTypeface(boolean changeTypeface) {
        this.changeTypeface = changeTypeface;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (changeTypeface) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (changeTypeface) {
            setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Grows from minScale to 1. With minScale 0.75 and enterPercent 0.4, the scale is 0.75 +
        // 0.25 × 0.4 = 0.85.
        float scale = minScale + (1.0f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Shrinks from 1 to minScale. With leavePercent 0.4 and minScale 0.75, the scale is 1 −
        // 0.25 × 0.4 = 0.9.
        float scale = 1.0f + (minScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
