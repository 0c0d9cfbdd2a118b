package app.zalletix;

import static app.zalletix.Screens.count;
import static app.zalletix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;

import app.zalletix.center.BottomMenuHelper;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.coupon.CouponNewActivity;
import app.zalletix.zpage.giftscard.activity.MyGiftCardListActivity;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.zpage.integral.IntegralActivity;
import app.zalletix.zpage.invoice.InvoiceCenterActivity;
import app.zalletix.zpage.leader.ApplyLeaderActivity;
import app.zalletix.zpage.me.activity.ActivateCodeActivity;
import app.zalletix.zpage.me.activity.AppShareActivity;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;
import app.zalletix.zpage.me.activity.CollectActivity;
import app.zalletix.zpage.me.activity.MyFeedBackActivity;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.zalletix.zpage.me.fragment.MeFragment;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;
import app.zalletix.zpage.petcard.PetCardCenterActivity;
import app.zalletix.zpage.store.event.StoreIdChangeEvent;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;
import stubserver.BackendServer;

/**
 * The main shell's tabs switch and each shows what the stand-in server holds; a failed home load shows the
 * error page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainShellTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
    }

    @Test
    public void tabsSwitchAndShowTheServersData() {
        // a phone up for an hour: the shell's clock (countdowns run on it) is the server's, not the phone's plus its uptime
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> TimeCenter.getRealCurrentTime() - System.currentTimeMillis() < SystemClock.elapsedRealtime() - 1800000);

        // cart badge: 2 apples in the seeded cart
        waitFor(() -> "2".equals(text(activity, R.id.tv_cart_num)));
        // home: the matched store, its notice, hot word and decorated tabs (each answer arrives on its own)
        ViewPager pager = activity.findViewById(R.id.view_pager_store);
        waitFor(() -> "鸿通生鲜·西湖店".equals(text(activity, R.id.storeName))
                && "西湖店今日 21:00 前下单，当日送达".equals(text(activity, R.id.tvRemind))
                && "红富士苹果".equals(text(activity, R.id.tvHot)) && pager.getAdapter().getCount() == 2);
        assertEquals("精选", pager.getAdapter().getPageTitle(0));
        // its first page's category links carry their names
        waitFor(() -> Screens.texts(pager).contains("新鲜水果"));

        // the menu config of the store's channel names a decorated 5th tab: shown once it arrives
        waitFor(() -> activity.findViewById(R.id.tab_fifth).getVisibility() == View.VISIBLE);
        assertEquals("趣生活", text(activity, R.id.tv_tab_fifth));
        // its icons, once saved, show on the tabs
        waitFor(() -> BottomMenuHelper.getIndexFile(4, true, false) != null);
        // its page shows the advert module, sized as the module says
        activity.findViewById(R.id.tab_fifth).performClick();
        assertTrue(((ImageView) activity.findViewById(R.id.iv_tab_fifth)).getDrawable() instanceof BitmapDrawable);
        RecyclerView fifth = activity.getSupportFragmentManager().findFragmentByTag("tab4").getView()
                .findViewById(R.id.decorationRecyclerView);
        waitFor(() -> fifth.getAdapter() != null && fifth.getAdapter().getItemCount() == 1);

        // categories: the platform categories, and the first one's commodities in store 101
        activity.findViewById(R.id.tab_classify).performClick();
        assertTrue(shown(activity) instanceof StoreClassifyFragment);
        assertEquals(1, MainActivity.lastTabCurrent);
        waitFor(() -> count(activity, R.id.rv_classify_primary) == 4 && count(activity, R.id.rv_classify_commodity) == 2);

        // me: the customer's name and amounts
        activity.findViewById(R.id.tab_me).performClick();
        assertTrue(shown(activity) instanceof MeFragment);
        waitFor(() -> "88.50".equals(text(activity, R.id.tv_me_balance)));
        assertEquals("小鸿", text(activity, R.id.tv_me_nickname));
        assertEquals("120", text(activity, R.id.tv_me_integral));
        assertEquals("2", text(activity, R.id.tv_me_coupon));
        // a coupon received elsewhere: the count follows when the customer comes back to the tab
        JsonObject coupon = new JsonObject();
        coupon.addProperty("customerId", 10001);
        coupon.addProperty("couponId", "802");
        server.state.list("customerCoupons").add(coupon);
        controller.pause().resume();
        waitFor(() -> "3".equals(text(activity, R.id.tv_me_coupon)));

        // cart tab, its "often bought" page: what the customer bought in store 101, most bought first
        activity.findViewById(R.id.tab_cart).performClick();
        assertEquals(MainActivity.TAB_CART, activity.getCurrentTab());
        // its title is tapped once the pager shows its cart page (the pager resumes the page it turns to)
        waitFor(() -> activity.findViewById(R.id.recyclerview) != null);
        activity.findViewById(R.id.tv_cart_buy).performClick();
        waitFor(() -> count(activity, R.id.often_recycler) == 2);

        // back home
        activity.findViewById(R.id.tab_home).performClick();
        assertTrue(shown(activity) instanceof StoreHomeFragment);
    }

    /** A new version of the menu: its icons show on the tabs once downloaded, with no tab tapped. */
    @Test
    public void newMenuVersionShowsItsIconsOnceDownloaded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.tab_fifth).getVisibility() == View.VISIBLE);
        Screens.settle();
        // version 2, with pictures the phone hasn't loaded yet
        for (JsonElement detail : server.state.find("adPages", "pageType", "30").getAsJsonObject("page")
                .getAsJsonArray("moduleDatas").get(0).getAsJsonObject().getAsJsonArray("details")) {
            String value = detail.getAsJsonObject().get("value").getAsString();
            detail.getAsJsonObject().addProperty("value", value.replace("\"version\":1", "\"version\":2").replace(".png", "-2.png"));
        }
        activity.onEvent(new StoreIdChangeEvent("101"));
        waitFor(() -> new File(BottomMenuHelper.INSTANCE.getMenuPath(), "4_2" + File.separator + "0.png").exists()
                && ((ImageView) activity.findViewById(R.id.iv_tab_home)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) activity.findViewById(R.id.iv_tab_fifth)).getDrawable() instanceof BitmapDrawable);
    }

    /** Each entry of the me tab opens its screen with the extras that screen reads. */
    @Test
    public void meTabEntriesOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_me).performClick();
        // the channel has the leader role configured: the tab offers the application
        waitFor(() -> activity.findViewById(R.id.tv_me_apply_leader).getVisibility() == View.VISIBLE);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the shell started on its own
        }
        Object[][] entries = {
                {R.id.ll_me_order_all, OrderListActivity.class}, {R.id.tv_me_order_unpay, OrderListActivity.class},
                {R.id.tv_me_order_undeliver, OrderListActivity.class}, {R.id.tv_me_order_deliver, OrderListActivity.class},
                {R.id.tv_me_after_sale, ServiceCenterActivity.class}, {R.id.ll_me_coupon, CouponNewActivity.class},
                {R.id.ll_me_gift_card, MyGiftCardListActivity.class}, {R.id.ll_me_integral, IntegralActivity.class},
                {R.id.tv_me_pet_card, PetCardCenterActivity.class}, {R.id.tv_me_collect, CollectActivity.class},
                {R.id.tv_me_feedback, MyFeedBackActivity.class}, {R.id.tv_me_invite, AppShareActivity.class},
                {R.id.tv_me_activate_code, ActivateCodeActivity.class}, {R.id.tv_me_group_order, GroupOrderListActivity.class},
                {R.id.tv_me_apply_leader, ApplyLeaderActivity.class}, {R.id.tv_me_review, AssessmentCenterActivity.class},
                {R.id.tv_me_invoice, InvoiceCenterActivity.class}};
        Intent unpaid = null;
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById((Integer) entries[i][0]).performClick();
            Intent next = nextIntent();
            assertEquals(((Class<?>) entries[i][1]).getName(), next.getComponent().getClassName());
            if (i < 4) {
                // the order entries: all, to pay, to ship, to receive
                assertEquals(i, next.getIntExtra(OrderListActivity.EXTRA_TAB, -1));
            }
            if (i == 1) {
                unpaid = next;
            }
        }

        // the strips of the group order still short of people and of the presale order whose final payment is due
        openStrip(activity, R.id.me_group_buy, "O20261205001");
        openStrip(activity, R.id.me_final_pay, "O20261206001");

        // the member code: the customer's phone as QR and bar code, drawn by the server
        activity.findViewById(R.id.tv_me_member_code).performClick();
        waitFor(() -> dialog(MemberCodeDialog.class) != null
                && ((ImageView) dialog(MemberCodeDialog.class).findViewById(R.id.iv_qr_code_member)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) dialog(MemberCodeDialog.class).findViewById(R.id.iv_bar_code_member)).getDrawable() instanceof BitmapDrawable);
        assertEquals("会员码:13800138000", ((TextView) dialog(MemberCodeDialog.class).findViewById(R.id.tv_qr_code_phone)).getText().toString());
        dialog(MemberCodeDialog.class).dismiss();

        // "to pay" opens the order list on its tab: only the unpaid order
        OrderListActivity orders = (OrderListActivity) Screens.start(unpaid);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        OrderBeanRequest.ListBean first = ((OrderListAdapter) list.getAdapter()).getData().get(0);
        assertEquals("O20261214001", first.getOrderNo());
        for (OrderBeanRequest.ListBean bean : ((OrderListAdapter) list.getAdapter()).getData()) {
            assertTrue(bean.getItemType() != 0 || bean == first);
        }
    }

    /** Taps a strip of the me tab once it shows its order: the self-pickup order's details open. */
    private static void openStrip(MainActivity activity, int id, String orderNo) {
        View strip = activity.findViewById(id);
        RecyclerView roll = strip.findViewById(R.id.rv_recycleView);
        waitFor(() -> strip.getVisibility() == View.VISIBLE && roll.findViewHolderForAdapterPosition(0) != null);
        roll.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextIntent();
        assertEquals(OrderDetailsReachActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(orderNo, details.getStringExtra("orderNo"));
    }

    /** The me tab opens with two balance-due orders (their strip rolls on endless rows); its second row is the second order. */
    @Test
    public void meTabOpensWithTwoBalanceDueOrders() {
        JsonObject second = server.state.find("orders", "orderNo", "O20261206001").deepCopy();
        second.addProperty("orderNo", "O20261206002");
        server.state.list("orders").add(second);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_me).performClick();
        RecyclerView roll = activity.findViewById(R.id.me_final_pay).findViewById(R.id.rv_recycleView);
        waitFor(() -> roll.isShown() && roll.findViewHolderForAdapterPosition(1) != null);
        roll.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("O20261206002", nextIntent().getStringExtra("orderNo"));
    }

    @Test
    public void failedHomeLoadShowsTheErrorPage() {
        Constants.cacheStoreId("999");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(text(activity, R.id.tv_home_empty).contains("门店不存在"));
        assertEquals(View.GONE, activity.findViewById(R.id.view_pager_store).getVisibility());
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // the tab pages (Glide adds a headless fragment of its own once pictures load)
            if (!fragment.isHidden() && String.valueOf(fragment.getTag()).startsWith("tab")) {
                return fragment;
            }
        }
        return null;
    }
}
