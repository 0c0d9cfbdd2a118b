/*
 * Fetches one page of the invoice list for its view. getDataList puts the paging values, the query
 * type and a channel number into a request map and calls getInvoiceList. The channel number is
 * read from string resources through the stored context. A successful result goes straight to
 * dataListSuccess. On failure, the view's onError is called before the base class handles the
 * failure.
 */
package app.zalletix.zpage.invoice.prensenter;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.invoice.contact.InvoiceContact;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.Map;

public class InvoicePresenter extends BaseNPresenter implements InvoiceContact.Presenter {
    /**
     * Used only to read the channel-number string when each request is built.
     */
    private Context context;
    private InvoiceContact.View view;


    public InvoicePresenter(InvoiceContact.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getDataList(int queryType, int pageIndex, int pageSize) {
        // For example, page 2 of size 10 sends pageIndex 2 and pageSize 10 alongside queryType and
        // channelNo.
        Map<String, Object> params = MapFactory.ofObjectMap();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("queryType", queryType);
        params.put("channelNo", context.getString(R.string.easy_channel_no));
        NetFactory.SERVICE_API.getInvoiceList(params).subscribe(new BSuccessObserver<OrderBeanRequest>(this) {
            @Override
            public void onSuccess(OrderBeanRequest getDataListRequestDto) {
                view.dataListSuccess(getDataListRequestDto);
            }

            @Override
            protected boolean onFail(String code, String message) {
                // The view is told about the failure first. Returning the base result keeps the
                // base class's handling of the code and message in effect.
                view.onError();
                return super.onFail(code, message);
            }
        });
    }
}
