/*
 * Page callback that receives the server message after the avatar update.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.BaseView;

/**
 * 修改头像回调
 */
public interface UpdateImgView extends BaseView {
    void getUpdatePhoto(String msg);
}
