/*
 * Requests one page of stores for a channel and commodity, sending the customer coordinates held
 * on the App context, and returns the result to the view. Optional store-number and merchant
 * filters are set through setters and apply to every later request. On success the view always
 * gets a non-null list, which is empty when the response has none. On failure it gets null, so an
 * empty page and a failed page can be told apart.
 */
package app.zalletix.zpage.prodetails.presenter;

import android.app.Activity;

import app.zalletix.common.App;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.prodetails.contact.ChooseStoreContact;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择门店：按商品取有货（可核销）门店，按用户位置排序，分页
 */
public class ChooseStorePresenter extends BaseNPresenter implements ChooseStoreContact.Presenter {

    /**
     * Receives every result; there is no detach, so it stays referenced for the presenter's
     * lifetime.
     */
    private ChooseStoreContact.View view;
    //异业商户、门店（订单里的异业商品）
    private String difIndusMerchantId;
    private String difStoreNo;

    public ChooseStorePresenter(ChooseStoreContact.View view) {
        this.view = view;
    }

    public void setDifIndusMerchantId(String difIndusMerchantId) {
        this.difIndusMerchantId = difIndusMerchantId;
    }

    public void setDifStoreNo(String difStoreNo) {
        this.difStoreNo = difStoreNo;
    }

    @Override
    public void getList(String channelId, String storeCommodityId, Activity activity, int pageIndex, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", channelId);
        map.put("commodityId", storeCommodityId);
        // Coordinates are read at request time, so each page uses the latest stored position.
        map.put("lng", App.getContext().customerLng);
        map.put("lat", App.getContext().customerLat);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // A filter is sent only when it is non-empty, and only requests made after its setter was
        // called include it.
        if (difStoreNo != null && !difStoreNo.isEmpty()) {
            map.put("storeNo", difStoreNo);
        }
        if (difIndusMerchantId != null && !difIndusMerchantId.isEmpty()) {
            map.put("difIndusMerchantId", difIndusMerchantId);
        }
        NetFactory.SERVICE_API.getStoreList(map)
                .subscribe(new BDialogObserver<WriteStoreVo>(this, activity) {
                    @Override
                    public void onSuccess(WriteStoreVo data) {
                        // A missing list becomes an empty one, so null stays reserved for failure.
                        view.onSuccess(data.getList() == null ? new ArrayList<>() : data.getList());
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        //失败时只结束刷新，不动列表
                        view.onSuccess(null);
                        return true;
                    }
                });
    }
}
