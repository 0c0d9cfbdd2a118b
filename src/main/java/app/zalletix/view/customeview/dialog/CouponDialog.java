/*
 * Reuses the shared hint layout as a one-button notice. The title embeds the amount string as
 * given, the two-button row is hidden, and the centre button is shown and dismisses. A touch
 * outside also closes it.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 获得优惠券提示: 显示券的金额，"我知道了"关闭。
 */
public class CouponDialog extends BaseDialog {

    /**
     * @param money 券金额，例如 "10" 显示"恭喜获得10元优惠券"
     */
    public CouponDialog(Context context, String money) {
        super(context);
        contentView(R.layout.dialog_hint);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);

        ((TextView) findViewById(R.id.tv_hint_title)).setText("恭喜获得" + money + "元优惠券");
        ((TextView) findViewById(R.id.tv_hint_content)).setText("优惠券已放入您的账户，下单时可直接使用");
        // Hiding the left/right row and showing the centre view is how the hint layout switches to
        // single-button mode. HintDialog makes the same swap when centre text is given.
        findViewById(R.id.ll_hint_buttons).setVisibility(View.GONE);
        TextView tvKnow = findViewById(R.id.tv_hint_centre);
        tvKnow.setVisibility(View.VISIBLE);
        tvKnow.setText("我知道了");
        tvKnow.setOnClickListener(v -> dismiss());
    }
}
