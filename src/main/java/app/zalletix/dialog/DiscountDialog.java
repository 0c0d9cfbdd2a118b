/*
 * A bottom sheet dialog. The constructor sets the layout, full width, bottom gravity and slide-in
 * animation, and attaches a vertical list backed by one DiscountAdapter. Callers pass the rows
 * through setData, which can be called again later. The close text dismisses the dialog, as does a
 * tap outside.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.DiscountAdapter;
import app.zalletix.entity.resulte.DiscountResult;
import app.draleria.bussinessutils.base.BaseDialog;

import java.util.List;

/**
 * 下单页的优惠明细: 底部弹框逐行列出优惠名称和金额。
 */
public class DiscountDialog extends BaseDialog {

    /**
     * Created once with the dialog, so every setData call goes to the same list view.
     */
    private final DiscountAdapter adapter = new DiscountAdapter();

    public DiscountDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_discount);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        RecyclerView rvDiscount = findViewById(R.id.rv_discount);
        rvDiscount.setLayoutManager(new LinearLayoutManager(context));
        rvDiscount.setAdapter(adapter);
        findViewById(R.id.tv_discount_close).setOnClickListener(v -> dismiss());
    }

    public void setData(List<DiscountResult> list) {
        // The list is handed straight to the adapter, with no null or empty check here.
        adapter.setList(list);
    }
}
