/*
 * Robolectric tests drive the commission screens against an in-process stub backend whose state
 * each test seeds and then reads back. setUp makes seed customer 10001 a guide and adds one
 * commission record. The same JsonObject is stored in the server's list, so the withdrawal test
 * can assert the amounts the server changed on it. Between clicks, settle and waitFor let the
 * background loads finish before anything is read.
 */
package app.zalletix.zpage.commission;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.TestBackend;
import stubserver.BackendServer;

/**
 * A guide withdraws part of the commission to the balance; more than the withdrawable amount is refused. The
 * commission page's details list the guide's commission orders, and the sales details sum them by month.
 */
@RunWith(RobolectricTestRunner.class)
public class WithDrawTest {

    private BackendServer server;
    /**
     * Kept so assertions can inspect the server-side record after a withdrawal moves money between
     * its amounts.
     */
    private JsonObject commission;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // the seed customer as a guide with 50 yuan withdrawable
        server.state.find("customers", "customerId", "10001").addProperty("headorGuide", true);
        commission = new JsonObject();
        commission.addProperty("customerId", "10001");
        commission.addProperty("totalCommission", "80.00");
        // The figures add up: 50.00 withdrawable + 0.00 processing + 30.00 awaiting settlement =
        // 80.00 total; 50.00 is the ceiling the withdrawal page enforces.
        commission.addProperty("enableApplyAmount", "50.00");
        commission.addProperty("processingApplyAmount", "0.00");
        commission.addProperty("waitSettleAmount", "30.00");
        server.state.list("commissions").add(commission);
        TestBackend.signIn(server);
    }

    @Test
    public void withdrawToTheBalance() {
        MyCommissionActivity mine = Robolectric.buildActivity(MyCommissionActivity.class).setup().get();
        settle();
        mine.findViewById(R.id.btn_withdraw).performClick();
        WithDrawActivity withDraw = (WithDrawActivity) start(nextIntent());
        TextView canWithdraw = withDraw.findViewById(R.id.tv_can_withdraw);
        // The withdrawable amount arrives from the server asynchronously, so typing only begins
        // once 50.00 is shown.
        waitFor(() -> canWithdraw.getText().toString().contains("50.00"));

        EditText amount = withDraw.findViewById(R.id.et_amount);
        amount.setText("60");
        withDraw.findViewById(R.id.btn_withdraw).performClick();
        settle();
        // 60 exceeds 50.00: the page stays open and no apply record reaches the server.
        assertFalse(withDraw.isFinishing());
        assertEquals(0, server.state.list("withDrawApplies").size());
        // typed over the refused amount, the new digit replaces it
        amount.getText().replace(0, 2, "5");
        assertEquals("5", amount.getText().toString());

        amount.setText("20");
        withDraw.findViewById(R.id.btn_withdraw).performClick();
        // Only the intent is inspected, so the result page is never started.
        assertEquals(WithDrawResultActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The accepted 20 leaves 50.00 - 20.00 = 30.00 withdrawable and puts 20.00 into
        // processing.
        assertEquals("30.00", commission.get("enableApplyAmount").getAsString());
        assertEquals("20.00", commission.get("processingApplyAmount").getAsString());
        assertEquals("balance", server.state.list("withDrawApplies").get(0).getAsJsonObject().get("channel").getAsString());
    }

    @Test
    public void commissionAndSalesDetails() {
        // One order by customer 10001 with a single line: quantity 2 at 12.80, earning 1.20
        // commission.
        server.state.list("commissionOrders").add(JsonParser.parseString("{\"customerId\":10001,\"customerImg\":\"\","
                + "\"nickName\":\"13900139000\",\"orderPayTime\":\"2024-05-02 09:30:00\",\"orderNo\":\"O1\",\"totalCommissionMoney\":\"1.20\","
                + "\"detailList\":[{\"commodityName\":\"红富士苹果 1kg\",\"commodityPic\":\"\",\"quantity\":2,\"price\":\"12.80\",\"commissionMoney\":\"1.20\"}]}"));
        MyCommissionActivity mine = Robolectric.buildActivity(MyCommissionActivity.class).setup().get();
        // the channel's days before commission can be withdrawn
        waitFor(() -> ((TextView) mine.findViewById(R.id.tv_explain)).getText().toString().contains("完成后7天后"));

        mine.findViewById(R.id.rl_detail_com).performClick();
        Activity commissions = start(nextIntent());
        waitFor(() -> texts(commissions.getWindow().getDecorView()).contains("订单号 :O1"));
        // The buyer's nickname 13900139000 appears with its middle four digits masked.
        assertTrue(texts(commissions.getWindow().getDecorView()).contains("139****9000"));

        mine.findViewById(R.id.rl_detail_sale).performClick();
        Activity sales = start(nextIntent());
        // The month's sales are the line's quantity times price, 2 × 12.80 = 25.60, grouped under
        // 2024-05 from the order's pay time.
        waitFor(() -> texts(sales.getWindow().getDecorView()).contains("销售累计:25.60"));
        assertTrue(texts(sales.getWindow().getDecorView()).contains("2024-05"));
    }
}
