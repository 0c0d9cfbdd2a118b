/*
 * Stand-in for MagicIndicator's IPagerNavigator: what a MagicIndicator shows and forwards the pager's events to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /** 放进 MagicIndicator 时调用：按适配器建立视图 */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** 数据变了：重建标题与指示器 */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
