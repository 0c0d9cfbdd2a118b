/*
 * Contract for a card's trade history: the presenter loads one page for a card number with an
 * Activity, and the view receives the paginated trades.
 */
package app.zalletix.zpage.petcard.contact;

import android.app.Activity;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PetCardTradeEntity;

/**
 * 储值卡交易明细
 */
public interface CardTradeDetailContact {

    interface View extends BaseView {
        void getTradeListSuccess(PageInationEntity<PetCardTradeEntity> entity);
    }

    interface Presenter {
        void getTradeList(String cardNum, int page, Activity activity);
    }
}
