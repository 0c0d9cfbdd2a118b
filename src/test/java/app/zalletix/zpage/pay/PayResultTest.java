package app.zalletix.zpage.pay;

import static app.zalletix.Screens.clickText;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.chinaums.pppay.unify.UnifyPayPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.dialog.LotteryGifDialog;
import app.zalletix.dialog.PaySuccessSpecifyCouponDialog;
import app.zalletix.view.customeview.dialog.ShareGiveDialog;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import stubserver.BackendServer;

/**
 * After paying, the result page gives the order's coupons once and leads to the orders, or shows the order's share
 * red packet; an order of 100 or more earns a lottery chance (and its red packet opens once the lottery is closed);
 * below, goods of the store to go on shopping.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        // the store the home page matched, kept as the home keeps it
        Constants.cacheStoreId("101");
        App.getContext().storeId = "101";
    }

    @After
    public void tearDown() {
        UnifyPayPlugin.setPayResultForTest(null);
    }

    /** The page as PayActivity opens it once an order is paid. */
    private PaySuccessActivity paid(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra(PaySuccessActivity.PAY_SUCCESS_ORDER_NO, orderNo).putExtra(PaySuccessActivity.PAY_SUCCESS_PICURL, "");
        return Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
    }

    @Test
    public void anOrderOverTheThresholdGivesItsCouponOnce() {
        PaySuccessActivity page = paid("O20261214001");
        View root = page.getWindow().getDecorView();
        waitFor(() -> dialog() != null && texts(root).contains("10.00元优惠券已入账"));
        assertTrue(texts(root).contains("支付成功"));
        assertTrue(texts(root).contains("去使用"));
        assertEquals(View.GONE, page.findViewById(R.id.iv_move).getVisibility());
        assertNotNull(server.state.find("customerCoupons", "couponDetailNo", "D801-O20261214001"));

        // coming back to the result shows the coupon as already held, and gives no second one
        dialog().dismiss();
        PaySuccessActivity again = paid("O20261214001");
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("去查看"));
        assertEquals(3, server.state.list("customerCoupons").size());

        // on to the order list
        assertTrue(clickText(again.getWindow().getDecorView(), "查看订单"));
        assertEquals(OrderListActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void anOrderWithARedPacketShowsThePacketInstead() {
        PaySuccessActivity page = paid("O20261210001");
        // the packet to share pops up, and its button on the page opens it again
        waitFor(() -> page.findViewById(R.id.iv_move).getVisibility() == View.VISIBLE && dialog(ShareGiveDialog.class) != null);
        assertTrue(texts(dialog(ShareGiveDialog.class).getWindow().getDecorView()).contains("分享红包"));
        dialog(ShareGiveDialog.class).dismiss();
        page.findViewById(R.id.iv_move).performClick();
        assertNotNull(dialog(ShareGiveDialog.class));
        settle();
        assertNull(dialog(PaySuccessSpecifyCouponDialog.class));
        assertEquals(2, server.state.list("customerCoupons").size());
    }

    @Test
    public void aBigOrderEarnsALotteryChance() {
        // 16 boxes of eggs at the flash sale's 8.00 (128.00) bought now, picked up, paid with WeChat
        BuyShopNowModule module = new BuyShopNowModule();
        module.setCommodityId("5004");
        module.setStoreId("101");
        module.setQuantity(16);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConfirmOrderActivity.class).putExtra("buyNowModule", module).putExtra("type", false).putExtra("confirmType", "buyNow")).setup().get();
        waitFor(() -> texts(confirm.findViewById(R.id.rvConfirmShop)).contains("土鸡蛋 10 枚"));
        confirm.findViewById(R.id.tvCommit).performClick();
        PayActivity pay = (PayActivity) start(nextIntent());
        UnifyPayPlugin.setPayResultForTest(UnifyPayPlugin.RESULT_SUCCESS);
        pay.findViewById(R.id.bt_pay).performClick();
        PaySuccessActivity page = (PaySuccessActivity) start(nextIntent());

        waitFor(() -> dialog() instanceof LotteryGifDialog && texts(dialog().getWindow().getDecorView()).contains("恭喜获得1次抽奖机会"));
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("1次抽奖机会已入账") && texts(root).contains("红富士苹果 1kg"));

        // its red packet: the envelope opens it, and 分享红包 sends it to WeChat
        dialog().dismiss();
        waitFor(() -> page.findViewById(R.id.iv_move).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.iv_move).performClick();
        assertTrue(clickText(dialog(ShareGiveDialog.class).getWindow().getDecorView(), "分享红包"));
        assertNull(dialog(ShareGiveDialog.class));
    }
}
