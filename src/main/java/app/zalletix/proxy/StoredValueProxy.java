/*
 * Drives a stored-value card row and its card picker dialog. The constructor hides the row, wires
 * the change label to open the dialog, and starts loading the user's payable cards. The row
 * appears only if that load returns a non-empty list. A card picked in the dialog is pushed into
 * the row. Toggling the row's checkbox reports the checked state and the current card through
 * OnCheckedListener. clear releases the view, dialog and listener.
 */
package app.zalletix.proxy;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.dialog.StoredValueSelectDialog;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.StoredValueView;
import app.draleria.bussinessutils.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StoredValueProxy implements CompoundButton.OnCheckedChangeListener {
    private StoredValueView storedValueView;
    private StoredValueSelectDialog storedValueSelectDialog;
    private OnCheckedListener onCheckedListener;

    public StoredValueProxy(StoredValueView storedValueView) {
        this.storedValueView = storedValueView;
        // A null view leaves the dialog unset, so the dialog-guarded methods do nothing.
        if (storedValueView == null) {
            return;
        }
        // Stays hidden until getCardList confirms there is at least one usable card.
        storedValueView.setVisibility(View.GONE);
        TextView changeText = storedValueView.getChangeView();
        if (changeText != null) changeText.setOnClickListener(v -> showSelectDialog());
        storedValueView.setCardCheckListener(this);
        storedValueSelectDialog = new StoredValueSelectDialog(storedValueView.getContext());
        // On a pick, the label switches to the change-card text, the dialog closes and the row
        // shows the chosen card.
        storedValueSelectDialog.setObserver(new BaseObserver<PetCardEntity>() {
            @Override
            public void onNext(PetCardEntity data) {
                super.onNext(data);
                changeText.setText("切换卡");
                disDialog();
                storedValueView.setCardData(data);
            }
        });
        getCardList();
    }

    private void getCardList() {
        LoginResult.CustomerInfoBean user = LoginManager.getInstance().getUserInfo();
        // Without a logged-in user nothing is requested, so the row stays hidden.
        if (user != null) {
            // Both requests run together and are combined once each has answered; cards are kept
            // only when the config exists, enables stored-value payment and the list is non-empty,
            // otherwise an empty list is passed on.
            Observable.zip(
                    NetFactory.SERVICE_API.getPatMethodConfig(user.getPhone(), user.getChannelNo()),
                    NetFactory.SERVICE_API.getCanPayPetCardList(user.getPhone()),
                    (petCardPayMethodResult, petCards) -> {
                        if (petCardPayMethodResult != null && petCardPayMethodResult.isPetCardPayMethod() && !ListUtils.isEmpty(petCards)) {
                            return petCards;
                        } else {
                            return new ArrayList<PetCardEntity>();
                        }
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<List<PetCardEntity>>() {
                        @Override
                        public void onSuccess(List<PetCardEntity> data) {
                            // The null checks cover a response that arrives after clear. Example:
                            // an enabled config with two cards shows the row and hands both to the
                            // dialog, while a disabled config yields an empty list and hides the
                            // row.
                            if (storedValueView != null)
                                storedValueView.setVisibility(ListUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
                            if (storedValueSelectDialog != null)
                                storedValueSelectDialog.setData(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure of either request hides the row.
                            if (storedValueView != null) storedValueView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * The amount goes to the dialog only, so it is ignored when there is no dialog, either from a
     * null view or after clear.
     */
    public void setPayMoney(String payMoney) {
        if (storedValueSelectDialog != null) storedValueSelectDialog.setPayMoney(payMoney);
    }

    private void showSelectDialog() {
        if (storedValueSelectDialog != null && !storedValueSelectDialog.isShowing()) {
            storedValueSelectDialog.show();
        }
    }

    private void disDialog() {
        if (storedValueSelectDialog != null && storedValueSelectDialog.isShowing()) {
            storedValueSelectDialog.dismiss();
        }
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reports the row's current card alongside the new checked state.
        if (onCheckedListener != null && storedValueView != null)
            onCheckedListener.onResult(isChecked, storedValueView.getPetCardEntity());
    }

    public void clear() {
        // Dismissing runs first because it needs the dialog reference that the next lines drop.
        disDialog();
        storedValueView = null;
        storedValueSelectDialog = null;
        onCheckedListener = null;
    }

    public PetCardEntity getPetCard() {
        return storedValueView.getPetCardEntity();
    }

    public void setSelect(boolean isSelect) {
        if (storedValueView != null && storedValueView.getCheckCard() != null)
            storedValueView.getCheckCard().setChecked(isSelect);
    }

    public boolean isSelect() {
        // Returns false when the view was released by clear or has no checkbox.
        if (storedValueView != null && storedValueView.getCheckCard() != null) {
            return storedValueView.getCheckCard().isChecked();
        } else {
            return false;
        }
    }

    public interface OnCheckedListener {
        void onResult(boolean isSelect, PetCardEntity card);
    }
}
