package app.draleria.bussinessutils.rxbus;

/**
 * 订阅方法被调用的线程
 */
public enum ThreadMode {
    /**
     * 在 post 的线程里直接调用
     */
    POSTING,
    /**
     * 在主线程调用
     */
    MAIN
}
