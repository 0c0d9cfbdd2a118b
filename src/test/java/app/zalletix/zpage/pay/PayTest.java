/*
 * Drives the cashier end to end under Robolectric against a stub backend. Each test signs in and
 * reaches the cashier from the order list's pay button or from a gift card's buy button. It then
 * picks a way to pay, taps pay, and checks which page is started next and what the server's order
 * record now holds. Payment app outcomes are set through static test hooks before the tap, and
 * tearDown clears both hooks so one test's outcome never carries into the next. A pay password
 * exists only once a record holding its MD5 is added straight into the stub's state. An order
 * reads status 1 while unpaid and 3 once paid.
 */
package app.zalletix.zpage.pay;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.SpManager;
import app.zalletix.entity.resulte.ChannelConfig;
import app.zalletix.zpage.giftscard.activity.GiftPayFailActivity;
import app.zalletix.zpage.giftscard.activity.GiftPaySuccessActivity;
import app.zalletix.zpage.giftscard.activity.GiftsCardDetailActivity;
import app.zalletix.zpage.giftscard.activity.MyGiftCardListActivity;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.draleria.bussinessutils.utils.MD5Util;
import stubserver.BackendServer;

/**
 * The cashier of the seed's unpaid order (25.60): WeChat (cancelled, then paid), 云闪付, the balance behind the pay
 * password, the balance with WeChat for the rest, a stored-value card; a gift card order's own result pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * A fresh stub backend per test, seeded with the customer, the unpaid order and the channel;
     * tests read and change its state directly.
     */
    private BackendServer server;
    /**
     * Kept as the object held in the server's state, so the later status checks see what the
     * server wrote after a payment, not a copy taken in setUp.
     */
    private JsonObject order;

    @Before
    public void setUp() {
        // A new backend per test means state changed by one test, such as added pay passwords or a
        // paid order, is gone in the next.
        server = TestBackend.start();
        TestBackend.signIn(server);
        order = server.state.get("orders", "orderNo", "O20261214001");
        // the channel config the home page keeps (its balance switch is on)
        JsonObject channel = server.state.get("channels", "channelNo", "10001");
        // The cashier is reached without the home page running, so the config the home page would
        // have saved is deserialised with Gson and saved here before any screen is built.
        SpManager.getInstance().keepChannelConfig(new Gson().fromJson(channel.get("config"), ChannelConfig.class));
    }

    @After
    public void tearDown() {
        // A null result makes the payment app return nothing, which the cashier treats as a cancel
        // (see the first part of the WeChat test); clearing both hooks restores that default.
        UnifyPayPlugin.setPayResultForTest(null);
        com.unionpay.UPPayAssistEx.setPayResultForTest(null);
    }

    /** The cashier as the unpaid order's 去付款 in the order list opens it. */
    private PayActivity cashier() {
        // setup() runs the list through create, start and resume, so its load of the orders
        // begins.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Row 0 is the seed's only unpaid order; its pay action only exists once the row is bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_action_pay).performClick();
        // The click starts the cashier, which next() hands back as a live activity.
        PayActivity pay = (PayActivity) next();
        // Confirms every test starts on the same 25.60 order, which the fen and balance arithmetic
        // below depend on.
        assertEquals("¥25.60", ((TextView) pay.findViewById(R.id.tv_pay_amount)).getText().toString());
        return pay;
    }

    /** The pay password the customer set on the set-password page. */
    private void payPassword(String password) {
        // Builds the record shape the stub keeps for a pay password: the signed-in customer's id
        // and the MD5 of the digits, never the digits themselves.
        JsonObject secret = new JsonObject();
        secret.addProperty("customerId", "10001");
        secret.addProperty("md5", MD5Util.encrypt(password));
        // Appending to the live list makes the password exist on the server at once, with no trip
        // through the set-password page; it must happen before the pay tap that checks it.
        server.state.list("payPasswords").add(secret);
    }

    /** Types the pay password into the password popup the pay button opens. */
    private void typePassword(PayActivity pay, String password) {
        // Called back to back in the lockout test, so pending work is run first and the earlier
        // attempt's result lands before the next tap.
        settle();
        pay.findViewById(R.id.bt_pay).performClick();
        // A one-element array because the lambda below can't assign a local variable; it keeps the
        // popup found while waiting.
        PopupWindow[] popup = new PopupWindow[1];
        // Waits until the newest popup is both present and showing. Nothing is tapped after the
        // text is set, so entering the digits alone submits the password; the toasts and result
        // pages in the callers follow from that.
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && popup[0].isShowing());
        ((EditText) popup[0].getContentView().findViewById(R.id.et_pwd_pay)).setText(password);
    }

    @Test
    public void cancelledThenPaidWithWechat() {
        // Opens the cashier on the 25.60 order; WeChat is the way chosen when it opens.
        PayActivity pay = cashier();
        // The deadline line must read "pay before HH:MM", with two-digit hour and minute; it fills
        // in once the order's details have loaded.
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_pay_time)).getText().toString().matches("请在 \\d\\d:\\d\\d 前完成支付"));

        // WeChat (the first way) without a result from the payment app: cancelled, nothing paid, the cashier stays
        pay.findViewById(R.id.bt_pay).performClick();
        // the payment app is handed the pay answer's request: the order and its amount in fen; its cancel takes the
        // cashier's loading off
        waitFor(() -> !ShadowLog.getLogsForTag("UnifyPayPlugin").isEmpty() && dialog() == null);
        // 25.60 yuan becomes 2560 fen, so the request must carry the integer 2560 next to the
        // order number.
        assertTrue(ShadowLog.getLogsForTag("UnifyPayPlugin").get(0).msg.contains("{\"merOrderId\":\"O20261214001\",\"totalAmount\":2560,"));
        // No result page of either kind was started by the cancel.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        // Status 1 means the order is still unpaid after the cancel.
        assertEquals(1, order.get("orderStatus").getAsInt());

        // paid in the payment app, tapped again a second later (the cashier takes one tap a second): the result page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Set before the tap, because the payment app reads the hook when it is launched.
        UnifyPayPlugin.setPayResultForTest(UnifyPayPlugin.RESULT_SUCCESS);
        pay.findViewById(R.id.bt_pay).performClick();
        Intent result = nextIntent();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        // The result page receives the order number so it can show that order.
        assertEquals("O20261214001", result.getStringExtra(PaySuccessActivity.PAY_SUCCESS_ORDER_NO));
    }

    @Test
    public void balanceNeedsThePayPassword() {
        PayActivity pay = cashier();
        TextView balance = pay.findViewById(R.id.tv_pay_balance);
        // The seed customer's balance of 88.50 covers all of the 25.60, so the balance alone pays.
        waitFor(() -> "余额（可用 ¥88.50）".equals(balance.getText().toString()));
        ((CheckBox) pay.findViewById(R.id.cb_pay_balance)).setChecked(true);

        // no pay password yet: the set-password page
        pay.findViewById(R.id.bt_pay).performClick();
        // With no password record on the server yet, paying by balance sends the customer to the
        // set-password page instead of the popup.
        Intent setting = nextIntent();
        assertEquals(EditPayPasswordActivity.class.getName(), setting.getComponent().getClassName());
        // The setting flag opens that page for setting a new password rather than changing one.
        assertTrue(setting.getBooleanExtra(EditPayPasswordActivity.EXTRA_SETTING, false));

        // Added after the cashier opened, so the password must be looked up at the moment of
        // paying.
        payPassword("135790");
        typePassword(pay, "111111");
        // The toast reads "wrong pay password, 2 tries left", so three tries are allowed in all;
        // the lockout test uses them up.
        waitFor(() -> "支付密码错误，还可输入2次".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, order.get("orderStatus").getAsInt());

        typePassword(pay, "135790");
        Intent result = nextIntent();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        // Status 3 and the pay type name "balance payment" are what the server writes when the
        // balance pays.
        assertEquals(3, order.get("orderStatus").getAsInt());
        assertEquals("余额支付", order.get("payTypeName").getAsString());
    }

    @Test
    public void threeWrongPasswordsLockIt() {
        // Added before the cashier opens, so no set-password detour happens here.
        payPassword("135790");
        PayActivity pay = cashier();
        // The balance row only appears once the balance has loaded; checking the box earlier would
        // act on a row not yet shown.
        waitFor(() -> pay.findViewById(R.id.ll_pay_balance).getVisibility() == View.VISIBLE);
        ((CheckBox) pay.findViewById(R.id.cb_pay_balance)).setChecked(true);
        typePassword(pay, "111111");
        // The tries left count down from 2 to 1 across the first two wrong attempts.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("2次"));
        typePassword(pay, "222222");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("1次"));
        // The third wrong attempt brings no tries-left toast; it brings the lock dialog instead.
        typePassword(pay, "333333");

        // The dialog says the pay password is locked and must be recovered.
        waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("支付密码已锁定，请找回支付密码"));
        dialog().findViewById(R.id.btn_forget).performClick();
        assertEquals(EditPayPasswordActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The locked attempt paid nothing: status stays 1.
        assertEquals(1, order.get("orderStatus").getAsInt());
    }

    @Test
    public void balanceAndWechatForTheRest() {
        // The balance is stored as the string "10.00", below the 25.60 due, so 25.60 − 10.00 =
        // 15.60 is left for WeChat.
        server.state.get("customers", "customerId", "10001").addProperty("balance", "10.00");
        payPassword("135790");
        PayActivity pay = cashier();
        waitFor(() -> "余额（可用 ¥10.00）".equals(((TextView) pay.findViewById(R.id.tv_pay_balance)).getText().toString()));
        ((CheckBox) pay.findViewById(R.id.cb_pay_balance)).setChecked(true);

        // WeChat stays chosen for what the balance doesn't cover; the balance's part needs the pay password
        UnifyPayPlugin.setPayResultForTest(UnifyPayPlugin.RESULT_SUCCESS);
        // The WeChat result is set beforehand because the WeChat part is launched only after the
        // password is accepted.
        typePassword(pay, "135790");
        assertEquals(PaySuccessActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void storedValueCard() {
        PayActivity pay = cashier();
        // The stored-value section becomes visible only once the customer's cards have loaded.
        waitFor(() -> pay.findViewById(R.id.storedValueView).getVisibility() == View.VISIBLE);
        // the card chosen in the card list
        pay.findViewById(R.id.selectCard).performClick();
        // The card list opens as a dialog.
        waitFor(() -> dialog() != null);
        RecyclerView cards = dialog().findViewById(R.id.rv_stored_value_card);
        waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null);
        // Ticking the first card in the dialog chooses it and closes the choice.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkCard).performClick();
        // The cashier's own check box carries the same id and must now be ticked, showing the
        // dialog's choice reached the cashier.
        assertTrue(((CheckBox) pay.findViewById(R.id.checkCard)).isChecked());

        pay.findViewById(R.id.bt_pay).performClick();
        assertEquals(PaySuccessActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The card pays the whole order: status 3 with no other way needed.
        assertEquals(3, order.get("orderStatus").getAsInt());
    }

    @Test
    public void giftCardOrderResults() {
        // buying the first face value (100.00) of a gift card
        GiftsCardDetailActivity.Companion.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "61");
        GiftsCardDetailActivity detail = (GiftsCardDetailActivity) next();
        // The face values load after the page opens; buy only works on a loaded value.
        waitFor(() -> !detail.getGiftCardMoney().isEmpty());
        detail.findViewById(R.id.btn_buy).performClick();
        Intent payIntent = nextIntent();
        // The intent is kept so the same gift order's cashier can be opened a second time below.
        PayActivity pay = (PayActivity) app.zalletix.Screens.start(payIntent);

        // A failed result sends a gift card order to its own fail page, not the ordinary pay
        // result.
        UnifyPayPlugin.setPayResultForTest(UnifyPayPlugin.RESULT_FAIL);
        pay.findViewById(R.id.bt_pay).performClick();
        assertEquals(GiftPayFailActivity.class.getName(), nextIntent().getComponent().getClassName());

        // Reopens the cashier from the saved intent to pay the same gift order again.
        PayActivity again = (PayActivity) app.zalletix.Screens.start(payIntent);
        UnifyPayPlugin.setPayResultForTest(UnifyPayPlugin.RESULT_SUCCESS);
        again.findViewById(R.id.bt_pay).performClick();
        Intent success = nextIntent();
        assertEquals(GiftPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // Gift card order numbers begin with "GO", which sets them apart from ordinary orders such
        // as the seed's.
        assertTrue(success.getStringExtra("orderNo").startsWith("GO"));
        // 查看礼品卡 leads to the customer's gift cards
        assertTrue(app.zalletix.Screens.clickText(app.zalletix.Screens.start(success).getWindow().getDecorView(), "查看礼品卡"));
        assertEquals(MyGiftCardListActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void cloudQuickPassPaysTheOrdersTn() {
        PayActivity pay = cashier();
        // Switches from WeChat to UnionPay's 云闪付 by clicking the clickable view that holds that
        // label in the pay method list.
        app.zalletix.Screens.clickable(app.zalletix.Screens.withText(pay.findViewById(R.id.payMethodView), "云闪付")).performClick();
        // The UnionPay hook takes a plain result string, here "success".
        com.unionpay.UPPayAssistEx.setPayResultForTest("success");
        pay.findViewById(R.id.bt_pay).performClick();
        // the UnionPay control is handed the trade number of the order and its amount (2560 fen), and its result comes back
        Intent result = nextIntent();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        // The tn is the order number followed by the amount in fen padded to ten digits:
        // "O20261214001" then "0000002560".
        assertEquals("startPay tn=O202612140010000002560 mode=00 -> success", ShadowLog.getLogsForTag("UPPayAssistEx").get(0).msg);

        // UnionPay told the server of the paid tn: 查看订单 shows the order paid with 云闪付
        assertTrue(app.zalletix.Screens.clickText(app.zalletix.Screens.start(result).getWindow().getDecorView(), "查看订单"));
        // The order list opened from the result page; its first row is the same order, now paid.
        RecyclerView list = next().findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // A paid order loses its pay action in the list.
        assertEquals(View.GONE, card.findViewById(R.id.tv_order_action_pay).getVisibility());
        RecyclerView goods = card.findViewById(R.id.recycler);
        // The order's goods sit in a nested list that fills after the card is bound.
        waitFor(() -> goods.getChildCount() > 0);
        // Tapping a product row opens the order's details page.
        goods.getChildAt(0).performClick();
        android.app.Activity details = next();
        // "Awaiting shipment" is the status text a paid order shows on its details page.
        waitFor(() -> "待发货".equals(app.zalletix.Screens.text(details, R.id.tv_order_details_status)));
        assertEquals("订单编号：O20261214001", app.zalletix.Screens.text(details, R.id.tv_order_details_no));
        // The pay type reads 云闪付, as the server recorded for the paid tn.
        assertEquals("支付方式：云闪付", app.zalletix.Screens.text(details, R.id.tv_order_details_pay_type));
    }
}
