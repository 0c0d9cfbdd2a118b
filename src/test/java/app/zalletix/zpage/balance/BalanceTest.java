package app.zalletix.zpage.balance;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import stubserver.BackendServer;

/**
 * J34: the balance page shows the server's balance; recharge first asks for a pay password, and with one set it
 * makes a recharge order of the chosen amount and goes to the cashier with it.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void rechargeNeedsAPayPasswordThenMakesAnOrder() {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        waitFor(() -> "88.50".equals(((TextView) balance.findViewById(R.id.balanceDetail)).getText().toString()));

        balance.findViewById(R.id.balanceReCharge).performClick();
        Intent setFirst = nextIntent();
        assertEquals(EditPayPasswordActivity.class.getName(), setFirst.getComponent().getClassName());
        assertTrue(setFirst.getBooleanExtra(EditPayPasswordActivity.EXTRA_SETTING, false));

        JsonObject payPassword = new JsonObject();
        payPassword.addProperty("customerId", "10001");
        payPassword.addProperty("md5", "e10adc3949ba59abbe56e057f20f883e");
        server.state.list("payPasswords").add(payPassword);
        balance.findViewById(R.id.balanceReCharge).performClick();
        Activity recharge = start(nextIntent());
        String amount = ((TextView) recharge.findViewById(R.id.reChargeAmount)).getText().toString().trim();
        recharge.findViewById(R.id.bt_recharge).performClick();

        Intent pay = nextIntent();
        ConfirmSuccessBean bean = (ConfirmSuccessBean) pay.getSerializableExtra("successBean");
        JsonObject order = server.state.find("rechargeOrders", "orderNo", bean.getOrderNo());
        assertEquals(new java.math.BigDecimal(amount).setScale(2).toPlainString(), order.get("amount").getAsString());
        assertEquals("WAIT_PAY", order.get("status").getAsString());
        assertEquals(order.get("amount").getAsString(), bean.getAmount());
    }
}
