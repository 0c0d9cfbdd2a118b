package app.zalletix.zpage.coupon;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import app.zalletix.R;
import app.zalletix.TestBackend;
import stubserver.BackendServer;

/** J31: my coupons (the usable ones), their use record, and 去使用 opening the goods the coupon can buy. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        // the customer has used coupon 802 already
        JsonObject used = new JsonObject();
        used.addProperty("customerId", 10001);
        used.addProperty("couponId", "802");
        used.addProperty("status", 1);
        server.state.list("customerCoupons").add(used);
    }

    @Test
    public void myCouponsTheirRecordAndUse() {
        // as a page of the app (the pay result page) opens it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponNewActivity.Companion.startMyCouponPager(host);
        Activity mine = next();
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("满 50 减 10"));
        assertFalse(texts(mine.getWindow().getDecorView()).contains("水果 9 折券"));

        mine.findViewById(R.id.tv_rightBtn).performClick();
        Activity record = next();
        assertEquals(CouponUseRecordActivity.class, record.getClass());
        waitFor(() -> texts(record.getWindow().getDecorView()).contains("水果 9 折券"));
        assertFalse(texts(record.getWindow().getDecorView()).contains("满 50 减 10"));

        mine.findViewById(R.id.tv_coupon_new_use).performClick();
        Intent use = nextIntent();
        assertEquals(CouponUseSearchActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("801", use.getStringExtra("couponNo"));
    }
}
