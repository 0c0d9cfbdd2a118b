/*
 * Declares what the balance page and its presenter pass to each other. View receives a fetched
 * balance, PayView adds the pay list and pay code results, and Presenter starts the balance and
 * balance-code requests.
 */
package app.zalletix.zpage.balance;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.BalancePayListEntity;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.entity.resulte.PayCode;

/**
 * 余额协议
 */
public interface BalanceContract {
    interface View extends BaseView{
         void dealResult(CurrentBalanceResult currentBalanceResult);
    }
    interface PayView extends View{
        void payListResult(BalancePayListEntity balancePayListEntity);
        void  payCardPayCode(PayCode payCode);
    }

    interface Presenter{
        void getUserBalance();

        void getUserBalanceCode();
    }

}
