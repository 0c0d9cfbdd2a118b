/*
 * Chooses window and navigation behavior from the page type. Ordinary pages (type 26) go
 * fullscreen with sensor rotation and are refreshable. Every other type keeps the status bar,
 * locks to portrait and goes back. The activity supplies an OnGoBackListener through the setter.
 */
package app.zalletix.h5.presenter;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.h5.WebTitleBar;
import app.zalletix.h5.bean.WebPageBean;
import app.draleria.bussinessutils.utils.FastClickAvoider;

public class WebPageFilterPresenter {
    public void setOnGoBackListener(OnGoBackListener onGoBackListener) {
        this.onGoBackListener = onGoBackListener;
    }

    /**
     * Callbacks the activity provides for back navigation and for the cancel prompts on pay, order
     * and send-to-other flows.
     */
    public interface OnGoBackListener {
        boolean onGoBack();

        void onShowCancelPay();

        void onShowCancelOrder();

        void onShowCancelSendToOther();
    }

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    private OnGoBackListener onGoBackListener;

    private BaseActivity baseActivity;

    public WebPageFilterPresenter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void setOrientation(WebPageBean webPageBean, WebTitleBar webTitleBar) {
        if (webPageBean.getWebPageType() == WebPageBean.WEB_PAGE_OTHERS) {
            // Fullscreen hides the status bar, and the sensor setting lets the page rotate freely.
            baseActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            // FORCE_NOT_FULLSCREEN keeps the status bar visible, and the orientation is locked to
            // portrait.
            baseActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * True for every type except 26, the exact inverse of isRefreshWeb.
     */
    public boolean shouldGoBack(WebPageBean webPageBean) {
        return webPageBean.getWebPageType() != WebPageBean.WEB_PAGE_OTHERS;
    }

    public void onFinish(WebPageBean webPageBean) {
        webPageBean.getWebPageType();
    }

    /**
     * True only for type 26. A bean left at its default of 0 returns false.
     */
    public boolean isRefreshWeb(WebPageBean webPageBean) {
        if (webPageBean.getWebPageType() == WebPageBean.WEB_PAGE_OTHERS) {
            return true;
        }
        return false;
    }

    public void setWebPageParams(WebPageBean webPageBean, String hidShareParams) {
    }


}
