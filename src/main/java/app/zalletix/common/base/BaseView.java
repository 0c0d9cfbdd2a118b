package app.zalletix.common.base;

/**
 * 页面（View 层）的基础接口，Presenter 通过它控制加载框和报告错误
 */
public interface BaseView {

    /**
     * 显示加载框
     */
    void showLoadingDialog();

    /**
     * 隐藏加载框
     */
    void hintLoadingDialog();

    /**
     * 网络请求错误
     */
    void onError(String msg);
}
