package app.zalletix.zpage.coupon;

import static app.zalletix.Screens.laidOut;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static app.zalletix.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.CouponListActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.me.activity.PastCouponActivity;
import app.zalletix.zpage.me.activity.RangeStoreActivity;
import stubserver.BackendServer;

/**
 * My coupons (the usable ones), their use record, the stores a coupon is usable in, and 去使用 opening the goods
 * the coupon can buy (an in-store coupon's till page with its number and QR code); the coupon centre's list, receiving a coupon
 * there; a decorated coupon list (link 25), receiving a coupon there too; a push for usable coupons.
 */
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

        mine.findViewById(R.id.tv_coupon_new_store).performClick();
        Activity stores = next();
        assertEquals(RangeStoreActivity.class, stores.getClass());
        waitFor(() -> texts(stores.getWindow().getDecorView()).contains("鸿通生鲜·西湖店"));
        assertEquals("共1个门店可用", ((android.widget.TextView) stores.findViewById(R.id.tvTotal)).getText().toString());
        assertFalse(texts(stores.getWindow().getDecorView()).contains("鸿通生鲜·滨江店"));

        mine.findViewById(R.id.tv_coupon_new_use).performClick();
        Intent use = nextIntent();
        assertEquals(CouponUseSearchActivity.class.getName(), use.getComponent().getClassName());
        assertEquals("801", use.getStringExtra("couponNo"));
    }

    @Test
    public void useRecordStillListsTheUsedCouponsWhenRecreated() {
        ActivityController<CouponUseRecordActivity> record = Robolectric.buildActivity(CouponUseRecordActivity.class).setup();
        waitFor(() -> texts(record.get().getWindow().getDecorView()).contains("水果 9 折券"));
        record.recreate();
        waitFor(() -> texts(record.get().getWindow().getDecorView()).contains("水果 9 折券"));
        assertFalse(texts(record.get().getWindow().getDecorView()).contains("满 50 减 10"));
    }

    @Test
    public void couponCentreListsTheStoresCouponsAndReceivesOne() {
        Constants.cacheStoreId("101");
        // here the customer holds 801 (and the other store's 803) only
        JsonArray held = server.state.list("customerCoupons");
        held.remove(held.size() - 1);
        // as link 14 opens it
        CouponReceiveCenterActivity centre = Robolectric.buildActivity(CouponReceiveCenterActivity.class).setup().get();
        waitFor(() -> texts(centre.getWindow().getDecorView()).contains("水果 9 折券"));
        assertTrue(texts(centre.getWindow().getDecorView()).contains("满 50 减 10"));
        // the discount coupon (type 3) shows its discount
        assertTrue(texts(centre.getWindow().getDecorView()).contains("无门槛9折"));

        // the held coupon is to use, the other one to receive; once received it is held and to use
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("去使用", "领取"), actions(list));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_coupon_new_use).performClick();
        waitFor(() -> actions(list).equals(Arrays.asList("去使用", "去使用")));
        assertEquals(3, held.size());
        assertEquals("802", held.get(2).getAsJsonObject().get("couponId").getAsString());
    }

    /** The action of each coupon row of the list. */
    private static List<String> actions(RecyclerView list) {
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            actions.add(Screens.text(list.getChildAt(i), R.id.tv_coupon_new_use));
        }
        return actions;
    }

    @Test
    public void couponListLinkShowsItsCouponsWithTheirGoods() {
        Constants.cacheStoreId("101");
        // here the customer holds 801 (and the other store's 803) only
        JsonArray held = server.state.list("customerCoupons");
        held.remove(held.size() - 1);
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(25);
        link.setExtendStr("{\"color\":\"#FFFFFF\",\"comInfo\":[{\"couponId\":\"801\"},{\"couponId\":\"802\"}]}");
        DecorationClickProxy.getInstance().jumpByLinkType(Robolectric.buildActivity(Activity.class).setup().get(), link);
        Activity list = next();
        assertEquals(CouponListActivity.class, list.getClass());
        // each coupon (the discount coupon by its rate) with a commodity it is good for; the held one received already
        RecyclerView coupons = list.findViewById(R.id.decorationRecyclerView);
        waitFor(() -> texts(laidOut(coupons)).equals(Arrays.asList(
                "红富士苹果 1kg", "¥10.88", "¥10.00", "有效期至2099-12-31 23:59:59", "已领取",
                "红富士苹果 1kg", "¥10.88", "9折", "有效期至2099-12-31 23:59:59", "立即领取")));

        // receiving the other: its row says so at once
        withText(coupons, "立即领取").performClick();
        waitFor(() -> texts(laidOut(coupons)).get(9).equals("已领取"));
        assertEquals("802", held.get(held.size() - 1).getAsJsonObject().get("couponId").getAsString());
    }

    @Test
    public void anInStoreCouponOpensItsTillPage() {
        CouponNewActivity.Companion.startMyCouponPager(Robolectric.buildActivity(Activity.class).setup().get());
        Activity mine = next();
        waitFor(() -> withText(mine.getWindow().getDecorView(), "到店满 30 减 5") != null);

        // 去使用 of the in-store coupon: the till page shows its number and its QR code
        View row = withText(mine.getWindow().getDecorView(), "到店满 30 减 5");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_coupon_new_use).performClick();
        Activity till = next();
        assertEquals(CouponOffLineUseActivity.class, till.getClass());
        waitFor(() -> "D803-10001".equals(Screens.text(till, R.id.tv_offline_coupon_code)));
        assertTrue(((ImageView) till.findViewById(R.id.iv_offline_coupon_qr_code)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void pushForUsableCouponsShowsTheUnusedOnes() {
        // as PushUtils opens it for flag 1 (可用优惠券)
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PastCouponActivity.class).putExtra("couponType", 1);
        Activity coupons = Robolectric.buildActivity(PastCouponActivity.class, push).setup().get();
        waitFor(() -> texts(coupons.getWindow().getDecorView()).contains("满 50 减 10"));
        assertFalse(texts(coupons.getWindow().getDecorView()).contains("水果 9 折券"));
    }
}
