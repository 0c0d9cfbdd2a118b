package app.zalletix.zpage.order.widget;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.zpage.order.activity.OrderListActivity;
import stubserver.BackendServer;

/** J17: buying an order again. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    private int cartQuantity(String storeCommodityId) {
        JsonObject line = server.state.find("carts", "storeCommodityId", storeCommodityId);
        return line == null ? 0 : line.get("quantity").getAsInt();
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
