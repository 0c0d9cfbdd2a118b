/*
 * Single-method callback invoked when the user asks an error view to retry.
 */
package app.zalletix.listener;

/**
 * 错误页点击刷新
 */
public interface OnErrorRefreshListener {
    void onErrorFefresh();
}
