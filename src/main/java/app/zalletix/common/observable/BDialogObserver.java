/*
 * Base RxJava observer that joins a presenter's subscription list on start, shows a loading dialog
 * for the request and closes it when the stream ends or fails. Each value goes straight to
 * onSuccess. Errors are turned into a code and message for onFail, and its answer tells
 * NetErrorUtils whether to toast an HTTP error's message.
 */
package app.zalletix.common.observable;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.view.customeview.dialog.CustomDialog;

import com.android.net.remote.HttpException;

import io.reactivex.observers.DisposableObserver;

/**
 * 实现Dialog监听, M为泛型，为返回类型
 * onStart方法为加载监听数据时的动作，如显示对话框、添加订阅
 * onNext方法为返回数据时的动作，一般不需要处理
 * onSuccess方法为返回正确数据
 * onFail方法为返回错误数据,如果返回false则可以在子页面处理，如果返回true则自动处理
 * onComplete方法为请求结束时动作，一般不需要处理
 * onError方法为请求和响应出错时响应,一般不需要处理
 */
public abstract class BDialogObserver<M> extends DisposableObserver<M> {

    private CustomDialog dialog;
    private Activity mActivity;
    private BaseNPresenter mPresenter;

    protected BDialogObserver(BaseNPresenter presenter, Activity activity) {
        this.mPresenter = presenter;
        this.mActivity = activity;
        dialog = CustomDialog.getInstance(mActivity);
    }

    /**
     * With canDialog false the dialog stays null, so every show and dismiss check below skips it
     * and the request runs without a dialog.
     */
    protected BDialogObserver(BaseNPresenter presenter, Activity activity, boolean canDialog) {
        this.mPresenter = presenter;
        this.mActivity = activity;
        if (canDialog) {
            dialog = CustomDialog.getInstance(mActivity);
        }
    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        if (mActivity != null && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if(e instanceof HttpException){
            HttpException httpException = (HttpException)e;
            boolean isFail = onFail(httpException.getCode(), httpException.getMessage());
            NetErrorUtils.handleError(e,isFail);
        }else {
            // Non-HTTP errors get the fixed code -9999. For them NetErrorUtils picks the toast by
            // exception type, not by onFail's answer.
            boolean isFail = onFail("-9999", e.getMessage());
            NetErrorUtils.handleError(e,isFail);
        }
    }

    @Override
    public void onComplete() {
        if (mActivity != null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the activity drops the reference once the request finishes, and it makes a
            // later onError skip the dismiss.
            mActivity = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //添加订阅
        mPresenter.addSubscribe(this);
        // Skips the dialog when the activity is finishing or the dialog is already on screen.
        if (mActivity != null && !mActivity.isFinishing() && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * @param model
     */
    public abstract void onSuccess(M model);

    /**
     * @param code
     * @param msg
     * @return 返回false则子类处理错误,否则BDialogObserver处理
     */
    protected boolean onFail(String code, String msg) {
        return true;
    }
}
