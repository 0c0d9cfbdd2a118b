/*
 * Callback through which BankCardBindListPresenter delivers the bound bank card list.
 */
package app.zalletix.presenter.commission;

import app.zalletix.entity.resulte.BankCardBindBeanRequest;

import java.util.List;

public interface BankCardBindListView {

    void bankCardBindList(List<BankCardBindBeanRequest> bankCardBindBeans);
}
