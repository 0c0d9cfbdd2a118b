/*
 * Page callback that receives the server message after the nickname update.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.BaseView;

/**
 * 修改昵称回调
 */
public interface NickNameView extends BaseView {
    void getNickNameView(String msg);
}
