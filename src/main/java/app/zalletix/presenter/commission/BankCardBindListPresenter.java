/*
 * Loads the list of bound bank cards and passes it to BankCardBindListView. Unlike the
 * neighbouring presenters, the activity for BDialogObserver is supplied on each call to
 * getBankCardList instead of being held in a field.
 */
package app.zalletix.presenter.commission;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.BankCardBindBeanRequest;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class BankCardBindListPresenter extends BaseNPresenter {

    private BankCardBindListView bankCardListView;

    public BankCardBindListPresenter(BankCardBindListView bankCardListView) {
        this.bankCardListView = bankCardListView;
    }


    public void getBankCardList(Activity activity) {
        NetFactory.SERVICE_API
                .getBindBankList()
                .subscribe(new BDialogObserver<List<BankCardBindBeanRequest>>(this, activity) {

                    @Override
                    public void onSuccess(List<BankCardBindBeanRequest> bankCardBindBeans) {
                        // The list arrives as the server delivered it, with no filtering or empty
                        // check.
                        bankCardListView.bankCardBindList(bankCardBindBeans);
                    }
                });
    }
}
