/*
 * Declares two no-argument callbacks, one for left-side and one for right-side refreshing.
 */
package app.zalletix.view.customeview;

public interface RefreshCallBack {
    void onLeftRefreshing();
    void onRightRefreshing();
}
