/*
 * Bare RxJava observer that forwards each value to onSuccess and each error to onFail, with the
 * HTTP code or -9999, before NetErrorUtils picks the toast. It shows no dialog, joins no presenter
 * and ignores the Disposable, which leaves cancellation to the caller.
 */
package app.zalletix.common.observable;

import com.android.net.remote.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 只处理成功与失败回调, M为泛型，为返回类型
 */
public abstract class SuccessObserver<M> implements Observer<M> {

    public SuccessObserver() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        if(e instanceof HttpException){
            HttpException httpException = (HttpException)e;
            boolean isFail = onFail(httpException.getCode(), httpException.getMessage());
            NetErrorUtils.handleError(e,isFail);
        }else {
            // For non-HTTP errors, onFail's answer does not change the toast, since NetErrorUtils
            // checks isToast only for HttpException.
            boolean isFail = onFail("-9999", e.getMessage());
            NetErrorUtils.handleError(e,isFail);
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * @param model
     */
    public abstract void onSuccess(M model);

    /**
     * @param code
     * @param msg
     * @return 返回false则子类处理错误,否则SuccessObserver处理
     */
    protected boolean onFail(String code, String msg) {
        return true;
    }
}
