package app.zalletix.zpage.order.activity;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.zalletix.R;
import app.zalletix.TestBackend;
import stubserver.BackendServer;

/** J16: an order's details, opened from its card in the order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void doneOrderShowsWhatTheServerHolds() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> OrderListTest.orderNos(list).size() == 3);
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        RecyclerView goods = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recycler);
        waitFor(() -> goods.getChildCount() > 0);
        goods.getChildAt(0).performClick();

        // self-pickup: the pickup details screen
        Activity details = next();
        assertTrue(details instanceof OrderDetailsReachActivity);
        waitFor(() -> "已完成".equals(text(details, R.id.tv_order_details_status)));
        assertEquals("鸿通生鲜·西湖店", text(details, R.id.tv_order_details_store));
        assertEquals("订单编号：O20261210001", text(details, R.id.tv_order_details_no));
        assertEquals("下单时间：2026-12-10 10:05:00", text(details, R.id.tv_order_details_time));
        assertEquals("支付方式：微信支付", text(details, R.id.tv_order_details_pay_type));
        assertEquals("¥61.50", text(details, R.id.tv_order_details_amount));
        List<String> items = texts(details.findViewById(R.id.rv_order_details_items));
        assertTrue(items.toString(), items.toString().contains("五常大米") && items.toString().contains("本地小青菜"));
        // done: delete and after-sale, no cancel, pay or receipt
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_order_details_delete).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_order_details_after_sale).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_order_details_cancel).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_order_details_pay).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_order_details_receipt).getVisibility());
    }
}
