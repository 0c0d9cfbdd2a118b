/*
 * Drives the balance pages for the signed-in customer 10001 and checks them against the server's
 * state. Recharge first opens the pay-password page in setting mode. Once a pay password is added
 * to the server's list, recharge opens the amount page and then the cashier. There a forced pay
 * result leads to the success page and a reopened balance page shows the higher balance. The other
 * tests read the details tabs through their fragments, and check that the pay code page's code and
 * balance follow the server and the switch to the card.
 */
package app.zalletix.zpage.balance;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.pay.PaySuccessActivity;
import stubserver.BackendServer;

/**
 * The balance page shows the server's balance; recharge first asks for a pay password, and with one set it
 * makes a recharge order of the chosen amount and goes to the cashier with it, where paying it raises the balance;
 * the details split spending and recharges; the pay code page shows the balance's code.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    /**
     * Kept so the tests can add a pay password and read pay codes from the server's state.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @After
    public void tearDown() {
        // UnifyPayPlugin's forced result is set through a static call, so it is cleared after each
        // test and cannot reach the next one.
        UnifyPayPlugin.setPayResultForTest(null);
    }

    @Test
    public void rechargeNeedsAPayPasswordThenIsPaidAtTheCashier() {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // 88.50 is the balance the server holds for this customer at the start.
        waitFor(() -> "88.50".equals(((TextView) balance.findViewById(R.id.balanceDetail)).getText().toString()));

        balance.findViewById(R.id.balanceReCharge).performClick();
        Intent setFirst = nextIntent();
        assertEquals(EditPayPasswordActivity.class.getName(), setFirst.getComponent().getClassName());
        // With no pay password on record, recharge opens the password page in setting mode instead
        // of the recharge page.
        assertTrue(setFirst.getBooleanExtra(EditPayPasswordActivity.EXTRA_SETTING, false));

        JsonObject payPassword = new JsonObject();
        payPassword.addProperty("customerId", "10001");
        payPassword.addProperty("md5", "e14fcd72fc01736928c70c08a0328de5");
        // Adding customer 10001's entry to the server's payPasswords list is enough for the second
        // click to go on to the recharge page.
        server.state.list("payPasswords").add(payPassword);
        balance.findViewById(R.id.balanceReCharge).performClick();
        Activity recharge = start(nextIntent());
        // The amount field starts at 100; trim drops any padding around the number.
        assertEquals("100", ((TextView) recharge.findViewById(R.id.reChargeAmount)).getText().toString().trim());
        recharge.findViewById(R.id.bt_recharge).performClick();

        // the cashier of the recharge order, paid with WeChat: the balance has the 100 more
        PayActivity pay = (PayActivity) start(nextIntent());
        assertEquals("¥100.00", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());
        // Forced before the click so the pay button's flow gets RESULT_SUCCESS and the success
        // page starts.
        UnifyPayPlugin.setPayResultForTest(UnifyPayPlugin.RESULT_SUCCESS);
        pay.findViewById(R.id.bt_pay).performClick();
        assertEquals(PaySuccessActivity.class.getName(), nextIntent().getComponent().getClassName());
        // A fresh page reads the balance from the server again: 88.50 plus the 100 recharge gives
        // 188.50.
        BalanceActivity after = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        waitFor(() -> "188.50".equals(((TextView) after.findViewById(R.id.balanceDetail)).getText().toString()));
    }

    @Test
    public void detailsSplitSpendingAndRecharges() {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        balance.findViewById(R.id.tv_balance_activity_detail).performClick();
        FragmentActivity details = (FragmentActivity) start(nextIntent());
        // pageTexts returns an empty list until a fragment has a view, so the wait simply retries
        // until both tabs have loaded.
        waitFor(() -> pageTexts(details, 0).contains("购物消费") && pageTexts(details, 1).contains("余额充值"));
        assertFalse(pageTexts(details, 0).contains("余额充值"));
        assertFalse(pageTexts(details, 1).contains("购物消费"));
        // A pager of zero height would hold the pages but show none of them, so its height is
        // checked too.
        assertTrue(details.findViewById(R.id.vp_balance_details).getHeight() > 0);
    }

    @Test
    public void payCodeOfTheBalance() {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        balance.findViewById(R.id.bt_balance_code).performClick();
        Activity pay = start(nextIntent());
        // The server records the code it issued under "balance-10001"; the wait needs both that
        // record and the balance shown on the page.
        waitFor(() -> server.state.find("payCodes", "of", "balance-10001") != null
                && ((TextView) pay.findViewById(R.id.tvBalance)).getText().toString().contains("88.50"));
        String code = server.state.find("payCodes", "of", "balance-10001").get("payCode").getAsString();
        // Only the first four characters of the issued code are compared with the start of the
        // shown number.
        waitFor(() -> ((TextView) pay.findViewById(R.id.seeNum)).getText().toString().startsWith(code.substring(0, 4)));
        assertTrue(((TextView) pay.findViewById(R.id.tvBalance)).getText().toString().startsWith("余额支付"));

        // 切换支付方式 lists the balance and the bound card: the card's row switches the code to the card
        pay.findViewById(R.id.switchPayWay).performClick();
        RecyclerView ways = Screens.dialog().findViewById(R.id.recyclerView);
        // Position 1 is the bound card's row; after it is tapped, the page shows the card's 30.00
        // instead of the balance.
        waitFor(() -> ways.findViewHolderForAdapterPosition(1) != null);
        ways.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> ((TextView) pay.findViewById(R.id.tvBalance)).getText().toString().contains("30.00"));
    }

    /** The texts of a tab's page: 0 spending, 1 recharges. */
    private static java.util.List<String> pageTexts(FragmentActivity details, int page) {
        java.util.List<View> pages = new java.util.ArrayList<>();
        // Pages are collected in the order the fragment manager holds them, and index 0 is taken
        // as spending and 1 as recharges; fragments without a view are skipped.
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BalanceDetailNewFragment && fragment.getView() != null) {
                pages.add(fragment.getView());
            }
        }
        // Asking for a page that is not there yet gives an empty list, not an exception, so
        // callers can wait on it.
        return pages.size() > page ? texts(pages.get(page)) : java.util.Collections.emptyList();
    }
}
