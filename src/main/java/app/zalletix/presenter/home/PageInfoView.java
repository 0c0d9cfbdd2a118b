/*
 * Single callback delivering the loaded PageInfoResult, alongside the shared BaseView callbacks.
 */
package app.zalletix.presenter.home;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PageInfoResult;

/**
 * 页面信息回调
 */
public interface PageInfoView extends BaseView {
    void getPageInfo(PageInfoResult result);
}
