/*
 * Shows a stored-value card with its balance and number, or hides the card row when there is no
 * card. setCardData keeps the entity for getPetCardEntity and fills or hides the row. The
 * selectCard view and the checkbox are exposed so the owner can attach its own click and check
 * handling.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.PetCardEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class StoredValueView extends ConstraintLayout {

    @BindView(R.id.selectCard)
    TextView selectCard;
    @BindView(R.id.cardSelectItem)
    ConstraintLayout cardSelectItem;
    @BindView(R.id.cardBalanceValue)
    TextView cardBalanceValue;
    @BindView(R.id.cardNum)
    TextView cardNum;
    @BindView(R.id.checkCard)
    CheckBox checkCard;

    private PetCardEntity petCardEntity;

    public StoredValueView(Context context) {
        super(context);
        init();
    }

    public StoredValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoredValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating into this view and binding here means every constructor returns with its child
        // views ready.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_stored_value, this));
    }

    public TextView getChangeView() {
        return selectCard;
    }

    public CheckBox getCheckCard() {
        return checkCard;
    }

    public void setCardData(PetCardEntity petCardEntity) {
        this.petCardEntity = petCardEntity;
        if (null != petCardEntity) {
            cardSelectItem.setVisibility(VISIBLE);
            // The balance is shown with a "¥" prefix, exactly as getDecDeposit returns it.
            cardBalanceValue.setText("¥" + petCardEntity.getDecDeposit());
            cardNum.setText(petCardEntity.getStrCardNo());

            // If this changes the checked state, it fires any listener already set through
            // setCardCheckListener, so registering the listener first means loading a card
            // notifies it.
            getCheckCard().setChecked(true);
        } else {
            // A null entity hides the row but leaves the checkbox state and the old texts
            // unchanged.
            cardSelectItem.setVisibility(GONE);
        }
    }

    public PetCardEntity getPetCardEntity(){
        return petCardEntity;
    }

    public void setCardCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        // Replaces any earlier listener on the checkbox.
        if (checkCard != null) checkCard.setOnCheckedChangeListener(listener);
    }
}
