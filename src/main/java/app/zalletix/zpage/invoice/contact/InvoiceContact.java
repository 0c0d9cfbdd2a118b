package app.zalletix.zpage.invoice.contact;

import app.zalletix.entity.resulte.OrderBeanRequest;

public interface InvoiceContact {
    interface View {
        void dataListSuccess(OrderBeanRequest orderBeanRequest);
        void onError();
    }

    interface Presenter {
        /**
         * Implementations may name the first argument differently; InvoicePresenter sends it to
         * the server as queryType.
         */
        void getDataList(int judgeMentStatus, int pageIndex, int pageSize);
    }
}
