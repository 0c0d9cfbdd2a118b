package app.zalletix.zpage.pay;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import stubserver.BackendServer;

/** J13: the cashier shows the unpaid order; a cancelled payment leaves it unpaid, a paid one leads to the result page. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @After
    public void tearDown() {
        UnifyPayPlugin.setPayResultForTest(null);
    }

    @Test
    public void cancelledThenPaidWithWechat() {
        // an order just placed, not paid (as checkout leaves it)
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "O777");
        order.addProperty("customerId", 10001);
        order.addProperty("storeId", "101");
        order.addProperty("amount", "25.60");
        order.addProperty("orderStatus", 0);
        order.add("items", new JsonArray());
        server.state.list("orders").add(order);
        ConfirmSuccessBean bean = new ConfirmSuccessBean();
        bean.setOrderNo("O777");
        bean.setTradeNo("O777");
        bean.setAmount("25.60");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("successBean", bean)).setup().get();

        assertEquals("¥25.60", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_pay_time)).getText().toString().matches("请在 \\d\\d:\\d\\d 前完成支付"));

        // WeChat (the first way) without a result from the payment app: cancelled, nothing paid, the cashier stays
        pay.findViewById(R.id.bt_pay).performClick();
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals(0, order.get("orderStatus").getAsInt());

        // paid in the payment app: the result page of the order
        UnifyPayPlugin.setPayResultForTest(UnifyPayPlugin.RESULT_SUCCESS);
        pay.findViewById(R.id.bt_pay).performClick();
        Intent result = nextIntent();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("O777", result.getStringExtra(PaySuccessActivity.PAY_SUCCESS_ORDER_NO));
    }
}
