/*
 * Submits an invoice application and reports the outcome to its view. saveBuildInvoice sends the
 * caller's params map unchanged to SERVICE_API_2.saveInvoice, using an observer tied to this
 * presenter. A result code of "0" calls saveSuccess, and any other code passes the server message
 * to onError. A thrown error passes its message to onError after the base observer has handled it.
 */
package app.zalletix.zpage.invoice.prensenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.invoice.contact.BuildInvoiceContact;

import java.util.Map;

public class BuildInvoicePresenter extends BaseNPresenter implements BuildInvoiceContact.Presenter {
    private BuildInvoiceContact.View view;

    public BuildInvoicePresenter(BuildInvoiceContact.View view) {
        this.view = view;
    }

    @Override
    public void saveBuildInvoice(Map<String, Object> params) {
        NetFactory.SERVICE_API_2.saveInvoice(params).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // Comparing from the literal side keeps this null-safe. A null code counts as a
                // failure.
                if ("0".equals(result.getCode())) {
                    view.saveSuccess();
                } else {
                    view.onError(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base handling runs first. The view then gets the exception message, which
                // may be null.
                view.onError(e.getMessage());
            }
        });
    }
}
