/*
 * A centered notice dialog whose only control is btn_close, which dismisses it; a tap outside also
 * closes it.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 限流提示: 下单/结算接口返回 990407(访问人数过多)时显示，"我知道了"关闭。
 */
public class LimitingDialog extends BaseDialog {

    @BindView(R.id.btn_close)
    TextView btn_close;

    public LimitingDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_limiting);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        // Binding must come after contentView so the btn_close lookup finds the view; using
        // btn_close before this line would throw a NullPointerException.
        ButterKnife.bind(this);
        btn_close.setOnClickListener(v -> dismiss());
    }
}
