/*
 * Contract for submitting an invoice request: the presenter takes the form fields as a map, and
 * the view gets either a success call or an error message.
 */
package app.zalletix.zpage.invoice.contact;

import java.util.Map;

/**
 * 开发票：提交发票信息
 */
public interface BuildInvoiceContact {

    interface View {
        void saveSuccess();

        void onError(String message);
    }

    interface Presenter {
        void saveBuildInvoice(Map<String, Object> params);
    }
}
