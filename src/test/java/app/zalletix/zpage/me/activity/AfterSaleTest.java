package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import stubserver.BackendServer;

/** J18: applying for after-sale on a done order's two commodities, the service centre, cancelling the application. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void returnOneCommodityThenCancelTheApplication() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsReachActivity.class)
                .putExtra("orderNo", "O20261210001");
        OrderDetailsReachActivity details = Robolectric.buildActivity(OrderDetailsReachActivity.class, intent).setup().get();
        waitFor(() -> "申请售后".equals(text(details, R.id.tv_order_details_after_sale))
                && "已完成".equals(text(details, R.id.tv_order_details_status)));
        details.findViewById(R.id.tv_order_details_after_sale).performClick();

        // the refundable goods: tick both, next
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.rv_order_refundable) != null);
        Dialog pick = dialog();
        RecyclerView goods = pick.findViewById(R.id.rv_order_refundable);
        waitFor(() -> goods.getChildCount() == 2);
        ((CheckBox) goods.getChildAt(0).findViewById(R.id.ck_after_sale)).setChecked(true);
        ((CheckBox) goods.getChildAt(1).findViewById(R.id.ck_after_sale)).setChecked(true);
        pick.findViewById(R.id.tv_order_refundable_next).performClick();

        ApplyAfterSaleActivity apply = (ApplyAfterSaleActivity) next();
        assertEquals("61.50元", text(apply, R.id.tv_refund_amount));
        // the reasons come from the server: open them once loaded, pick "商品质量问题"
        waitFor(() -> {
            apply.findViewById(R.id.rl_refund_reason).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing();
        });
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView reasonList = reasons.getContentView().findViewById(R.id.rv_refund_reason);
        waitFor(() -> reasonList.getChildCount() == 4);
        reasonList.getChildAt(1).performClick();
        assertEquals("商品质量问题", text(apply, R.id.tv_refund_name));
        ((EditText) apply.findViewById(R.id.et_mark)).setText("米袋破了");
        apply.findViewById(R.id.btn_after_sales).performClick();

        // an intent without a component (the photo grid's permission request) may come first
        Intent started;
        do {
            started = nextIntent();
        } while (started.getComponent() == null);
        ServiceCenterActivity center = (ServiceCenterActivity) Screens.start(started);
        JsonObject refund = server.state.list("refunds").get(0).getAsJsonObject();
        assertEquals("61.50", refund.get("refundFee").getAsString());
        assertEquals(13, server.state.find("orders", "orderNo", "O20261210001").get("orderStatus").getAsInt());
        RecyclerView rows = center.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(texts(rows).toString(), texts(rows).toString().contains("鸿通生鲜·西湖店"));
        // the order's details offer the after-sale record
        OrderDetailsReachActivity again = Robolectric.buildActivity(OrderDetailsReachActivity.class, intent).setup().get();
        waitFor(() -> again.findViewById(R.id.tv_isSale).getVisibility() == View.VISIBLE);
        assertEquals("查看售后", text(again, R.id.tv_isSale));
        again.findViewById(R.id.tv_isSale).performClick();
        // (both goods: the order's after-sale list)
        Intent record = nextIntent();
        assertEquals(ServiceCenterActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("O20261210001", record.getStringExtra("orderNo"));

        // its details: waiting for the merchant, so it can still be cancelled; the order goes back to done
        rows.getChildAt(0).performClick();
        ReturnedGoodsDetailsStoreActivity back = (ReturnedGoodsDetailsStoreActivity) next();
        waitFor(() -> "等待商家处理".equals(text(back, R.id.tv_refund_status)));
        assertEquals("售后原因：商品质量问题", text(back, R.id.tv_refund_reason));
        assertEquals("问题描述：米袋破了", text(back, R.id.tv_refund_remark));
        back.findViewById(R.id.tv_refund_cancel).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "取消售后".equals(text(back, R.id.tv_refund_status)));
        assertEquals(6, server.state.find("orders", "orderNo", "O20261210001").get("orderStatus").getAsInt());
    }
}
