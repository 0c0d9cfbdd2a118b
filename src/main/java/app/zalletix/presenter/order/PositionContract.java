/*
 * Pairs two interfaces: the presenter looks up a position from a single longitude-and-latitude
 * string, and the view receives either that result or an error message.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.PostionResulte;

/**
 * 配送订单：按经纬度查骑手/收货位置
 */
public interface PositionContract {

    interface View {
        void dealPositionResult(PostionResulte result);

        void onError(String msg);
    }

    interface Presenter {
        void getPosition(String lonAndLat);
    }
}
