/*
 * Turns a request error into at most one centered toast, and gives callers a network-failure test
 * and a fixed user message. handleError logs the stack trace, then lets at most one error through
 * per two-second window. Timeouts, unknown hosts and connection failures get fixed network texts,
 * and JSON parse errors stay silent. HTTP errors show their message only when isToast is true, and
 * any other error shows its own message.
 */
package app.zalletix.common.observable;

import app.zalletix.center.ToastCenter;

import com.android.net.remote.HttpException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Error工具类
 */
public class NetErrorUtils {

    public static void handleError(Throwable e) {
        handleError(e,true);
    }

    public static void handleError(Throwable e,boolean isToast) {
        e.printStackTrace();
        long currentTime = System.currentTimeMillis();
        // Example of the throttle: after a toast at t=1000, an error at t=2500 is dropped (1500 <
        // 2000) and one at t=3000 passes. showTime starts at 0, so the first error passes.
        if ((currentTime - showTime) < 2000) {
            return;
        }
        // The window restarts before the null-message check, so even an error that shows nothing
        // delays the next toast.
        showTime = currentTime;
        if (e.getMessage() == null) {
            return;
        }

        if (e instanceof SocketTimeoutException) {
            ToastCenter.init().showCenter("网络连接超时,请稍后重试");
            return;
        }

        if (e instanceof JsonSyntaxException){
            return;
        }

        if (e instanceof UnknownHostException) {
            ToastCenter.init().showCenter("网络连接异常,请检查您的网络");
            return;
        }

        if (e instanceof ConnectException) {
            ToastCenter.init().showCenter("网络连接失败,请检查您的网络");
            return;
        }

        /**
         * 处理出现Http异常的情况
         */
        if (e instanceof HttpException) {
            /**
             * 如果已由客户端处理则不再处理
             */
            if(isToast){
                ToastCenter.init().showCenter(e.getMessage());
            }

            return;
        }

        ToastCenter.init().showCenter(e.getMessage());
    }

    public static boolean isNetException(Throwable e) {
        if(e instanceof SocketTimeoutException){
            return true;
        }
        if(e instanceof UnknownHostException){
            return true;
        }
        if(e instanceof ConnectException){
            return true;
        }
        return false;
    }


    private static long showTime;

    /**
     * 获取错误客户友好信息
     * @param e
     * @return
     */
    public static String getErrorCustomerMsg(Throwable e) {
        String errMsg = "数据异常,请重试";
        if (e instanceof SocketTimeoutException) {
            errMsg = "网络连接超时,请稍后重试";
            return errMsg;
        }

        if (e instanceof UnknownHostException) {
            errMsg = "网络连接异常,请检查您的网络";
            return errMsg;
        }

        /**
         * 处理出现Http异常的情况
         */
        if (e instanceof HttpException) {
            return errMsg;
        }
        return errMsg;
    }
}
