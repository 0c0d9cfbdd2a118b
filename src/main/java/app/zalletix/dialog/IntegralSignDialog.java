/*
 * A centered dialog with one value line and a button that dismisses it. The text view is found
 * once in the constructor, so setSignValue can be called before or after show.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 签到成功弹框: 显示本次签到获得的积分，"我知道了"关闭。
 */
public class IntegralSignDialog extends BaseDialog {

    private final TextView tvValue;

    public IntegralSignDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_integral_sign);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        tvValue = findViewById(R.id.tv_integral_sign_value);
        findViewById(R.id.tv_integral_sign_know).setOnClickListener(v -> dismiss());
    }

    /**
     * 例如 "5" 显示 "+5积分"
     */
    public void setSignValue(String value) {
        // The value is inserted as given, so a null value shows "+null积分".
        tvValue.setText("+" + value + "积分");
    }
}
