package app.zalletix.zpage.commission.contact;

import app.zalletix.entity.resulte.CommissionDetailBean;
import app.zalletix.entity.resulte.SaleDetailBean;

import java.util.List;

/**
 * 佣金明细和销售明细（同一个 presenter）
 */
public interface CommissionDetailContact {

    interface View {
        void showCommissionDetail(List<CommissionDetailBean> beanList);

        void showSaleDetail(List<SaleDetailBean> beanList);
    }

    interface Presenter {
        /**
         * @param pageIndex 页码，从 1 开始
         * @param keyWord   搜索词，可为空
         */
        void getCommissionDetail(int pageIndex, String keyWord);

        /**
         * @param startTime 开始时间，可为空
         * @param endTime   结束时间，可为空
         */
        void getSaleDetail(int pageIndex, String keyWord, String startTime, String endTime);
    }
}
