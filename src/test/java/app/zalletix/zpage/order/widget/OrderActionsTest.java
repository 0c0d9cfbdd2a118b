package app.zalletix.zpage.order.widget;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import stubserver.BackendServer;

/**
 * Cancelling an order (its goods back into the cart; a paid one gives its money back as it was paid), confirming
 * receipt, buying an order again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    /** Opens an order's details as the order list does: the screen of its delivery type, with "orderNo". */
    public static <T extends Activity> T details(Class<T> type, String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("orderNo", orderNo);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Cancels the order on its details for the first reason, as the customer does; waits for 已取消. */
    public static void cancel(Activity details) {
        waitFor(() -> details.findViewById(R.id.tv_order_details_cancel).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.tv_order_details_cancel).performClick();
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.rg_reason) != null);
        dialog().findViewById(R.id.rb_cancel_reason_1).performClick();
        dialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "已取消".equals(status(details)));
    }

    private static String status(Activity activity) {
        return ((android.widget.TextView) activity.findViewById(R.id.tv_order_details_status)).getText().toString();
    }

    private int cartQuantity(String storeCommodityId) {
        JsonObject line = server.state.find("carts", "storeCommodityId", storeCommodityId);
        return line == null ? 0 : line.get("quantity").getAsInt();
    }

    private int orderStatus(String orderNo) {
        return server.state.find("orders", "orderNo", orderNo).get("orderStatus").getAsInt();
    }

    @Test
    public void cancelWithGoodsBackToCartThenConfirmReceipt() {
        OrderDetailsReachActivity unpaid = details(OrderDetailsReachActivity.class, "O20261214001");
        waitFor(() -> "待付款".equals(status(unpaid)));
        unpaid.findViewById(R.id.tv_order_details_cancel).performClick();
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.rg_reason) != null);
        Dialog cancel = dialog();
        // no reason picked: sure does nothing yet
        assertFalse(cancel.findViewById(R.id.tv_sure).isEnabled());
        cancel.findViewById(R.id.rb_cancel_reason_1).performClick();
        ((CheckBox) cancel.findViewById(R.id.cb_isadd)).setChecked(true);
        cancel.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "已取消".equals(status(unpaid)) && cartQuantity("101-5001") == 4);
        assertEquals(2, orderStatus("O20261214001"));

        // the shipped order, as one to pick up at the store (the store-delivery screen's map SDK calls its own servers)
        server.state.find("orders", "orderNo", "O20261213001").addProperty("deliveryType", 3);
        OrderDetailsReachActivity shipped = details(OrderDetailsReachActivity.class, "O20261213001");
        waitFor(() -> "已发货".equals(status(shipped)));
        shipped.findViewById(R.id.tv_order_details_receipt).performClick();
        waitFor(() -> "已完成".equals(status(shipped)));
        assertEquals(6, orderStatus("O20261213001"));
    }

    @Test
    public void cancellingAPaidOrderGivesItsMoneyBack() {
        // the seed's order paid with 17.80 of the balance
        cancel(details(OrderDetailsReachActivity.class, "O20261209001"));
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        waitFor(() -> "106.30".equals(((TextView) balance.findViewById(R.id.balanceDetail)).getText().toString()));
    }

    @Test
    public void buyAgainPutsTheDoneOrdersGoodsInTheCartAndOpensIt() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        list.scrollToPosition(2);
        // the often-buy block that follows the last page rebinds the rows when it arrives
        settle();
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_come_again).performClick();
        Intent shop = nextIntent();
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, cartQuantity("101-5005"));
        assertEquals(1, cartQuantity("101-5003"));
        assertEquals(2, cartQuantity("101-5001"));
    }
}
