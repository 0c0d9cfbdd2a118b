package app.zalletix.zpage.confirmorder;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.zpage.pay.PayActivity;
import stubserver.BackendServer;

/** J12: buy-now confirm page of one box of eggs; submitting places the order at the server and opens the cashier. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void buyNowSubmitsTheOrder() {
        // the extras the boost detail page sends with its buy-now module
        BuyShopNowModule module = new BuyShopNowModule();
        module.setCommodityId("5004");
        module.setStoreId("101");
        module.setQuantity(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("buyNowModule", module).putExtra("type", false).putExtra("confirmType", "buyNow");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();

        waitFor(() -> texts(confirm.findViewById(R.id.rvConfirmShop)).contains("土鸡蛋 10 枚"));
        confirm.findViewById(R.id.tvCommit).performClick();

        Intent pay = nextIntent();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        ConfirmSuccessBean success = (ConfirmSuccessBean) pay.getSerializableExtra("successBean");
        JsonObject order = server.state.get("orders", "orderNo", success.getOrderNo());
        assertEquals("16.00", order.get("amount").getAsString());
        assertEquals(19, server.state.get("commodities", "storeCommodityId", "101-5004").get("stock").getAsInt());
    }
}
