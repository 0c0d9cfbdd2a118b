/*
 * Shows a non-cancelable centered dialog listing coupons taken from HomePageEntity items through
 * RedPacketCouponAdapter. The use button opens the my-coupons page and then closes the dialog; the
 * close icon only closes it. setData can be called any time after construction, because the
 * adapter exists from field initialization and copies the list it is given.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.RedPacketCouponAdapter;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.zpage.coupon.CouponNewActivity;
import app.draleria.bussinessutils.base.BaseDialog;

import java.util.List;

/**
 * 首页红包(样式3): 直接显示已放入账户的券，"立即使用"去我的优惠券。
 */
public class RedEnvelopeDialog extends BaseDialog {

    /**
     * Created together with the dialog, so setData never meets a missing adapter.
     */
    private final RedPacketCouponAdapter adapter = new RedPacketCouponAdapter();

    public RedEnvelopeDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_red_envelope);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touching outside does not close the dialog; the use button and close icon do.
        canceledOnTouchOutside(false);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        RecyclerView recyclerView = findViewById(R.id.rv_red_envelope);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_red_envelope_use).setOnClickListener(v -> {
            // Starts the coupon page from the dialog's own context before dismissing.
            CouponNewActivity.Companion.startMyCouponPager(getContext());
            dismiss();
        });
        findViewById(R.id.iv_red_envelope_close).setOnClickListener(v -> dismiss());
    }

    public void setData(List<HomePageEntity> list) {
        adapter.setList(list);
    }
}
