/*
 * A centered dialog that a tap outside cannot close. The look button opens the coupon list page
 * through CouponNewActivity's companion and then dismisses. The close icon only dismisses.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.zpage.coupon.CouponNewActivity;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 新人券弹框: 提示新人券已到账，"立即查看"去我的优惠券。
 */
public class NewUserCouponDialog extends BaseDialog {

    public NewUserCouponDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_new_user_coupon);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(false);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        findViewById(R.id.tv_new_user_coupon_look).setOnClickListener(v -> {
            // The page is started with the dialog's context before dismissing, so it opens as the
            // dialog goes away.
            CouponNewActivity.Companion.startMyCouponPager(getContext());
            dismiss();
        });
        findViewById(R.id.iv_new_user_coupon_close).setOnClickListener(v -> dismiss());
    }
}
