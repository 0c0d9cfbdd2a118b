package app.zalletix.zpage.confirmorder;

import static app.zalletix.Screens.clickText;
import static app.zalletix.Screens.clickable;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.laidOut;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.zpage.confirmorder.pick.base.PickDialog;
import app.zalletix.proxy.ConfirmDataProxy;
import app.zalletix.zpage.integral.IntegralOrderListActivity;
import app.zalletix.zpage.integral.ProDetailIntegralActivity;
import app.zalletix.zpage.pay.PayActivity;
import stubserver.BackendServer;

/**
 * Buy-now confirm page of one box of eggs, a delivery slot from the time picker; submitting places the order at
 * the server and opens the cashier; cross-border goods need a real name only where the page offers it. A points mall
 * goods is checked out on the same page and paid with points (too few points make no order); the exchange records
 * list it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        // a confirm page clears the checkout it was handed when it is destroyed (tests don't destroy theirs)
        ConfirmDataProxy.getInstance().clearData();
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
        // the figures add up: 商品金额 at the 16.00 the lists strike, less the flash sale's 8.00, is the total
        waitFor(() -> "¥8.00".equals(text(confirm, R.id.tvTotal)));
        assertEquals("¥16", text(confirm, R.id.tvAmount));
        assertEquals("¥8.0", text(confirm, R.id.mDiscount));
        // the time picker: the last slot of the last day
        clickable(confirm.findViewById(R.id.tvDeliveryTime)).performClick();
        waitFor(() -> dialog(PickDialog.class) != null);
        RecyclerView days = dialog(PickDialog.class).findViewById(R.id.recyclerViewWeek);
        laidOut(days);
        days.getChildAt(days.getChildCount() - 1).performClick();
        RecyclerView times = dialog(PickDialog.class).findViewById(R.id.recyclerViewTimes);
        laidOut(times);
        View last = times.getChildAt(times.getChildCount() - 1);
        String chosen = texts(last).get(0);
        last.performClick();
        assertTrue(clickText(dialog(PickDialog.class).getWindow().getDecorView(), "确定"));
        waitFor(() -> ((TextView) confirm.findViewById(R.id.tvDeliveryTime)).getText().toString().endsWith(chosen));
        ((EditText) confirm.findViewById(R.id.etRemark)).setText("不要敲门");
        confirm.findViewById(R.id.tvCommit).performClick();

        Intent pay = nextIntent();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        ConfirmSuccessBean success = (ConfirmSuccessBean) pay.getSerializableExtra("successBean");
        JsonObject order = server.state.get("orders", "orderNo", success.getOrderNo());
        // at the flash sale's price (16.00 on the shelf)
        assertEquals("8.00", order.get("orderAmount").getAsString());
        assertEquals("不要敲门", order.get("buyerRemark").getAsString());
        assertEquals(19, server.state.get("commodities", "storeCommodityId", "101-5004").get("stock").getAsInt());
    }

    @Test
    public void crossBorderGoodsWithoutARealNameRowAreOrdered() {
        // the imported olive oil bought now as the boost page sends it: no C2M order, so the page offers no real name
        BuyShopNowModule module = new BuyShopNowModule();
        module.setCommodityId("5006");
        module.setStoreId("101");
        module.setQuantity(1);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConfirmOrderActivity.class).putExtra("buyNowModule", module).putExtra("type", false).putExtra("confirmType", "buyNow")).setup().get();
        waitFor(() -> texts(confirm.findViewById(R.id.rvConfirmShop)).contains("进口橄榄油 1L"));
        assertEquals(View.GONE, confirm.findViewById(R.id.rlRealName).getVisibility());
        confirm.findViewById(R.id.tvCommit).performClick();
        assertEquals(PayActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void pointsGoodsArePaidWithPoints() {
        // the store the home page matched, and the goods' row in the points mall
        Constants.cacheStoreId("101");
        ProDetailIntegralActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "9003");
        ProDetailIntegralActivity detail = (ProDetailIntegralActivity) next();
        waitFor(() -> "80积分".equals(((TextView) detail.findViewById(R.id.tv_integral_points)).getText().toString()));
        detail.findViewById(R.id.tv_integral_exchange).performClick();

        ConfirmOrderActivity confirm = (ConfirmOrderActivity) next();
        waitFor(() -> texts(confirm.findViewById(R.id.rvConfirmShop)).contains("鸿通环保购物袋"));
        // with 50 points of the 80: no order is made
        JsonObject customer = server.state.get("customers", "customerId", "10001");
        customer.addProperty("integral", 50);
        int orders = server.state.list("orders").size();
        confirm.findViewById(R.id.tvCommit).performClick();
        waitFor(() -> "积分不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(orders, server.state.list("orders").size());

        customer.addProperty("integral", 120);
        confirm.findViewById(R.id.tvCommit).performClick();

        waitFor(() -> "兑换成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(40, server.state.get("customers", "customerId", "10001").get("integral").getAsInt());
        assertEquals(29, server.state.get("integralGoods", "commodityId", "9003").get("stock").getAsInt());
        // the points mall's exchange records (兑换记录) list the exchange
        IntegralOrderListActivity records = Robolectric.buildActivity(IntegralOrderListActivity.class).setup().get();
        waitFor(() -> texts(records.findViewById(R.id.recyclerView)).contains("鸿通环保购物袋"));
    }
}
