/*
 * Contract for invoice details: the presenter is asked for details by id, and the view receives
 * the result through onSuccess.
 */
package app.zalletix.zpage.invoice.contact;

import app.zalletix.entity.resulte.InvoiceDetailsResult;

/**
 * 发票详情
 */
public interface InvoiceDetailsContact {

    interface View {
        void onSuccess(InvoiceDetailsResult result);
    }

    interface Presenter {
        void getDetails(String id);
    }
}
