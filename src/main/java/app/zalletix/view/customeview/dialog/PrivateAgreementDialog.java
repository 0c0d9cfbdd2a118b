/*
 * A single-button notice on the shared hint layout. The left/right row is hidden, and the centre
 * button is shown and dismisses. Touches outside are ignored.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 隐私协议说明弹框: 展示隐私政策要点，"我知道了"关闭。
 */
public class PrivateAgreementDialog extends BaseDialog {

    public PrivateAgreementDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_hint);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(false);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);

        ((TextView) findViewById(R.id.tv_hint_title)).setText("隐私政策");
        ((TextView) findViewById(R.id.tv_hint_content)).setText("我们会按照《用户协议》和《隐私政策》收集、使用您的信息，"
                + "用于提供定位选店、下单配送、支付和客服等服务；未经您同意，我们不会向第三方提供您的个人信息。");
        findViewById(R.id.ll_hint_buttons).setVisibility(View.GONE);
        TextView tvKnow = findViewById(R.id.tv_hint_centre);
        tvKnow.setVisibility(View.VISIBLE);
        tvKnow.setText("我知道了");
        tvKnow.setOnClickListener(v -> dismiss());
    }
}
