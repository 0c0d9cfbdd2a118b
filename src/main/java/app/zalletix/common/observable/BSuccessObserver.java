/*
 * Base RxJava observer without a dialog. It registers itself with the presenter when the stream
 * starts, hands each value to onSuccess and turns errors into a code and message. Subclasses can
 * watch failures in full through onFailDetail and decide through onFail whether NetErrorUtils
 * toasts an HTTP error's message.
 */
package app.zalletix.common.observable;

import app.zalletix.common.base.BaseNPresenter;

import com.android.net.remote.HttpException;

import io.reactivex.observers.DisposableObserver;

/**
 * 订阅时加入Presenter的订阅管理, M为泛型，为返回类型
 */
public abstract class BSuccessObserver<M> extends DisposableObserver<M> {

    private BaseNPresenter mPresenter;

    public BSuccessObserver(BaseNPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onNext(M model) {
        // Exceptions thrown by onSuccess are caught and printed here, so they never reach onError
        // or end the stream.
        try {
            onSuccess(model);
        //处理返回的正确数据
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * HttpException 取其错误码, 其它异常错误码为 -9999
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        boolean isNetException = NetErrorUtils.isNetException(e);
        String code,msg;
        boolean isHttpException = e instanceof HttpException;
        if(isHttpException){
            HttpException httpException = (HttpException)e;
            code = httpException.getCode();
            msg = httpException.getMessage();
        }else {
            code = "-9999";
            msg = e.getMessage();
        }
        /**
         * 带详细的Fail回调信息
         */
        onFailDetail(code,msg,isHttpException,isNetException,e);
        /**
         * 基本Fail回调信息
         */
        boolean isFail = onFail(code,msg);

        // onFailDetail runs first and onFail second, both with the same code and message. Here
        // onFail's answer only changes the outcome for HTTP errors.
        NetErrorUtils.handleError(e,isFail);
    }

    /**
     * 开始请求
     */
    @Override
    protected void onStart() {
        super.onStart();
        //添加订阅
        mPresenter.addSubscribe(this);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Model正常回调
     *
     * @param data
     */
    public abstract void onSuccess(M data);

    /**
     * @return false 子类处理错误, 否则BSuccessObserver处理
     */
    protected boolean onFail(String code, String message) {
        return true;
    }

    /**
     * 监控失败事件详细情况
     */
    protected void onFailDetail(String code,String message,boolean isHttpException, boolean isNetException,Throwable e){

    }

}
