/*
 * Fetches one page of records from the remote API and passes the result unchanged to the view.
 */
package app.zalletix.zpage.integral.presenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.integral.contact.ForRecordContact;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.Map;

public class ForRecordPresenter extends BaseNPresenter implements ForRecordContact.Presenter {

    private ForRecordContact.View view;

    public ForRecordPresenter(ForRecordContact.View view) {
        this.view = view;
    }

    @Override
    public void getForRecord(int pageIndex, int pageSize) {
        // Both values are sent as given, with no range check.
        Map map = MapFactory.ofObjectMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // Only onSuccess is overridden, so a failed request produces no view callback from this
        // presenter.
        NetFactory.SERVICE_API.getForRecord(map).subscribe(new BSuccessObserver<OrderBeanRequest>(this) {
            @Override
            public void onSuccess(OrderBeanRequest entity) {
                view.forRecordData(entity);
            }
        });
    }
}
