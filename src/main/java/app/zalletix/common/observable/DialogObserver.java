/*
 * Plain RxJava observer that shows a loading dialog as soon as it is subscribed and dismisses it
 * on completion or error. Unlike BDialogObserver it keeps no presenter and ignores the Disposable,
 * so the request cannot be cancelled through this class. Errors reach onFail with the HTTP code or
 * -9999, then go to NetErrorUtils.
 */
package app.zalletix.common.observable;

import android.app.Activity;

import app.zalletix.view.customeview.dialog.CustomDialog;

import com.android.net.remote.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 实现Dialog监听, M为泛型，为返回类型
 */
public abstract class DialogObserver<M> implements Observer<M> {

    private CustomDialog dialog;
    private Activity mActivity;

    public DialogObserver(Activity activity) {
        this.mActivity = activity;
        dialog = CustomDialog.getInstance(mActivity);
    }


    @Override
    public void onSubscribe(Disposable disposable) {
        // Unlike BDialogObserver, no isFinishing check is made on the activity before the dialog
        // is shown.
        if (dialog != null && !dialog.isShowing() && mActivity != null) {
            dialog.show();
        }
    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        if (dialog != null && dialog.isShowing() && mActivity != null) {
            dialog.dismiss();
        }
        if(e instanceof HttpException){
            HttpException httpException = (HttpException)e;
            boolean isFail = onFail(httpException.getCode(), httpException.getMessage());
            NetErrorUtils.handleError(e,isFail);
        }else {
            boolean isFail = onFail("-9999", e.getMessage());
            NetErrorUtils.handleError(e,isFail);
        }

    }

    @Override
    public void onComplete() {
        // Both complete and error dismiss the dialog, so it closes whichever way the stream ends.
        if (dialog != null && dialog.isShowing() && mActivity != null) {
            dialog.dismiss();
        }
    }

    /**
     * @param model
     */
    public abstract void onSuccess(M model);

    /**
     * @param code
     * @param msg
     * @return 返回false则子类处理错误,否则DialogObserver处理
     */
    protected boolean onFail(String code, String msg) {
        return true;
    }
}
