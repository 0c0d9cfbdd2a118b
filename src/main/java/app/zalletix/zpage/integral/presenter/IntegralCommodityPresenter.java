/*
 * Requests one page of integral-mall commodities for a channel and category. The request carries
 * the current store id and a fixed page size. The result goes to the view's dealCommodityResult,
 * and a failure message goes to its onError.
 */
package app.zalletix.zpage.integral.presenter;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.integral.contact.IntegralContact;
import app.draleria.bussinessutils.utils.MapFactory;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class IntegralCommodityPresenter extends BaseNPresenter implements IntegralContact.CommodityPresenter {

    private IntegralContact.CommodityView view;

    /**
     * The activity argument is accepted but not kept; only the view is stored.
     */
    public IntegralCommodityPresenter(IntegralContact.CommodityView view, RxAppCompatActivity activity) {
        this.view = view;
    }

    @Override
    public void getMall(String channelId,  int pageIndex, String categoryId, String categoryType) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeId", Constants.getStoreId());
        map.put("channelId", channelId);
        // The page size comes from CommodityRequest, so for one category only pageIndex changes
        // between calls.
        map.put("pageSize", CommodityRequest.pageSize);
        map.put("pageIndex", pageIndex);
        map.put("categoryId", categoryId);
        map.put("categoryType", categoryType);

        // Only successful results reach dealCommodityResult; a failure goes to the view's onError.
        NetFactory.SERVICE_API.getIntegralMall(map).subscribe(new BSuccessObserver<ProductEntity<IntegralCommodityEntity>>(this) {
            @Override
            public void onSuccess(ProductEntity<IntegralCommodityEntity> entity) {
                view.dealCommodityResult(entity);
            }

            @Override
            protected boolean onFail(String code, String message) {
                // The view sees the message first. The base class's return value is then passed on
                // unchanged, so its failure handling still applies.
                view.onError(message);
                return super.onFail(code, message);
            }
        });
    }
}
