/*
 * Page callback that receives the loaded points-detail result.
 */
package app.zalletix.presenter.points;

import app.zalletix.entity.resulte.PointsResult;

/**
 * 积分明细回调
 */
public interface PointsView {
    void getPointsList(PointsResult result);
}
