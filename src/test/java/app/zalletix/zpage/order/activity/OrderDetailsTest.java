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
    public void shippedDeliveryOrderShowsWhatTheServerHolds() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> OrderListTest.orderNos(list).size() == 3);
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView goods = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler);
        waitFor(() -> goods.getChildCount() > 0);
        goods.getChildAt(0).performClick();

        Activity details = next();
        assertTrue(details instanceof OrderDetailsStoreDeliveryActivity);
        waitFor(() -> "已发货".equals(text(details, R.id.tv_order_details_status)));
        assertEquals("鸿通生鲜·西湖店", text(details, R.id.tv_order_details_store));
        assertTrue(text(details, R.id.tv_order_details_address).contains("文三路 120 号"));
        assertEquals("订单编号：O20261213001", text(details, R.id.tv_order_details_no));
        assertEquals("支付方式：余额支付", text(details, R.id.tv_order_details_pay_type));
        assertEquals("¥28.80", text(details, R.id.tv_order_details_amount));
        List<String> items = texts(details.findViewById(R.id.rv_order_details_items));
        assertTrue(items.toString(), items.toString().contains("红富士苹果") && items.toString().contains("土鸡蛋"));
        // shipped: confirm receipt and after-sale, no cancel or pay
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_order_details_receipt).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_order_details_cancel).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_order_details_pay).getVisibility());
    }
}
