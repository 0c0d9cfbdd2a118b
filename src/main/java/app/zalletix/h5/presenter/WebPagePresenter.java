/*
 * Holds the web activity and a FastClickAvoider for the page's favor action, which takes the
 * page's WebPageBean.
 */
package app.zalletix.h5.presenter;

import app.zalletix.h5.QQWWebViewActivity;
import app.zalletix.h5.bean.WebPageBean;
import app.draleria.bussinessutils.utils.FastClickAvoider;

public class WebPagePresenter {
    private QQWWebViewActivity activity;
    public WebPagePresenter(QQWWebViewActivity activity) {
        this.activity = activity;
    }

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    public void submitFavorBusiness(WebPageBean webPageBean) {
    }


}
