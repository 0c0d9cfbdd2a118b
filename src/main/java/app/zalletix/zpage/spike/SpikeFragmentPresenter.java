/*
 * Fetches one page of a promotion's commodities for SpikeFragment and reports it through
 * SpikeContract.FragmentView. One CommodityRequest is created on first use and reused for later
 * calls. Each call can show the loading dialog first. A response goes to dealResult and a failure
 * goes to onError.
 */
package app.zalletix.zpage.spike;

import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.CommodityRequest;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class SpikeFragmentPresenter extends BasePresenter implements SpikeContract.FragmentPresenter{
    private SpikeContract.FragmentView view;
    private CommodityRequest commodityRequest;

    public SpikeFragmentPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        // The BaseView is cast to FragmentView, so constructing this with any other kind of view
        // throws here.
        this.view = (SpikeContract.FragmentView) view;
        this.activity = activity;
    }

    @Override
    public void getPromotionCommodity(String promotionId, int pageIndex, boolean needDiaLog) {
        if(needDiaLog){
            view.showLoadingDialog();
        }
        if(commodityRequest == null){
            commodityRequest = new CommodityRequest();
        }
        // Only the map entry at key 0 is read. If the map is null or has no entry there, the
        // dialog is hidden but dealResult is not called.
        commodityRequest.getPromotionCommodityById(promotionId, pageIndex, 0, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> result) {
                super.onNext(result);
                view.hintLoadingDialog();
                if(result != null) {
                    CategoryCommoditiesResult commoditiesResult = result.get(0);
                    if (commoditiesResult != null) {
                        view.dealResult(commoditiesResult.getPages(), commoditiesResult.getList());
                    }
                }
            }

            @Override
            public void onError(Throwable er) {
                super.onError(er);
                // er.getMessage() can be null; SpikeFragment.onError does not use the message.
                view.onError(er.getMessage());
            }
        });
    }
}
