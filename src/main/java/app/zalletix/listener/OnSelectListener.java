/*
 * Callback with no parameters, fired when an item's selection changes; receivers read the new
 * state themselves.
 */
package app.zalletix.listener;

/**
 * 商品选中状态变化
 */
public interface OnSelectListener {
    void onSelect();
}
