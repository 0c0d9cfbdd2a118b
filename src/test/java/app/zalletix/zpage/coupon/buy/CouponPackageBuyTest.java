/*
 * Drives the coupon-package buy page against a stub backend that is started and signed in before
 * each test. The page opens with package id "31", and the test checks its price, coupon count,
 * total value and coupon rows. It then buys twice through the page's confirmation popup. Each
 * purchase must hand the pay screen an order of 9.90 and add one row to the server's
 * couponPackageOrders list. Only the first order is paid, and paying it must add coupons to the
 * customer's list. A third buy attempt must show the limit message and leave the order count at 2.
 */
package app.zalletix.zpage.coupon.buy;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import stubserver.BackendServer;

/**
 * A coupon pack shows its price and coupons; buying makes an unpaid order for the cashier, up to the limit; paid,
 * it gives the customer its coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponPackageBuyTest {

    /**
     * Fresh stub backend for each test; its state lists are what the order-count checks read.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Started before signIn, which is given this server.
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void buyUpToTheLimit() {
        // as link 45 opens it
        Intent link = new Intent(RuntimeEnvironment.getApplication(), CouponPackageBuyActivity.class).putExtra("id", "31");
        CouponPackageBuyActivity page = Robolectric.buildActivity(CouponPackageBuyActivity.class, link).setup().get();
        // The page fills in asynchronously, so the later checks wait until both the title and the
        // buy button are showing.
        waitFor(() -> "鲜果省钱包".equals(text(page, R.id.title)) && page.findViewById(R.id.buy).getVisibility() == View.VISIBLE);
        assertEquals("¥9.90", text(page, R.id.finalMoney));
        assertEquals("券包内含2张券", text(page, R.id.detailTitleTip));
        // its money-off coupons, which add up to its value
        assertEquals("总价值¥20.00", text(page, R.id.detailMoneyTip));
        RecyclerView coupons = page.findViewById(R.id.recyclerView);
        waitFor(() -> coupons.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Row 0 must read "¥10 满50减10" and row 1 "¥10 满80减10"; 10 + 10 = 20 matches the total
            // checked above.
            assertEquals("¥10 " + (i == 0 ? "满50减10" : "满80减10"),
                    text(coupons.getChildAt(i), R.id.couponMoney) + " " + text(coupons.getChildAt(i), R.id.couponType));
        }

        // The server's order count must equal the loop counter, so each pass places exactly one
        // new order: 1, then 2.
        for (int bought = 1; bought <= 2; bought++) {
            buyOne(page);
            Intent pay = nextIntent();
            assertEquals("app.zalletix.zpage.pay.PayActivity", pay.getComponent().getClassName());
            ConfirmSuccessBean order = (ConfirmSuccessBean) pay.getSerializableExtra("successBean");
            assertEquals("9.90", order.getAmount());
            assertEquals(bought, server.state.list("couponPackageOrders").size());
            // The second order is left unpaid, yet the third click below is still refused, so an
            // unpaid order counts toward the limit.
            if (bought == 1) {
                payWithTheCardAndSeeTheCoupons(pay);
            }
        }

        // the limit (2) is reached: the buy check says so and no third order is made
        page.findViewById(R.id.buy).performClick();
        waitFor(() -> page.findViewById(R.id.activityNoStart).getVisibility() == View.VISIBLE);
        assertEquals("已达限购数量", text(page, R.id.activityNoStart));
        // The count is still 2, so the refused click sent no order to the server.
        assertEquals(2, server.state.list("couponPackageOrders").size());
    }

    /** The cashier pays the package with the stored-value card; the result page's 我的优惠券 shows its coupons. */
    private static void payWithTheCardAndSeeTheCoupons(Intent payIntent) {
        Activity pay = Screens.start(payIntent);
        // The card-payment section only appears once the pay screen has loaded.
        waitFor(() -> pay.findViewById(R.id.storedValueView).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.selectCard).performClick();
        waitFor(() -> Screens.dialog() != null);
        RecyclerView cards = Screens.dialog().findViewById(R.id.rv_stored_value_card);
        waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null);
        // Checks the first card in the dialog's list before pressing pay.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkCard).performClick();
        pay.findViewById(R.id.bt_pay).performClick();
        Activity result = Screens.next();
        RecyclerView behavior = result.findViewById(R.id.behaviorRecyclerView);
        waitFor(() -> behavior.findViewHolderForAdapterPosition(0) != null);
        behavior.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickView).performClick();
        Activity coupons = Screens.next();
        // the customer held two coupons (50-10 and the in-store one): the package gave its two more
        RecyclerView list = Screens.find(coupons.getWindow().getDecorView(), RecyclerView.class);
        // 4 = the 2 coupons held before paying + the 2 from the package.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
    }

    /**
     * The page's buy button opens a popup, and the popup's own view with the same id confirms the
     * purchase.
     */
    private static void buyOne(CouponPackageBuyActivity page) {
        page.findViewById(R.id.buy).performClick();
        // One-element array so the lambda below can keep the popup it found.
        PopupWindow[] pop = new PopupWindow[1];
        // The popup must be showing, not just created, before its button is clicked.
        waitFor(() -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && pop[0].isShowing());
        pop[0].getContentView().findViewById(R.id.buy).performClick();
    }
}
