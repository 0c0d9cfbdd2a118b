package app.zalletix.zpage.settlement;

import static app.zalletix.Screens.clickText;
import static app.zalletix.Screens.clickable;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.laidOut;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static app.zalletix.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.view.controls.abnormal.ConfirmPickDialog;
import app.zalletix.view.controls.pick.base.MultiplePickDialog;
import app.zalletix.view.controls.pick.base.MultiplePickParentAdapter;
import app.zalletix.view.controls.pick.base.SimplePickDialog;
import app.zalletix.view.customeview.dialog.PrepayDialog;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.confirmorder.RealNameActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import app.zalletix.zpage.order.widget.OrderActionsTest;
import app.zalletix.zpage.pay.PayActivity;
import stubserver.BackendServer;

/**
 * Checkout of the cart's apples (at the fruit discount's 10.88) to the default address; submitting places the
 * order with the buy-gift promotion's greens (as the order pages read it) and opens the cashier; the customer's best
 * coupon taken off, or left unused in the coupon dialog. Picked up in the store instead, at a pick point from the list,
 * which the order keeps, in another slot picked on a phone's screen, which the order list then shows; cross-border goods bought now with the buyer's real
 * name; presale goods with their deposit, bought now or from the cart; delivery below the store's minimum.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h670dp")
public class SettlementTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        // the store the home page matched (the product page and the pick list read it)
        Constants.cacheStoreId("101");
    }

    /** Checkout of one of the commodity, as its product page's 立即购买 opens it. */
    private static SettlementActivity buyNow(String storeCommodityId) {
        DecorationClickProxy.getInstance().jumpProDetail(RuntimeEnvironment.getApplication(), storeCommodityId);
        Activity page = next();
        waitFor(() -> !text(page, R.id.tv_pro_name).isEmpty());
        page.findViewById(R.id.tv_pro_buy_now).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sku_buy).performClick();
        return (SettlementActivity) next();
    }

    /** Checkout of the cart lines, as the cart's settle button opens it (CartDelegate.checkOrder). */
    private static SettlementActivity settle(String... itemIds) {
        ConfirmSubmitModule module = new ConfirmSubmitModule();
        module.setItemIds(new ArrayList<>(Arrays.asList(itemIds)));
        module.setDeliveryType(2);
        module.setStoreId("101");
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        SettlementActivity.Companion.startSettlementPager(cart, module, false);
        return (SettlementActivity) next();
    }

    @Test
    public void submitPlacesTheOrderAndOpensPay() {
        SettlementActivity settlement = settle("c1");

        waitFor(() -> "¥21.76".equals(((TextView) settlement.findViewById(R.id.tvRealPayMoney)).getText().toString()));
        String shown = texts(settlement.getWindow().getDecorView()).toString();
        assertEquals(shown, true, shown.contains("浙江省杭州市西湖区文三路 120 号   3 幢 501"));
        // the goods strip shows the apples and their greens side by side, without a swipe
        RecyclerView strip = settlement.findViewById(R.id.rvModuleCommodity);
        waitFor(() -> strip.getChildCount() == 2 && onWindow(strip.getChildAt(0)) && onWindow(strip.getChildAt(1)));

        settlement.findViewById(R.id.tvCommitOrder).performClick();
        Intent pay = nextIntent();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        ConfirmSuccessBean success = (ConfirmSuccessBean) pay.getSerializableExtra("successBean");
        JsonObject order = server.state.get("orders", "orderNo", success.getOrderNo());
        assertEquals("21.76", order.get("orderAmount").getAsString());
        assertEquals(1, order.get("orderStatus").getAsInt());
        // the apples come with a bunch of greens (买苹果送青菜)
        assertEquals("5003", order.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("gifts").get(0).getAsJsonObject()
                .get("commodityId").getAsString());
        assertEquals("小鸿", order.getAsJsonObject("address").get("name").getAsString());
        assertNull(server.state.find("carts", "itemId", "c1"));

        // the order pages read it: first in the list, waiting for payment
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && "待付款".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_status)).getText().toString()));
        assertEquals(success.getOrderNo(), ((OrderListAdapter) list.getAdapter()).getData().get(0).getOrderNo());
        // its card shows the apples and their greens, marked as the gift, and counts them all
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        RecyclerView goods = card.findViewById(R.id.recycler);
        waitFor(() -> laidOut(goods) != null && goods.getChildCount() == 2);
        assertEquals(View.VISIBLE, goods.getChildAt(1).findViewById(R.id.gift).getVisibility());
        assertEquals("共3件", text(card, R.id.allTotal));
    }

    @Test
    public void theBestCouponIsTakenOffAndCanBeLeftUnused() {
        // five apples (54.40) reach the customer's 满 50 减 10
        server.state.find("carts", "itemId", "c1").addProperty("quantity", 5);
        SettlementActivity settlement = settle("c1");
        View page = settlement.getWindow().getDecorView();
        waitFor(() -> "¥44.40".equals(text(settlement, R.id.tvRealPayMoney)) && "-¥10.00".equals(text(laidOut(page), R.id.tvCoupon)));

        // 不使用优惠券 in the coupon dialog, then the coupon again
        page.findViewById(R.id.couponLayout).performClick();
        waitFor(() -> coupons() != null && coupons().isShowing() && coupons().getContentView().findViewById(R.id.ll_no_coupon).getVisibility() == View.VISIBLE);
        coupons().getContentView().findViewById(R.id.cb_no_coupon).performClick();
        waitFor(() -> "¥54.40".equals(text(settlement, R.id.tvRealPayMoney)));
        laidOut(page).findViewById(R.id.couponLayout).performClick();
        waitFor(() -> coupons().isShowing() && clickText(laidOut(coupons().getContentView()), "使用"));
        waitFor(() -> "¥44.40".equals(text(settlement, R.id.tvRealPayMoney)));

        settlement.findViewById(R.id.tvCommitOrder).performClick();
        ConfirmSuccessBean success = (ConfirmSuccessBean) nextIntent().getSerializableExtra("successBean");
        assertEquals("44.40", server.state.get("orders", "orderNo", success.getOrderNo()).get("orderAmount").getAsString());
        assertEquals(1, server.state.find("customerCoupons", "couponId", "801").get("status").getAsInt());
        // the order's card in the list shows the coupon it used
        RecyclerView list = Robolectric.buildActivity(OrderListActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && "-¥10.00".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_discount)));

        // cancelled on its details (its card opens them), the order gives the coupon back: the next checkout takes it off
        RecyclerView goods = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler);
        waitFor(() -> goods.getChildCount() > 0);
        goods.getChildAt(0).performClick();
        OrderActionsTest.cancel(next());
        TestBackend.addToCart(server, "c2", "101-5001");
        server.state.find("carts", "itemId", "c2").addProperty("quantity", 5);
        SettlementActivity again = settle("c2");
        waitFor(() -> "¥44.40".equals(text(again, R.id.tvRealPayMoney)) && "-¥10.00".equals(text(laidOut(again.getWindow().getDecorView()), R.id.tvCoupon)));
    }

    private static PopupWindow coupons() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void pickupInTheStore() {
        SettlementActivity settlement = settle("c1");
        View page = settlement.getWindow().getDecorView();
        waitFor(() -> texts(laidOut(page)).contains("门店配送(可配送可自提)"));
        clickable(withText(page, "门店配送(可配送可自提)")).performClick();
        // the store's delivery ways: pick the second, 门店自提
        RecyclerView ways = dialog(SimplePickDialog.class).findViewById(R.id.recyclerView);
        waitFor(() -> texts(laidOut(ways)).equals(Arrays.asList("门店配送", "门店自提")));
        ways.getChildAt(1).performClick();
        assertTrue(clickText(dialog(SimplePickDialog.class).getWindow().getDecorView(), "确定"));
        waitFor(() -> texts(laidOut(page)).contains("门店自提(可配送可自提)"));
        // the address section now shows where to pick up, not the delivery address
        assertTrue(texts(page).toString(), texts(page).contains("提货点: 鸿通生鲜·西湖店") && !texts(page).contains("切换地址"));

        // another pick point from the list: the nearest first
        page.findViewById(R.id.tv_change_pickstore).performClick();
        Intent pickIntent = nextIntent();
        Activity picks = Screens.start(pickIntent);
        RecyclerView points = picks.findViewById(com.luck.picture.lib.R.id.recyclerView);
        waitFor(() -> texts(laidOut(points)).contains("鸿通生鲜·滨江店"));
        assertEquals("鸿通生鲜·西湖店", texts(points).get(0));
        clickable(withText(points, "鸿通生鲜·滨江店")).performClick();
        shadowOf(settlement).receiveResult(pickIntent, shadowOf(picks).getResultCode(), shadowOf(picks).getResultIntent());
        waitFor(() -> texts(laidOut(page)).contains("提货点: 鸿通生鲜·滨江店"));

        // another slot: the last day's third, confirmed with 确定, all on the picker's window (two thirds of the screen)
        clickable(withText(laidOut(page), "自提时间")).performClick();
        waitFor(() -> dialog(MultiplePickDialog.class) != null);
        MultiplePickDialog picker = dialog(MultiplePickDialog.class);
        RecyclerView days = picker.findViewById(R.id.recyclerViewWeek);
        RecyclerView times = picker.findViewById(R.id.recyclerViewTimes);
        int last = ((MultiplePickParentAdapter) days.getAdapter()).getItemCount() - 1;
        waitFor(() -> days.findViewHolderForAdapterPosition(last) != null && onWindow(days.findViewHolderForAdapterPosition(last).itemView));
        View day = days.findViewHolderForAdapterPosition(last).itemView;
        String chosen = ((MultiplePickParentAdapter) days.getAdapter()).getData().get(last).getChildList().get(2).strategyContent();
        day.performClick();
        waitFor(() -> times.findViewHolderForAdapterPosition(2) != null && chosen.equals(texts(times.findViewHolderForAdapterPosition(2).itemView).get(0))
                && onWindow(times.findViewHolderForAdapterPosition(2).itemView));
        times.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> ((CheckBox) times.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkBox)).isChecked()
                && onWindow(picker.findViewById(R.id.btnConfirm)) && onWindow(picker.findViewById(R.id.imgClose)) && onWindow(picker.findViewById(R.id.tvTitle)));
        assertEquals("选择自提时间", text(picker.getWindow().getDecorView(), R.id.tvTitle));
        assertTrue(clickText(picker.getWindow().getDecorView(), "确定"));
        waitFor(() -> (texts(day).get(0) + " " + chosen).equals(text(laidOut(page), R.id.tvTime)));

        // submitting shows where and when to pick up; confirming places the order
        settlement.findViewById(R.id.tvCommitOrder).performClick();
        waitFor(() -> dialog(ConfirmPickDialog.class) != null);
        View pick = dialog(ConfirmPickDialog.class).getWindow().getDecorView();
        assertTrue(text(pick, R.id.pickName).startsWith("自提门店:鸿通生鲜·滨江店"));
        Matcher slot = Pattern.compile("自提时间：\\d{4}-(\\d\\d)-(\\d\\d) .* (\\d\\d:00) - (\\d\\d:00)").matcher(text(pick, R.id.pickTime));
        assertTrue(text(pick, R.id.pickTime), slot.matches());
        assertEquals(chosen, slot.group(3) + " - " + slot.group(4));
        assertTrue(clickText(pick, "确定"));
        ConfirmSuccessBean success = (ConfirmSuccessBean) nextIntent().getSerializableExtra("successBean");
        JsonObject order = server.state.get("orders", "orderNo", success.getOrderNo());
        assertEquals(3, order.get("deliveryType").getAsInt());
        assertEquals("小鸿", order.get("pickPeopleName").getAsString());

        // once paid (PayTest pays through the cashier) the order list shows that slot at that pick point
        order.addProperty("orderStatus", 3);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        String booked = slot.group(1) + "月" + slot.group(2) + "日 " + slot.group(3) + " - " + slot.group(4) + "提货";
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && booked.equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_pick_up_time)));
        assertEquals("鸿通生鲜·滨江店", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_type));
    }

    /** Whether the whole view shows on its window: laid out with a size and not cut off. */
    private static boolean onWindow(View view) {
        Rect shown = new Rect();
        return view != null && view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    @Test
    public void crossBorderGoodsNeedTheBuyersRealName() {
        // the imported olive oil, bought now
        SettlementActivity settlement = buyNow("101-5006");
        View page = settlement.getWindow().getDecorView();
        waitFor(() -> texts(laidOut(page)).contains("填写实名信息"));

        clickable(withText(page, "填写实名信息")).performClick();
        Intent realNameIntent = nextIntent();
        RealNameActivity realName = (RealNameActivity) Screens.start(realNameIntent);
        ((EditText) realName.findViewById(R.id.etRealName)).setText("王小鸿");
        ((EditText) realName.findViewById(R.id.etIdCard)).setText("11010519491231002X");
        realName.findViewById(R.id.tvRealSubmit).performClick();
        waitFor(realName::isFinishing);
        assertEquals("11010519491231002X", server.state.get("realNames", "name", "王小鸿").get("idCardNo").getAsString());
        shadowOf(settlement).receiveResult(realNameIntent, shadowOf(realName).getResultCode(), shadowOf(realName).getResultIntent());
        waitFor(() -> texts(laidOut(page)).contains("王小鸿  11010519491231002X"));

        // the direct-mail agreement is needed too
        settlement.findViewById(R.id.tvCommitOrder).performClick();
        waitFor(() -> "请先勾选直邮协议".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((CheckBox) page.findViewById(R.id.cb_checkBox)).setChecked(true);
        settlement.findViewById(R.id.tvCommitOrder).performClick();
        assertEquals(PayActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void presaleGoodsPayTheirDepositFirst() {
        // the new rice runs a presale with a deposit of 10.00 (of 59.00); the whole list bound, its deposit agreement too
        SettlementActivity settlement = buyNow("101-5005");
        waitFor(() -> "¥10.00".equals(text(settlement, R.id.tvRealPayMoney))
                && withText(laidOut(settlement.getWindow().getDecorView()), "我已阅读并同意《预售补款协议》(定金不退)") != null);

        // submitting asks to agree to the presale terms first
        settlement.findViewById(R.id.tvCommitOrder).performClick();
        waitFor(() -> dialog(PrepayDialog.class) != null);
        assertTrue(clickText(dialog(PrepayDialog.class).getWindow().getDecorView(), "同意并继续"));
        ConfirmSuccessBean success = (ConfirmSuccessBean) nextIntent().getSerializableExtra("successBean");
        assertEquals("10.00", success.getAmount());
        JsonObject order = server.state.get("orders", "orderNo", success.getOrderNo());
        assertEquals(10, order.get("orderType").getAsInt());
        assertEquals("10.00", order.getAsJsonObject("deposit").get("depositMoney").getAsString());

        // two bags from the cart (118.00) reach 满 100 减 20: a deposit of 20.00 now, 78.00 at the final payment
        TestBackend.addToCart(server, "c2", "101-5005");
        server.state.find("carts", "itemId", "c2").addProperty("quantity", 2);
        SettlementActivity cart = settle("c2");
        waitFor(() -> "¥20.00".equals(text(cart, R.id.tvRealPayMoney)) && withText(laidOut(cart.getWindow().getDecorView()), "我已阅读并同意《预售补款协议》(定金不退)") != null);
        cart.findViewById(R.id.tvCommitOrder).performClick();
        waitFor(() -> dialog(PrepayDialog.class) != null);
        assertTrue(clickText(dialog(PrepayDialog.class).getWindow().getDecorView(), "同意并继续"));
        ConfirmSuccessBean fromCart = (ConfirmSuccessBean) nextIntent().getSerializableExtra("successBean");
        assertEquals("20.00", fromCart.getAmount());
        assertEquals("78.00", server.state.get("orders", "orderNo", fromCart.getOrderNo()).getAsJsonObject("deposit").get("finalMoney").getAsString());
    }

    @Test
    public void deliveryBelowTheStoresMinimumIsPickedUpInstead() {
        // one apple (10.88) is delivered from 20.00 on
        SettlementActivity settlement = buyNow("101-5001");
        waitFor(() -> "¥10.88".equals(text(settlement, R.id.tvRealPayMoney)));
        settlement.findViewById(R.id.tvCommitOrder).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View condition = pop.getContentView();
        waitFor(() -> pop.isShowing() && "满¥20.00起送，还差¥9.12".equals(text(condition, R.id.tvConditionTitle)));

        assertEquals("改为门店自提", text(condition, R.id.tvSwitchDelivery));
        condition.findViewById(R.id.tvSwitchDelivery).performClick();
        settlement.findViewById(R.id.tvCommitOrder).performClick();
        waitFor(() -> dialog(ConfirmPickDialog.class) != null);
    }
}
