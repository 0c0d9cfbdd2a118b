/*
 * Queries a page of points records between a start and an end string and hands the PointsResult to
 * a PointsView. The Activity given at construction is stored and passed to the BDialogObserver of
 * each request.
 */
package app.zalletix.presenter.points;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.PointsResult;
import app.zalletix.remote.NetFactory;

public class PointsPresenter extends BaseNPresenter {
    private PointsView mPointsView;
    private Activity activity;

    public PointsPresenter(PointsView mPointsView, Activity activity) {
        this.mPointsView = mPointsView;
        this.activity = activity;
    }

    /**
     * 查询会员明细消息
     */
    public void getPointsList(String start, String end, int pageIndex, int pageSize) {
        // start and end go through as strings without parsing, and pageIndex and pageSize are sent
        // unchecked.
        NetFactory.SERVICE_API.getPointsList(start, end, pageIndex, pageSize)
                .subscribe(new BDialogObserver<PointsResult>(this, activity) {
                    @Override
                    public void onSuccess(PointsResult result) {
                        mPointsView.getPointsList(result);
                    }
                });
    }
}
