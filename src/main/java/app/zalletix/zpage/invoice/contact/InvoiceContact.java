/*
 * Pairs the invoice list view, which receives a page result or an error, with the presenter that
 * requests pages.
 */
package app.zalletix.zpage.invoice.contact;

import app.zalletix.entity.resulte.OrderBeanRequest;

public interface InvoiceContact {
    interface View {
        void dataListSuccess(OrderBeanRequest orderBeanRequest);
        void onError();
    }

    interface Presenter {
        void getDataList(int queryType, int pageIndex, int pageSize);
    }
}
