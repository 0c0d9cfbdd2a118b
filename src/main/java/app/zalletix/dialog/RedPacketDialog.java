/*
 * Shows a centered, non-cancelable red packet dialog in two stages. First only the open button
 * acts. Tapping it hides that button and reveals the opened panel, which holds the coupon list and
 * the use button. Coupons passed to setData go into RedPacketCouponAdapter right away, so they can
 * be loaded before the packet is opened. The use button opens the my-coupons page and closes the
 * dialog, and the close icon just closes it.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.View;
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
 * 首页红包(样式2): 先显示未拆的红包，点"開"后显示红包里的券和"去使用"。
 */
public class RedPacketDialog extends BaseDialog {

    private final RedPacketCouponAdapter adapter = new RedPacketCouponAdapter();

    public RedPacketDialog(Context context) {
        super(context);
        contentView(R.layout.dialog_red_packet);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(false);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        RecyclerView recyclerView = findViewById(R.id.rv_red_packet);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The open click below only makes this panel visible, so the layout decides that it starts
        // hidden.
        View opened = findViewById(R.id.ll_red_packet_opened);
        View open = findViewById(R.id.tv_red_packet_open);
        // This change is one-way. Nothing makes the open button visible again, so showing the same
        // dialog instance a second time keeps the opened state.
        open.setOnClickListener(v -> {
            open.setVisibility(View.GONE);
            opened.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.tv_red_packet_use).setOnClickListener(v -> {
            // Opens the coupon page first, then closes the dialog.
            CouponNewActivity.Companion.startMyCouponPager(getContext());
            dismiss();
        });
        findViewById(R.id.iv_red_packet_close).setOnClickListener(v -> dismiss());
    }

    public void setData(List<HomePageEntity> list) {
        adapter.setList(list);
    }
}
