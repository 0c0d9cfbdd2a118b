/*
 * Reports the connect time as a string, or calls a no-argument error callback instead.
 */
package app.zalletix.presenter.login;

/**
 * 一键登录前取连接时间的回调
 */
public interface ConnectView {
    void connectTime(String time);

    void onJiGuangError();
}
