package app.zalletix.common.base;

/**
 * 结果回调：调用方在拿到结果后调用 onNext / onError / onComplete，使用方只重写需要的方法（多数只重写 onNext）。
 * 参数不带可空性注解，Kotlin 实现可按需声明可空或非空。
 */
public class BaseObserver<T> {

    public void onNext(T t) {
    }

    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void onComplete() {
    }
}
