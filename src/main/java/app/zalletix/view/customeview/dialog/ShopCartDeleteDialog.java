/*
 * Asks the user to confirm deleting shopping-cart items: the confirm button calls the registered
 * OnDeleteViewClickListener and then closes the dialog, while the cancel button only closes it.
 * The title can be replaced through setTitleStr after construction.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class ShopCartDeleteDialog extends BaseDialog implements View.OnClickListener {


    private TextView title;
    private OnDeleteViewClickListener listener;


    /**
     * The listener has to be set before the confirm button is tapped, because onClick calls it
     * directly.
     */
    public void setListener(OnDeleteViewClickListener listener) {
        this.listener = listener;
    }

    public ShopCartDeleteDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_cart_shop_delete);
        layoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        // init runs after setContentView so that findViewById can find the buttons and the title.
        init();

    }

    private void init() {
        TextView cancel = findViewById(R.id.tv_dialog_cart_shop_delete_cancel);
        TextView sure = findViewById(R.id.tv_dialog_cart_shop_delete_sure);
        title = findViewById(io.rong.imkit.R.id.tv_title);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    /**
     * A null or empty argument falls back to the default confirmation question; any other text is
     * shown with one space appended, so "Delete 2 items?" becomes "Delete 2 items? ".
     */
    public void setTitleStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            title.setText(str + " ");
        } else {
            title.setText("您确认删除购物车商品么?");
        }
    }


    public interface OnDeleteViewClickListener {
        public void onDeleteClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cart_shop_delete_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_cart_shop_delete_sure:
                // The listener runs before dismiss, so the deletion is triggered while the dialog
                // is still on screen.
                listener.onDeleteClick();
                dismiss();
                break;
        }
    }

}
