/*
 * Robolectric tests that open orders from the order list against a stub backend and follow them
 * into their screens: details, packages, pick-up code and express tracking. Each test builds
 * OrderListActivity and waits until orderNos reports eight orders. It then scrolls a card into
 * view and clicks one of its views, picking up the screen that opens with next() or dialog(). Data
 * arrive asynchronously, so every read of loaded content goes through a waitFor poll.
 */
package app.zalletix.zpage.order.activity;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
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

/** An order's details, packages, pick-up code and tracking, opened from its card in the order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    /**
     * Replaced in setUp before every test, so no test sees another's changes to the stub's state.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Sign-in takes the started server, so it must follow start.
        TestBackend.signIn(server);
    }

    @Test
    public void doneOrderShowsWhatTheServerHolds() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Counted through orderNos, so only type-0 order rows count toward the eight.
        waitFor(() -> OrderListTest.orderNos(list).size() == 8);
        list.scrollToPosition(2);
        // scrollToPosition only requests a layout, and the holder exists only after that layout
        // runs, hence the wait.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        RecyclerView goods = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recycler);
        // The card's nested goods strip binds its rows after the card itself, so clicking before
        // it has children would fail.
        waitFor(() -> goods.getChildCount() > 0);
        goods.getChildAt(0).performClick();

        // self-pickup: the pickup details screen
        Activity details = next();
        assertTrue(details instanceof OrderDetailsReachActivity);
        // The status is the signal that the details have loaded; the assertions after it read the
        // other fields without waiting.
        waitFor(() -> "已完成".equals(text(details, R.id.tv_order_details_status)));
        assertEquals("鸿通生鲜·西湖店", text(details, R.id.tv_order_details_store));
        assertEquals("订单编号：O20261210001", text(details, R.id.tv_order_details_no));
        assertEquals("下单时间：2026-12-10 10:05:00", text(details, R.id.tv_order_details_time));
        assertEquals("支付方式：微信支付", text(details, R.id.tv_order_details_pay_type));
        assertEquals("¥61.50", text(details, R.id.tv_order_details_amount));
        List<String> items = texts(details.findViewById(R.id.rv_order_details_items));
        // Checked by substring over all row texts, so row order and extra texts in a row don't
        // matter; the joined list is the failure message.
        assertTrue(items.toString(), items.toString().contains("五常大米") && items.toString().contains("本地小青菜"));
        // done: delete and after-sale, no cancel, pay or receipt
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_order_details_delete).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_order_details_after_sale).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_order_details_cancel).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_order_details_pay).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_order_details_receipt).getVisibility());
    }

    /** The card at the position, scrolled into view. */
    private static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // Valid only until the next scroll or rebind; callers use it straight away.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean loaded(ImageView view, int width) {
        // False for a placeholder drawable or a bitmap of another width, so waitFor keeps polling
        // until the real image arrives.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
    }

    @Test
    public void packagesPickUpCodeAndExpressTracking() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> OrderListTest.orderNos(list).size() == 8);
        // the often-buy block that follows the last page rebinds the rows when it arrives
        settle();

        // the self-pickup order the store stocked in two packages, one of them picked up
        TextView packages = card(list, 3).findViewById(R.id.tv_multipackage);
        // Of the two packages, one is still waiting; the text counts only those.
        assertEquals("该订单已拆成多个包裹备货，1个包裹待提货", packages.getText().toString());
        packages.performClick();
        MultiPackageActivity multi = (MultiPackageActivity) next();
        RecyclerView rows = multi.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        // Rows follow the packages' order: the first is picked up, the second still waits.
        assertTrue(texts(rows).toString(), texts(rows.getChildAt(0)).contains("已提货") && texts(rows.getChildAt(1)).contains("待提货"));

        // its pick-up code: the bar and QR codes the server draws from the order number
        card(list, 3).findViewById(R.id.tv_order_action_examine).performClick();
        Dialog code = dialog();
        assertEquals("订单号:O20261209001", ((TextView) code.findViewById(R.id.tv_pick_code_no)).getText().toString());
        // The expected widths, 400 for the QR code and 600 for the bar code, tell the drawn codes
        // apart from anything shown before them.
        waitFor(() -> loaded(code.findViewById(R.id.iv_pick_code_qr), 400) && loaded(code.findViewById(R.id.iv_pick_code_bar), 600));
        // Closed before the card is used again, so its click reaches the list rather than the
        // dialog.
        code.dismiss();

        // its details tell until when it can be picked up (the channel's 3 days)
        ((RecyclerView) card(list, 3).findViewById(R.id.recycler)).getChildAt(0).performClick();
        Activity pickUp = next();
        // The deadline is set by the loaded details, so it is awaited rather than read at once.
        waitFor(() -> "请在 2026-12-12 16:20:00 前到店提货，逾期未提的订单将被取消".equals(text(pickUp, R.id.tv_order_details_back_time)));

        // the express order: its tracking, newest step first
        RecyclerView goods = card(list, 4).findViewById(R.id.recycler);
        // Card 4 is the express order; its goods strip must be bound before its first row can be
        // clicked.
        waitFor(() -> goods.getChildCount() > 0);
        goods.getChildAt(0).performClick();
        OrderDetailsExpressActivity express = (OrderDetailsExpressActivity) next();
        RecyclerView steps = express.findViewById(R.id.rv_express_flow);
        waitFor(() -> steps.getChildCount() == 3);
        // Three steps, newest first: row 0 holds 派送中 and row 2 the earliest step, 已揽件.
        assertTrue(texts(steps).toString(), texts(steps.getChildAt(0)).contains("派送中") && texts(steps.getChildAt(2)).contains("已揽件"));
    }
}
