package app.zalletix.zpage.settlement;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import app.zalletix.zpage.pay.PayActivity;
import stubserver.BackendServer;

/**
 * J11: checkout of the cart's apples to the default address; submitting places the order (as the order pages read it)
 * and opens the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void submitPlacesTheOrderAndOpensPay() {
        // the module the cart's settle button sends (CartDelegate.checkOrder)
        ConfirmSubmitModule module = new ConfirmSubmitModule();
        module.setItemIds(new ArrayList<>(Collections.singletonList("c1")));
        module.setDeliveryType(2);
        module.setStoreId("101");
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        SettlementActivity.Companion.startSettlementPager(cart, module, false);
        SettlementActivity settlement = (SettlementActivity) next();

        waitFor(() -> "¥25.60".equals(((TextView) settlement.findViewById(R.id.tvRealPayMoney)).getText().toString()));
        String shown = texts(settlement.getWindow().getDecorView()).toString();
        assertEquals(shown, true, shown.contains("浙江省杭州市西湖区文三路 120 号   3 幢 501"));

        settlement.findViewById(R.id.tvCommitOrder).performClick();
        Intent pay = nextIntent();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        ConfirmSuccessBean success = (ConfirmSuccessBean) pay.getSerializableExtra("successBean");
        JsonObject order = server.state.get("orders", "orderNo", success.getOrderNo());
        assertEquals("25.60", order.get("orderAmount").getAsString());
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals("小鸿", order.getAsJsonObject("address").get("name").getAsString());
        assertNull(server.state.find("carts", "itemId", "c1"));

        // the order pages read it: first in the list, waiting for payment
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && "待付款".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_status)).getText().toString()));
        assertEquals(success.getOrderNo(), ((OrderListAdapter) list.getAdapter()).getData().get(0).getOrderNo());
    }
}
