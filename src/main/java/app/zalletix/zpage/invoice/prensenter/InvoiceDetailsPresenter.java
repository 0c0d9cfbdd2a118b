/*
 * Loads one invoice's details by id and hands the result to the view's onSuccess. Only the success
 * callback is overridden here, so failures are left to BSuccessObserver's own handling.
 */
package app.zalletix.zpage.invoice.prensenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.InvoiceDetailsResult;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.invoice.contact.InvoiceDetailsContact;

public class InvoiceDetailsPresenter extends BaseNPresenter implements InvoiceDetailsContact.Presenter {
    private InvoiceDetailsContact.View view;

    public InvoiceDetailsPresenter(InvoiceDetailsContact.View view) {
        this.view = view;
    }

    @Override
    public void getDetails(String id) {
        // The observer receives this presenter, linking the request to the presenter's base class.
        NetFactory.SERVICE_API.getInvoiceDetails(id)
                .subscribe(new BSuccessObserver<InvoiceDetailsResult>(this) {
                    @Override
                    public void onSuccess(InvoiceDetailsResult res) {
                        view.onSuccess(res);
                    }
                });
    }
}
