package app.zalletix.zpage.integral;

import static app.zalletix.Screens.clickable;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static app.zalletix.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.common.SpManager;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/**
 * Link 30 opens the points mall once the store's channel has points switched on; the mall shows the customer's
 * points and goods; the daily sign-in adds the rule's points once; a coupon of the mall is exchanged for points.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void signInAddsTodaysPoints() {
        // as the pay result page opens it
        IntegralActivity mall = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        View root = mall.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("我的积分：120") && texts(root).contains("满 50 减 10 券")
                && mall.findViewById(R.id.sign) != null);
        assertTrue(texts(root).contains("白金会员月卡"));

        mall.findViewById(R.id.sign).performClick();
        // the sign-in rule gives 5 points: the server adds them and the success dialog says so
        waitFor(() -> dialog() != null);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("+5积分"));
        assertEquals(125, server.state.find("customers", "customerId", "10001").get("integral").getAsInt());
    }

    /** A coupon of the mall exchanged from its page: the points go, the customer holds the coupon. */
    @Test
    public void exchangeACouponForPoints() {
        // its points goods id is not its coupon number: the exchange checks out the goods
        JsonObject integralGoods = server.state.get("integralGoods", "couponNo", "801");
        integralGoods.addProperty("commodityId", "9002");
        integralGoods.addProperty("storeCommodityId", "101-9002");
        // the home page matches the store the coupon is exchanged in
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "101".equals(Constants.getStoreId()));
        IntegralActivity mall = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        View goods = mall.findViewById(R.id.recyclerView);
        waitFor(() -> withText(goods, "满 50 减 10 券") != null);
        clickable(withText(goods, "满 50 减 10 券")).performClick();
        Activity coupon = next();
        waitFor(() -> "50积分".equals(text(coupon, R.id.tv_integral_points)));
        coupon.findViewById(R.id.tv_integral_exchange).performClick();
        Activity confirm = next();
        waitFor(() -> texts(confirm.findViewById(R.id.rvConfirmShop)).contains("满 50 减 10 券"));
        confirm.findViewById(R.id.tvCommit).performClick();
        waitFor(() -> "兑换成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(70, TestBackend.customer(server).get("integral").getAsInt());
        int held = 0;
        for (JsonElement row : server.state.list("customerCoupons")) {
            held += "801".equals(row.getAsJsonObject().get("couponId").getAsString()) ? 1 : 0;
        }
        assertEquals(2, held);
    }

    @Test
    public void link30OpensTheMallWhenTheChannelHasPoints() {
        // the home page keeps the matched store's channel config
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> SpManager.getInstance().getIsOpenIntegral());
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(30);
        DecorationClickProxy.getInstance().jumpByLinkType(main, link);
        assertEquals(IntegralActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
