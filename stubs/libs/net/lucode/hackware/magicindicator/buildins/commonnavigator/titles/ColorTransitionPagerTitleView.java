/*
 * Stand-in for MagicIndicator's ColorTransitionPagerTitleView: a SimplePagerTitleView whose colour blends from
 * normalColor to selectedColor (and back) as the pager scrolls between titles.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) mArgbEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) mArgbEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}
