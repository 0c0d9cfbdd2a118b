/*
 * Stand-in for MagicIndicator's IPagerIndicator: the mark under the titles; gets the titles' positions and the
 * pager's events from the navigator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** 标题布局完成后给出每个标题的位置 */
    void onPositionDataProvide(List<PositionData> dataList);
}
