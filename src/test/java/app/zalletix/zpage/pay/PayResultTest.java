package app.zalletix.zpage.pay;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.TestBackend;
import stubserver.BackendServer;

/** J14: after paying, the result page gives the order's coupons once, or shows the order's share red packet. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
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
        assertEquals(2, server.state.list("customerCoupons").size());
    }

    @Test
    public void anOrderWithARedPacketShowsThePacketInstead() {
        PaySuccessActivity page = paid("O20261210001");
        waitFor(() -> page.findViewById(R.id.iv_move).getVisibility() == View.VISIBLE);
        settle();
        assertNull(dialog());
        assertEquals(1, server.state.list("customerCoupons").size());
    }
}
