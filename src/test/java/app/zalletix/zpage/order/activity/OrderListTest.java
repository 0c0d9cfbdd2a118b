package app.zalletix.zpage.order.activity;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.laidOut;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import stubserver.BackendServer;

/** The order list's tabs, the order search, deleting a done order, the goods strip of an order of several goods. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    /** The order numbers the list shows (the often-buy block left out). */
    public static List<String> orderNos(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (OrderBeanRequest.ListBean bean : ((OrderListAdapter) list.getAdapter()).getData()) {
                if (bean.getItemType() == 0) {
                    numbers.add(bean.getOrderNo());
                }
            }
        }
        return numbers;
    }

    /** The status a card shows (scrolled into view). */
    static String status(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_order_status)).getText().toString();
    }

    @Test
    public void goodsStripIsOnePictureHigh() {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> orderNos(list).size() == 8);
        // the shipped order's apples and eggs side by side: each one picture high, with no gift or sold-out mark
        assertEquals("已发货", status(list, 1));
        RecyclerView strip = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler);
        waitFor(() -> laidOut(strip) != null && strip.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View goods = strip.getChildAt(i);
            assertEquals(goods.findViewById(R.id.iv_icon).getHeight(), goods.getHeight());
            assertEquals(View.GONE, goods.findViewById(R.id.gift).getVisibility());
            assertEquals(View.GONE, goods.findViewById(R.id.giveFinish).getVisibility());
        }
    }

    @Test
    public void tabsSearchAndDelete() {
        // PaySuccessActivity opens it with a plain intent
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> orderNos(list).size() == 8);
        assertEquals("O20261214001", orderNos(list).get(0));
        assertEquals("待付款", status(list, 0));
        assertEquals("已发货", status(list, 1));
        assertEquals("已完成", status(list, 2));
        // the paid self-pickup order waits at the store, in the slot booked for it
        assertEquals("待自提", status(list, 3));
        assertEquals("12月10日 09:00 - 10:00提货",
                ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_pick_up_time)).getText().toString());

        activity.findViewById(R.id.tv_order_tab_unpay).performClick();
        waitFor(() -> orderNos(list).size() == 1);
        assertEquals("O20261214001", orderNos(list).get(0));

        // search by a commodity's name
        activity.findViewById(R.id.iv_order_search).performClick();
        OrderSearchActivity search = (OrderSearchActivity) next();
        ((EditText) search.findViewById(R.id.edSearch)).setText("大米");
        assertTrue(Screens.clickText(search.getWindow().getDecorView(), "搜索"));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // the done order and the presale order of rice, shown as rows
        waitFor(() -> orderNos(found).size() == 2 && found.findViewHolderForAdapterPosition(0) != null);
        assertEquals("O20261210001", orderNos(found).get(0));

        // the done order: more, delete, sure
        activity.findViewById(R.id.tv_order_tab_all).performClick();
        waitFor(() -> orderNos(list).size() == 8);
        list.scrollToPosition(2);
        // the often-buy block that follows the last page rebinds the rows when it arrives
        settle();
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_more).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_order_more_delete).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> orderNos(list).size() == 7);
        assertNull(server.state.find("orders", "orderNo", "O20261210001"));
    }

    @Test
    public void theRowThatShowedThePresaleOrderShowsAndPaysTheUnpaidOrder() {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> orderNos(list).size() == 8);
        // the presale order waiting for its final payment at the top of the screen, then the unpaid tab
        assertEquals("O20261206001", orderNos(list).get(5));
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(5, 0);
        waitFor(() -> list.findViewHolderForAdapterPosition(5) != null);
        View presaleRow = list.findViewHolderForAdapterPosition(5).itemView;
        activity.findViewById(R.id.tv_order_tab_unpay).performClick();
        waitFor(() -> orderNos(list).size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertSame(presaleRow, row);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_normal).getVisibility());
        // the cashier asks for the unpaid order's 25.60, not the presale order's final 49.00
        row.findViewById(R.id.tv_order_action_pay).performClick();
        Activity pay = next();
        waitFor(() -> "¥25.60".equals(Screens.text(pay, R.id.tv_pay_amount)));
        assertEquals("订单编号：O20261214001", Screens.text(pay, R.id.tv_pay_order_no));
    }
}
