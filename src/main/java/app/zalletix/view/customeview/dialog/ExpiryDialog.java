/*
 * A blocking notice on the shared hint layout in single-button mode. Neither an outside touch nor
 * the back key cancels it, so the centre button is the only way out. That button dismisses the
 * dialog and then finishes the host page.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 过期弹框: 下单页商品全部失效时提示，只有"返回购物车"一个按钮，关闭弹框并结束当前页回到购物车。
 */
public class ExpiryDialog extends BaseDialog {

    public ExpiryDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_hint);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(false);
        // Dialog.setCancelable(false) also blocks the back key, which canceledOnTouchOutside alone
        // would not.
        setCancelable(false);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);

        ((TextView) findViewById(R.id.tv_hint_title)).setText("温馨提示");
        ((TextView) findViewById(R.id.tv_hint_content)).setText("您选择的商品已全部失效，请返回购物车重新选择");
        findViewById(R.id.ll_hint_buttons).setVisibility(View.GONE);
        TextView tvBack = findViewById(R.id.tv_hint_centre);
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setText("返回购物车");
        tvBack.setOnClickListener(v -> {
            dismiss();
            // For a context that is not an Activity, the click only dismisses, because only an
            // Activity can be finished.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }
}
