/*
 * Builds a tab strip that links a MagicIndicator to a ViewPager. A single title view, fading from
 * grey when unselected to dark when selected, and a rounded fixed-width underline in the main
 * color are passed to the TabProxy builder with the context, indicator and pager. The titles are
 * then set on the built proxy. Each color comes from a string resource through Color.parseColor,
 * which throws IllegalArgumentException if the string is not a valid color.
 */
package app.zalletix.proxy;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 平分宽度的页签：灰色标题、选中深色，主色定宽下划线
 */
public class TabProxyHelper {

    public static TabProxy buildLineTabs(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<String> titles) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(Color.parseColor(context.getString(R.string.color_999)));
        titleView.setSelectedColor(Color.parseColor(context.getString(R.string.tv_color_222)));
        // The unit is raw pixels, not sp, so the 14 is not scaled by screen density or the user's
        // font setting.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14F);
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 50px width set next, instead of stretching it
        // to the title or tab width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(50F);
        indicator.setYOffset(22F);
        indicator.setColors(Color.parseColor(context.getString(R.string.main_color)));
        indicator.setRoundRadius(5F);
        TabProxy tabProxy = new TabProxy.Builder()
                .addContext(context)
                .addMagicIndicator(magicIndicator)
                .addViewPager(viewPager)
                .addIPagerTitleView(titleView)
                .addIPagerIndicator(indicator)
                .addIsAdjustMode(true)
                .build();
        tabProxy.setTitleList(titles);
        return tabProxy;
    }
}
