package app.zalletix.zpage.cart_kotlin.fragment;

import static app.zalletix.Screens.laidOut;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chinaums.pppay.unify.UnifyPayPlugin;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.zpage.active.activity.PromotionActivity;
import app.zalletix.zpage.cart_kotlin.CartModuleCouponDialog;
import app.zalletix.zpage.coupon.CouponUseSearchActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.pay.PaySuccessActivity;
import app.zalletix.zpage.settlement.SettlementActivity;
import stubserver.BackendServer;

/**
 * The cart tab shows the server's cart, the + button changes the quantity there, settling opens checkout; lines
 * under a running promotion stand under its row, which opens the promotion, priced by the promotions;
 * edit mode deletes the chosen lines; a received coupon's make-up page lists the goods it is good for and counts the
 * checked lines and what is added towards its threshold. The title's 我常买 page, shown again after a purchase, counts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
    }

    /** The main screen once its store is known, turned to the cart tab. */
    private static MainActivity cartTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "鸿通生鲜·西湖店".equals(((TextView) activity.findViewById(R.id.storeName)).getText().toString()));
        activity.findViewById(R.id.tab_cart).performClick();
        return activity;
    }

    private int quantity(String itemId) {
        return server.state.find("carts", "itemId", itemId).get("quantity").getAsInt();
    }

    @Test
    public void quantityChangeAndSettle() {
        MainActivity activity = cartTab();

        waitFor(() -> activity.findViewById(R.id.recyclerview) != null
                && texts(laidOut(activity.findViewById(R.id.recyclerview))).contains("红富士苹果 1kg"));
        View list = activity.findViewById(R.id.recyclerview);
        TextView count = list.findViewById(R.id.tv_item_num);
        assertEquals("2", count.getText().toString());

        list.findViewById(R.id.iv_item_add).performClick();
        waitFor(() -> quantity("c1") == 3);
        waitFor(() -> "3".equals(((TextView) laidOut(list).findViewById(R.id.tv_item_num)).getText().toString()));
        // three apples at the fruit discount's 10.88
        assertTrue(texts(activity.findViewById(R.id.settle_container)).toString().contains("32.64"));

        activity.findViewById(R.id.tv_settle).performClick();
        Intent settle = nextIntent();
        assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
    }

    @Test
    public void promotionRowsHeadTheirGoodsAndOpenThePromotion() {
        TestBackend.addToCart(server, "c2", "101-5005");
        TestBackend.addToCart(server, "c3", "101-5004");
        server.state.find("carts", "itemId", "c2").addProperty("quantity", 2);
        MainActivity activity = cartTab();

        // the apples under the fruit discount, the rice under the money-off, whose row opens its promotion page; the
        // eggs' flash sale and group buy have no cart row
        waitFor(() -> activity.findViewById(R.id.recyclerview) != null && texts(laidOut(activity.findViewById(R.id.recyclerview)))
                .containsAll(Arrays.asList("折扣", "满减", "五常大米 5kg", "土鸡蛋 10 枚")));
        List<String> rows = texts(activity.findViewById(R.id.recyclerview));
        assertTrue(rows.toString(), rows.indexOf("折扣") < rows.indexOf("红富士苹果 1kg") && rows.indexOf("满减") < rows.indexOf("五常大米 5kg"));
        assertFalse(rows.toString(), rows.contains("暂无标签"));
        // at the promotions' prices: 2 apples 21.76, the eggs' flash sale 8.00, 2 bags of rice 118.00 less 满 100 减 20
        assertTrue(texts(activity.findViewById(R.id.settle_container)).toString().contains("127.76"));
        View moneyOff = (View) Screens.withText(activity.findViewById(R.id.recyclerview), "满减").getParent();
        moneyOff.findViewById(R.id.guang_guang).performClick();
        Intent promotion = nextIntent();
        assertEquals(PromotionActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("902", promotion.getStringExtra("promotionId"));
    }

    @Test
    public void deleteInEditMode() {
        MainActivity activity = cartTab();
        waitFor(() -> activity.findViewById(R.id.recyclerview) != null
                && texts(laidOut(activity.findViewById(R.id.recyclerview))).contains("红富士苹果 1kg"));

        // the title's 编辑 turns the settle button into 删除 for the chosen lines
        assertTrue(Screens.clickText(activity.getWindow().getDecorView(), "编辑"));
        TextView button = activity.findViewById(R.id.tv_settle);
        waitFor(() -> "删除(2)".equals(button.getText().toString()));
        button.performClick();
        waitFor(() -> Screens.dialog(ShopCartDeleteDialog.class) != null);
        assertTrue(Screens.clickText(Screens.dialog(ShopCartDeleteDialog.class).getWindow().getDecorView(), "删除"));
        waitFor(() -> server.state.find("carts", "itemId", "c1") == null);
    }

    @Test
    public void makeUpForAModuleCoupon() {
        // the rice is left unchecked: make-up counts the checked apples only, as the cart's total does
        TestBackend.addToCart(server, "c2", "101-5005");
        server.state.find("carts", "itemId", "c2").addProperty("checked", false);
        MainActivity activity = cartTab();
        waitFor(() -> activity.findViewById(R.id.recyclerview) != null
                && Screens.withText(laidOut(activity.findViewById(R.id.recyclerview)), "领券") != null);
        Screens.clickable(Screens.withText(activity.findViewById(R.id.recyclerview), "领券")).performClick();

        // the received 满 50 减 10: make-up lists the goods it is good for, adding one counts towards it
        waitFor(() -> Screens.dialog(CartModuleCouponDialog.class) != null && ((RecyclerView) Screens.dialog(CartModuleCouponDialog.class)
                .findViewById(R.id.rv_cart_module_coupon_received)).getChildCount() == 1);
        Screens.dialog(CartModuleCouponDialog.class).findViewById(R.id.rv_cart_module_coupon_received)
                .findViewById(R.id.tv_item_cart_module_coupon_action).performClick();
        CouponUseSearchActivity makeUp = (CouponUseSearchActivity) Screens.next();
        TextView tip = makeUp.findViewById(R.id.tip2);
        waitFor(() -> "再买¥28.24可享优惠".equals(tip.getText().toString()));
        // one more bag of the unchecked rice counts nothing towards it, one more apple does
        addFound(makeUp, "大米", "五常大米 5kg");
        waitFor(() -> quantity("c2") == 2);
        addFound(makeUp, "苹果", "红富士苹果 1kg");
        waitFor(() -> quantity("c1") == 3 && "再买¥17.36可享优惠".equals(tip.getText().toString()));
    }

    @Test
    public void oftenBoughtPageShowsAPurchaseWhenShownAgain() {
        MainActivity activity = cartTab();
        waitFor(() -> activity.findViewById(R.id.recyclerview) != null
                && texts(laidOut(activity.findViewById(R.id.recyclerview))).contains("红富士苹果 1kg"));
        activity.findViewById(R.id.tv_cart_buy).performClick();
        waitFor(() -> texts(laidOut(activity.findViewById(R.id.often_recycler))).contains("买过3次"));
        activity.findViewById(R.id.tv_cart_title).performClick();

        // the seed's unpaid order of two apples, paid with WeChat at the cashier its 去付款 opens
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_action_pay).performClick();
        PayActivity pay = (PayActivity) Screens.next();
        UnifyPayPlugin.setPayResultForTest(UnifyPayPlugin.RESULT_SUCCESS);
        pay.findViewById(R.id.bt_pay).performClick();
        assertEquals(PaySuccessActivity.class.getName(), nextIntent().getComponent().getClassName());
        UnifyPayPlugin.setPayResultForTest(null);

        // the cart tab's 我常买 shown again asks again: the apples bought once more
        activity.findViewById(R.id.tv_cart_buy).performClick();
        waitFor(() -> texts(laidOut(activity.findViewById(R.id.often_recycler))).contains("买过4次"));
    }

    /** Searches the make-up goods and adds the first one found, once it is the one named. */
    private static void addFound(CouponUseSearchActivity makeUp, String keyword, String name) {
        ((EditText) makeUp.findViewById(R.id.edSearch)).setText(keyword);
        makeUp.findViewById(R.id.tvSearch).performClick();
        RecyclerView goods = makeUp.findViewById(R.id.recyclerView);
        waitFor(() -> laidOut(goods) != null && goods.findViewHolderForAdapterPosition(0) != null
                && texts(goods.findViewHolderForAdapterPosition(0).itemView).contains(name));
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addCommodityToCart).performClick();
    }
}
