/*
 * Stand-in for MagicIndicator's IPagerTitleView: one tab title; the navigator tells it when it is selected and
 * how far it is entered / left while the pager scrolls (percent 0..1).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** 离开：leavePercent 0 = 仍是选中，1 = 完全离开 */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** 进入：enterPercent 0 = 未选中，1 = 完全进入 */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
