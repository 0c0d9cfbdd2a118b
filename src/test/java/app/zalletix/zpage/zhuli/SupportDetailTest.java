package app.zalletix.zpage.zhuli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.widget.OrderActionsTest;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.zhuli.activity.SupportActiveActivity;
import app.zalletix.zpage.zhuli.activity.SupportDetailActivity;
import stubserver.BackendServer;

/**
 * A boost push opens the commodity's boost page; "launch" starts the customer's boost on the server and the page
 * then shows it running with the invite button, and the invite's poster the boost's price; once it has its helpers,
 * buying now orders the apple at the boost's price, and cancelling that order warns that the boost goes with it. The
 * boost link (link 12, activity type 12) lists the running boost promotion's goods, and the customer's own boosts
 * above them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SupportDetailTest {

    @Test
    public void launchingABoostShowsItRunning() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");

        SupportDetailActivity.pushStart(RuntimeEnvironment.getApplication(), "5001", null);
        Activity page = Screens.next();
        waitFor(() -> "未发起助力".equals(text(page, R.id.tv_boost_state)));
        assertEquals("发起助力", text(page, R.id.btn_boost_right));

        header(page).findViewById(R.id.btn_boost_right).performClick();
        waitFor(() -> "助力进行中".equals(text(page, R.id.tv_boost_state)));
        assertEquals("邀请好友助力", text(page, R.id.btn_boost_right));
        JsonArray boosts = server.state.list("boosts");
        assertEquals(1, boosts.size());
        JsonObject boost = boosts.get(0).getAsJsonObject();
        assertEquals(10001, boost.get("customerId").getAsLong());
        assertEquals("101-5001", boost.get("storeCommodityId").getAsString());

        // the invite opens with the launch: its poster offers the apple at the boost's 1.00 (12.80 on the shelf)
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, sheet.getMeasuredWidth(), sheet.getMeasuredHeight());
        Screens.withText(sheet, "生成海报").performClick();
        Activity poster = Screens.next();
        assertEquals("¥1", Screens.text(poster, R.id.tv_poster_price));
        assertEquals("邀请好友助力，1.00元拿红富士苹果 1kg", Screens.text(poster, R.id.tv_poster_desc));
    }

    @Test
    public void aBoostWithItsHelpersBuysTheAppleAtTheBoostPrice() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        // the customer's boost on the apple has its two helpers
        JsonObject boost = launchBoost(server);
        boost.getAsJsonArray("helpers").add(new JsonObject());
        boost.getAsJsonArray("helpers").add(new JsonObject());

        SupportDetailActivity.pushStart(RuntimeEnvironment.getApplication(), "5001", null);
        Activity page = Screens.next();
        waitFor(() -> "立即购买".equals(text(page, R.id.btn_boost_right)));
        header(page).findViewById(R.id.btn_boost_right).performClick();
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) Screens.next();
        waitFor(() -> "¥1.00".equals(((TextView) confirm.findViewById(R.id.tvTotal)).getText().toString()));
        // the apple's line says what it costs: the boost price, not the shelf's
        View line = Screens.laidOut(confirm.getWindow().getDecorView()).findViewById(R.id.ptv_item_confirm_order_activity_shop_price);
        assertEquals("¥1.00", ((TextView) line.findViewById(app.eldatix.hongtong.R.id.tv_price)).getText().toString());
        confirm.findViewById(R.id.tvCommit).performClick();
        // the order made: the cashier asks for the boost price
        PayActivity pay = (PayActivity) Screens.next();
        waitFor(() -> "¥1.00".equals(Screens.text(pay, R.id.tv_pay_amount)));

        // cancelling the order from its details warns that the boost goes with it
        String orderNo = Screens.text(pay, R.id.tv_pay_order_no).replace("订单编号：", "");
        OrderDetailsStoreDeliveryActivity details = OrderActionsTest.details(OrderDetailsStoreDeliveryActivity.class, orderNo);
        waitFor(() -> "待付款".equals(Screens.text(details, R.id.tv_order_details_status)));
        details.findViewById(R.id.tv_order_details_cancel).performClick();
        waitFor(() -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.rg_reason) != null);
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("该订单为助力订单，取消后助力将失效"));
    }

    @Test
    public void boostLinkListsTheRunningBoostAndTheCustomersOwn() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        SupportActiveActivity page = openBoostLink("905");
        View list = page.findViewById(R.id.parentRecyclerView);
        // promotion 905 (苹果助力 1 元购): its apple, to be launched
        waitFor(() -> Screens.texts(list).contains("红富士苹果 1kg"));
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("发起助力"));
        // not launched: no countdown
        assertFalse(Screens.texts(list).toString(), Screens.texts(list).contains(":"));

        // once the customer launched it, the apple is also under the customer's own boosts
        launchBoost(server);
        ((SmartRefreshLayout) page.findViewById(R.id.smartRefresh)).autoRefresh();
        waitFor(() -> Screens.texts(list).contains("我发起的助力商品") && Screens.texts(list).contains("邀请好友"));
    }

    @Test
    public void aBoostWithoutGoodsShowsTheEmptyPageAndRecommendations() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        server.state.list("boostPromotions").add(JsonParser.parseString("{\"promotionId\": 908, \"promotionType\": 12,"
                + " \"name\": \"空助力\", \"storeId\": \"101\", \"startTime\": \"2024-01-01 00:00:00\","
                + " \"endTime\": \"2099-12-31 23:59:59\", \"storeCommodityIds\": [], \"description\": \"\"}"));
        View list = openBoostLink("908").findViewById(R.id.parentRecyclerView);
        waitFor(() -> Screens.texts(list).contains("为你推荐") && Screens.texts(list).contains("红富士苹果 1kg"));
    }

    /** The boost link (link 12) of a promotion, opened from a page. */
    private static SupportActiveActivity openBoostLink(String promotionId) {
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(12);
        link.setLinkValue("{\"activityType\":12,\"idStr\":\"" + promotionId + "\"}");
        DecorationClickProxy.getInstance().jumpByLinkType(Robolectric.buildActivity(Activity.class).setup().get(), link);
        return (SupportActiveActivity) Screens.next();
    }

    /** The seed customer launches the boost of promotion 905 on the apple (no helpers yet). */
    public static JsonObject launchBoost(BackendServer server) {
        JsonObject boost = new JsonObject();
        boost.addProperty("promotionBoostNo", "B1");
        boost.addProperty("promotionId", 905);
        boost.addProperty("customerId", 10001);
        boost.addProperty("storeCommodityId", "101-5001");
        boost.addProperty("limitTime", "2099-12-31 23:59:59");
        boost.add("helpers", new JsonArray());
        server.state.list("boosts").add(boost);
        return boost;
    }

    /** The page's list laid out, so its header row exists. */
    private static View header(Activity page) {
        View list = page.findViewById(com.luck.picture.lib.R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(Activity page, int id) {
        View view = header(page).findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
