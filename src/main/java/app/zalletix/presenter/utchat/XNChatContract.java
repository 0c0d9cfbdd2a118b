/*
 * Declares the presenter side of the chat contract: one template lookup per store number.
 */
package app.zalletix.presenter.utchat;

public interface XNChatContract {

    interface Presenter {
        void getTemplateId(String storeNo);
    }
}
