/*
 * Maps the BaseView loading callbacks onto BaseActivity's showLoading and hintLoading; an error
 * only hides the loading indicator and shows no message.
 */
package app.zalletix.common.base

/**
 * 有网络请求的Activity的基类
 *
 */
abstract class BaseNetActivity : BaseActivity(), BaseView {

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    /**
     * 网络请求错误的回调
     * @param msg String
     */
    override fun onError(msg: String) {
        hintLoadingDialog()
    }
}
