/*
 * Defines the contract for the pet-card center screen: the presenter loads bound cards and unbinds
 * one, and the view receives the list, the unbind result and the recharge outcome.
 */
package app.zalletix.zpage.petcard.contact;

import android.app.Activity;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PetCardEntity;

import java.util.List;

public interface PetCardCenterContact {
    interface View extends BaseView {
        void getBindListSuccess(List<PetCardEntity> entityList);
        void getUnbindSuccess();
        /**
         * isNetException marks a connectivity failure; errMsg carries the server's message for
         * other failures and may be null.
         */
        void rechargeResult(boolean success, boolean isNetException, String errMsg);
    }

    interface Presenter {
        void getBindList(Activity activity);
        void unBind(Activity activity, String strCardNo, String account);
    }
}
