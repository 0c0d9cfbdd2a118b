/*
 * Links the balance detail screen with its presenter. The presenter loads one page of balance
 * records for a time range and hands the paged result back through View.dealResult.
 */
package app.zalletix.zpage.balance;

import android.app.Activity;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.BalanceDetailEntity;
import app.zalletix.entity.resulte.PageInationEntity;

public interface BalanceDetailContract {
    interface View extends BaseView{
        void dealResult(PageInationEntity<BalanceDetailEntity> pageInationEntity);
    }

    interface Presenter{
        /**
         * Loads one page of balance records between startTime and endTime.
         */
        void getBalanceDetail(int pageIndex, int pageSize, Activity activity, String startTime, String endTime);
    }
}
