package app.zalletix.zpage.cart_kotlin.fragment;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.zpage.settlement.SettlementActivity;
import stubserver.BackendServer;

/** J10: the cart tab shows the server's cart, the + button changes the quantity there, settling opens checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
    }

    private int quantity(String itemId) {
        return server.state.find("carts", "itemId", itemId).get("quantity").getAsInt();
    }

    @Test
    public void quantityChangeAndSettle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "鸿通生鲜·西湖店".equals(((TextView) activity.findViewById(R.id.storeName)).getText().toString()));
        activity.findViewById(R.id.tab_cart).performClick();

        waitFor(() -> activity.findViewById(R.id.recyclerview) != null
                && texts(laidOut(activity.findViewById(R.id.recyclerview))).contains("红富士苹果 1kg"));
        View list = activity.findViewById(R.id.recyclerview);
        TextView count = list.findViewById(R.id.tv_item_num);
        assertEquals("2", count.getText().toString());

        list.findViewById(R.id.iv_item_add).performClick();
        waitFor(() -> quantity("c1") == 3);
        waitFor(() -> "3".equals(((TextView) laidOut(list).findViewById(R.id.tv_item_num)).getText().toString()));
        assertTrue(texts(activity.findViewById(R.id.settle_container)).toString().contains("38.40"));

        activity.findViewById(R.id.tv_settle).performClick();
        Intent settle = nextIntent();
        assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
    }

    /** Lays the list out on a tall screen, so all its rows are bound (the test screen is short). */
    private static RecyclerView laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return (RecyclerView) list;
    }
}
