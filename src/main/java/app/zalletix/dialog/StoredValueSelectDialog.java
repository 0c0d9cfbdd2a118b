/*
 * Shows a bottom sheet of stored-value cards drawn by StoredValueSelectAdapter. The observer, card
 * list and amount due are forwarded to that adapter unchanged. This class closes itself only
 * through the cancel button or a touch outside; what happens after a card is picked is left to the
 * observer the caller supplies.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.dialog.adapter.StoredValueSelectAdapter;
import app.zalletix.entity.resulte.PetCardEntity;
import app.draleria.bussinessutils.base.BaseDialog;

import java.util.List;

/**
 * 选择储值卡: 底部弹框列出可用的储值卡，点"选择"把卡交给 observer(onNext)，由调用方决定关闭。
 */
public class StoredValueSelectDialog extends BaseDialog {

    /**
     * Created with the dialog, so the setters below can run in any order after construction.
     */
    private final StoredValueSelectAdapter adapter = new StoredValueSelectAdapter();

    public StoredValueSelectDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_stored_value_select);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The dialog sits at the bottom of the screen and slides in from there.
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        // Unlike the red packet dialogs, tapping outside closes this one.
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        RecyclerView rvCard = findViewById(R.id.rv_stored_value_card);
        rvCard.setLayoutManager(new LinearLayoutManager(context));
        rvCard.setAdapter(adapter);
        findViewById(R.id.tv_stored_value_cancel).setOnClickListener(v -> dismiss());
    }

    public void setObserver(BaseObserver<PetCardEntity> observer) {
        adapter.setObserver(observer);
    }

    public void setData(List<PetCardEntity> list) {
        adapter.setList(list);
    }

    /**
     * 待支付金额：余额不足的卡显示"余额不足"
     */
    public void setPayMoney(String payMoney) {
        // The amount stays a string here; comparing it with card balances is up to the adapter.
        adapter.setPayMoney(payMoney);
    }
}
