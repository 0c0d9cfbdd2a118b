/*
 * A two-button agreement prompt on the shared hint layout; touches outside don't close it.
 * Agreeing dismisses the dialog and then calls onComplete on the observer given to setObserver, if
 * there is one. Cancelling only dismisses, so the observer hears nothing.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 预售补款协议弹框: 说明定金不退的规则，"同意并继续"通知 observer 完成(onComplete)后关闭，
 * "取消"只关闭。
 */
public class PrepayDialog extends BaseDialog {

    private BaseObserver<Object> observer;

    public PrepayDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_hint);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(false);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);

        ((TextView) findViewById(R.id.tv_hint_title)).setText("预售补款协议");
        ((TextView) findViewById(R.id.tv_hint_content)).setText("预售商品需先支付定金，并在尾款支付时间内支付尾款；"
                + "因您自身原因未按时支付尾款的，定金不予退还。");
        TextView tvCancel = findViewById(R.id.tv_hint_left);
        TextView tvAgree = findViewById(R.id.tv_hint_right);
        tvCancel.setText("取消");
        tvAgree.setText("同意并继续");
        tvCancel.setOnClickListener(v -> dismiss());
        tvAgree.setOnClickListener(v -> {
            dismiss();
            // The observer is read at click time, so setObserver may come after construction or
            // even after the dialog is shown.
            if (observer != null) {
                observer.onComplete();
            }
        });
    }

    public void setObserver(BaseObserver<Object> observer) {
        this.observer = observer;
    }
}
