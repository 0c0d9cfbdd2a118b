/*
 * Collects a presenter's request subscriptions and, when it is registered as a lifecycle observer,
 * disposes every one that is still running on ON_DESTROY.
 */
package app.zalletix.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter 基类：管理本 Presenter 发出的请求订阅。
 * 子类把自己注册为页面 Lifecycle 的观察者时，页面销毁会走 onDestroy，取消所有未完成的请求。
 */
public class BaseNPresenter implements LifecycleObserver {

    private CompositeDisposable mCompositeDisposable;

    /**
     * 添加订阅（BSuccessObserver、BDialogObserver 在 onStart 时调用）
     */
    public void addSubscribe(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 页面销毁时取消所有未完成的订阅
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            // clear disposes the held subscriptions but keeps the container usable for later
            // additions.
            mCompositeDisposable.clear();
        }
    }
}
