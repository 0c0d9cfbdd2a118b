/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter: supplies the number of tabs, each title view and the
 * indicator that CommonNavigator shows.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** 返回 null 表示不要指示器 */
    public abstract IPagerIndicator getIndicator(Context context);
}
