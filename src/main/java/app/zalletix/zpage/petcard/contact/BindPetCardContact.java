/*
 * Presenter binds a card by number and password; the view hears back through bindSuccess.
 */
package app.zalletix.zpage.petcard.contact;

import app.zalletix.common.base.BaseView;

/**
 * 绑定储值卡
 */
public interface BindPetCardContact {

    interface View extends BaseView {
        void bindSuccess();
    }

    interface Presenter {
        void bindPetCard(String cardNum, String password);
    }
}
