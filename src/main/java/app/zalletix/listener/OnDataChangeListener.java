/*
 * Single-method callback that a component invokes when its data should be reloaded.
 */
package app.zalletix.listener;

/**
 * 数据需要刷新
 */
public interface OnDataChangeListener {
    void onNeedfresh();
}
