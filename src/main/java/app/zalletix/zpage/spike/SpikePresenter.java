/*
 * Loads the promotions for the spike page from one of two endpoints and passes a non-empty list to
 * SpikeContract.View.dealPromotionList. Both methods show the loading dialog first and build a
 * request map that includes the store id. If the answer is empty, they only hide the dialog; if
 * the request fails, they call onError. getPromotionList sends fixed paging plus optional status
 * and type filters. getSpikePromotionList sends its status under the key type, an optional id list
 * and an optional start-time scope.
 */
package app.zalletix.zpage.spike;

import android.text.TextUtils;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.ListUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class SpikePresenter extends BasePresenter implements SpikeContract.Presenter{
    private SpikeContract.View view;

    public SpikePresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        this.view = (SpikeContract.View) view;
        this.activity = activity;
    }

    @Override
    public void getPromotionList(int promotionType, String promotionIds, String status, String type) {
        view.showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        // With promotionType 32 the ids go out as groupIds, with any other type as promotionIds;
        // in both cases the string is sent unchanged.
        if(promotionType == 32){
            map.put("groupIds", promotionIds);
        }else{
            map.put("promotionIds", promotionIds);
        }
        map.put("storeId", Constants.getStoreId());
        // Paging is fixed, so only the first 20 promotions are ever requested.
        map.put("pageIndex",1);
        map.put("pageSize",20);
        map.put("opType",3);
        map.put("channelId", Constants.getChannelId());
        // TextUtils.isEmpty is true for null and for "", so either value leaves the key out of the
        // map instead of sending it empty.
        if(!TextUtils.isEmpty(status)){
            map.put("status",status);
        }
        if(!TextUtils.isEmpty(type)){
            map.put("type",type);
        }
        NetFactory.SERVICE_API.getPromotionList(map)
                .subscribe(new SuccessObserver<ProductEntity<PromotionEntity>>() {
                    @Override
                    public void onSuccess(ProductEntity<PromotionEntity> entity) {
                        if(entity != null && !ListUtils.isEmpty(entity.getList())){
                            view.dealPromotionList(entity.getList());
                        }else{
                            view.hintLoadingDialog();
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        view.onError(msg);
                        return false;
                    }
                });
    }

    /**
     * The parameter order differs from getPromotionList: status comes before promotionIds here.
     */
    public void getSpikePromotionList(int promotionType, String status, String promotionIds, int startTimeScope){
        view.showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        // The status argument is sent under the key "type", even when it is null.
        map.put("type", status);
        map.put("storeId", Constants.getStoreId());
        // Null or empty ids send neither key. For types other than 32, "12,15" is split into an
        // array of "12" and "15" under promotionIdList; type 32 still sends the raw string as
        // groupIds.
        if(!TextUtils.isEmpty(promotionIds)) {
            if (promotionType == 32) {
                map.put("groupIds", promotionIds);
            } else {
                map.put("promotionIdList", promotionIds.split(","));
            }
        }
        // -1 leaves startTimeScope out of the map; any other value, 0 included, is sent.
        if(startTimeScope != -1){
            map.put("startTimeScope", startTimeScope);
        }
        NetFactory.SERVICE_API.getSpikePromotion(map)
                .subscribe(new SuccessObserver<List<PromotionEntity>>() {
                    @Override
                    public void onSuccess(List<PromotionEntity> promotionList) {
                        if(promotionList != null && !ListUtils.isEmpty(promotionList)){
                            view.dealPromotionList(promotionList);
                        }else{
                            view.hintLoadingDialog();
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        view.onError(msg);
                        return false;
                    }
                });
    }
}
