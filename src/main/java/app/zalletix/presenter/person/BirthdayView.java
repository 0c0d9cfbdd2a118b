/*
 * Page callback that receives the server message after the birthday update.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.BaseView;

/**
 * 修改生日回调
 */
public interface BirthdayView extends BaseView {
    void getUpdateBirthday(String msg);
}
