/*
 * Controls the web page's title bar: it sets the title text, hooks close and back clicks to end
 * the activity, and shows or hides the like, share, close and back controls. The caller supplies
 * the views as a fixed-order list. setTitleBarByType reads a WebPageBean to set all the
 * visibilities at once and reports whether back should be shown.
 */
package app.zalletix.h5;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.h5.bean.WebPageBean;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.List;

/**
 * 类描述：详情首页标题栏
 */
public class WebTitleBar {
    private TextView titleTv;
    private TextView closeTv;
    private ImageView likeIv;
    private ImageView shareIv;
    private View titleBar;
    private ImageView backIv;
    private TextView backTv;

    /**
     * The list order is a contract: 0 title text, 1 close text, 2 like image, 3 share image, 4 bar
     * container, 5 back image, 6 back text. A shorter list throws an index error, and a view of
     * the wrong type at a position throws a cast error.
     */
    public WebTitleBar(List<View> titleBarViews) {
        this.titleTv = (TextView) titleBarViews.get(0);
        this.closeTv = (TextView) titleBarViews.get(1);
        this.likeIv = (ImageView) titleBarViews.get(2);
        this.shareIv = (ImageView) titleBarViews.get(3);
        this.titleBar = titleBarViews.get(4);
        this.backIv = (ImageView) titleBarViews.get(5);
        this.backTv = (TextView) titleBarViews.get(6);
    }

    public void initTitleBar(BaseActivity context) {
        // With no activity, the close and back-image taps get no listeners.
        if (context == null) {
            return;
        }
        closeTv.setOnClickListener(v -> context.finishAnimation());
        backIv.setOnClickListener(v -> context.finishAnimation());
    }

    public void setVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    public void setTitle(String title) {
        // An empty title leaves the previous text in place. A longer one is cut to 12 characters
        // plus "...", so a 15-character title shows as 12 characters and the ellipsis.
        if (!StringUtils.isEmpty(title)) {
            if (title != null && title.length() > 12) {
                title = title.substring(0, 12) + "...";
            }
            titleTv.setText(title);
        }
    }

    /**
     * 设置按钮
     */
    public boolean setTitleBarByType(WebPageBean webPageBean, Activity context) {
        // The like icon appears only on store pages, and only there is the like state applied.
        setShowLike(webPageBean.isStorePage());
        if (webPageBean.isStorePage()) {
            updateLikeStatus(webPageBean.isStore());
        }

        // Only WEB_PAGE_OTHERS (26) gets the fixed title and a true result. Every other type
        // returns false and keeps its current title.
        boolean showBack = true;
        if (webPageBean.getWebPageType() == WebPageBean.WEB_PAGE_OTHERS) {//普通页面
            setTitle("普通网页");
        } else {
            showBack = false;
        }
        setShowShare(webPageBean, context);
        setShowIvBack(webPageBean.isIvBack());
        return showBack;
    }


    public void updateLikeStatus(boolean isLike) {

    }


    public void setShowLike(boolean isShow) {
        if (isShow) {
            likeIv.setVisibility(View.VISIBLE);
        } else {
            likeIv.setVisibility(View.GONE);
        }
    }

    /**
     * 根据业务判断是否显示分享
     */
    public void setShowShare(WebPageBean webpageBean, Activity activity) {
        Log.i("ISDATA", "webtitlebar.isSharePage()---" + webpageBean.isSharePage());
        // GONE rather than INVISIBLE, so a hidden share icon takes no space in the bar.
        shareIv.setVisibility(webpageBean.isSharePage() ? View.VISIBLE : View.GONE);
    }


    public void setShowClose(boolean isShow) {
        if (isShow)
            closeTv.setVisibility(View.VISIBLE);
        else
            closeTv.setVisibility(View.GONE);
    }


    public void setShowIvBack(boolean showIvBack) {
        // The back image and the back text are exclusive: exactly one of them is visible.
        backIv.setVisibility(showIvBack ? View.VISIBLE : View.GONE);
        backTv.setVisibility(showIvBack ? View.GONE : View.VISIBLE);
    }
}
