/*
 * Callback interface through which values reported by a hosted page (titles, share fields, like
 * state) reach the screen showing it; QQWWebViewActivity implements it.
 */
package app.zalletix.h5.presenter;

/**
 * 网页通过 js 回传的页面信息(标题、分享内容、点赞状态)，由承载网页的页面实现
 */
public interface WebSourceLoader {

    void loadTitle(String title);

    void loadShareTitle(String shareTitle);

    void loadShareContent(String shareContent);

    void loadSharePic(String picUrl);

    void loadLike(boolean like);

    void loadAppTitle(String appTitle);

    void loadShareTargetUrl(String targetUrl);
}
