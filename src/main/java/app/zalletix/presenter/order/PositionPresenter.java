/*
 * Resolves a coordinate string into a position result and hands it to PositionContract.View,
 * reporting failures through the view's onError.
 */
package app.zalletix.presenter.order;

import android.text.TextUtils;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.PostionResulte;
import app.zalletix.remote.NetFactory;

public class PositionPresenter extends BaseNPresenter implements PositionContract.Presenter{

    private PositionContract.View view;

    public PositionPresenter(PositionContract.View view) {
        this.view = view;
    }

    /**获取定位地址
     * @param lonAndLat 经纬度
     * **/
    @Override
    public void getPosition(String lonAndLat) {
        // A null coordinate string is replaced by an empty one, so the request always gets a
        // non-null argument.
        NetFactory.SERVICE_API.getPosition(TextUtils.isEmpty(lonAndLat) ? "" : lonAndLat)
                .subscribe(new BSuccessObserver<PostionResulte>(this) {
                    @Override
                    public void onSuccess(PostionResulte data) {
                        // A null body is dropped without notifying the view.
                        if (data !=null){
                            view.dealPositionResult(data);
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        // The failure message reaches the view, and false is returned instead of
                        // the superclass result.
                        view.onError(msg);
                        return false;
                    }

                });
    }

}
