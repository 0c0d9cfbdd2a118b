/*
 * Declares the contract between the commission summary page and its presenter: one request, one
 * display callback.
 */
package app.zalletix.zpage.commission.contact;

import app.zalletix.entity.resulte.CommissionBean;

/**
 * 我的佣金：佣金汇总
 */
public interface CommissionContact {

    interface View {
        void showCommissionInfo(CommissionBean dataBean);
    }

    interface Presenter {
        void getCommissionInfo();
    }
}
