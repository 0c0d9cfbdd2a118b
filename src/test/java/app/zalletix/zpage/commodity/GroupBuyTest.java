package app.zalletix.zpage.commodity;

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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.Arrays;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.proxy.ConfirmDataProxy;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.activity.OrderListTest;
import app.zalletix.zpage.order.group.activity.GroupOrderListActivity;
import app.zalletix.zpage.order.widget.OrderActionsTest;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import stubserver.BackendServer;

/**
 * The group-buy link (link 41) opens the group-buy page: the store's running group buy, its goods and open groups;
 * its egg's product page shows the groups open to join, and the order placed from one of them is in that group until
 * it is cancelled, by hand or by its pay deadline; the opener's cancel ends a group;
 * a cart's buy-gift promotion row opens the buy-gift page with all of the running buy-gift promotion's goods; the
 * customer's group order shows its group in the group orders (under the tab of a paid order) and its details.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
    }

    @Test
    public void groupBuyLinkShowsTheRunningGroupBuy() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(41);
        DecorationClickProxy.getInstance().jumpByLinkType(home, link);

        SpecialCommodityActivity page = (SpecialCommodityActivity) next();
        assertEquals("超级拼购", ((TextView) page.findViewById(R.id.titleText)).getText().toString());

        // promotion 904 (鸡蛋 2 人团): its egg, and the two groups still short of people
        RecyclerView[] goods = new RecyclerView[1];
        waitFor(() -> (goods[0] = page.findViewById(R.id.decorationRecyclerView)) != null && goods[0].getAdapter() != null
                && goods[0].getAdapter().getItemCount() == 1 && goods[0].findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(goods[0]).toString(), texts(goods[0]).contains("土鸡蛋 10 枚"));
        View together = page.findViewById(R.id.ll_fight_together);
        waitFor(() -> together.getVisibility() == View.VISIBLE);
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_fight_avatars)).getChildCount());
    }

    /** From the group-buy link to the eggs' page, 小王's group and 去参团: the order placed (unpaid) in his group. */
    private static String joinWangsGroup() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(41);
        DecorationClickProxy.getInstance().jumpByLinkType(home, link);
        SpecialCommodityActivity page = (SpecialCommodityActivity) next();
        View[] egg = new View[1];
        waitFor(() -> page.findViewById(R.id.decorationRecyclerView) != null
                && (egg[0] = withText(page.findViewById(R.id.decorationRecyclerView), "土鸡蛋 10 枚")) != null);
        clickable(egg[0]).performClick();

        // the eggs' page: the two open groups, 小王's (one short) and the customer's own
        ProDetailsActivity details = (ProDetailsActivity) next();
        RecyclerView groups = details.findViewById(R.id.rv_recycleView);
        waitFor(() -> groups.getAdapter().getItemCount() == 2 && groups.findViewHolderForAdapterPosition(1) != null);
        View wang = groups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小王", text(wang, R.id.tv_roll_name));
        wang.performClick();
        waitFor(() -> dialog() != null && withText(dialog().getWindow().getDecorView(), "去参团") != null);
        withText(dialog().getWindow().getDecorView(), "去参团").performClick();

        // (a confirm page clears the checkout it was handed when it is destroyed: tests don't destroy theirs)
        ConfirmDataProxy.getInstance().clearData();
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) next();
        waitFor(() -> texts(confirm.findViewById(R.id.rvConfirmShop)).contains("土鸡蛋 10 枚"));
        waitFor(() -> "¥8.00".equals(text(confirm, R.id.tvTotal)));
        confirm.findViewById(R.id.tvCommit).performClick();
        return ((ConfirmSuccessBean) nextIntent().getSerializableExtra("successBean")).getOrderNo();
    }

    @Test
    public void aCustomerJoinsAnOpenGroupOfTheEggs() {
        String placed = joinWangsGroup();
        JsonObject order = server.state.get("orders", "orderNo", placed);
        assertEquals("G1001", order.get("groupOrderNo").getAsString());
        JsonObject group = server.state.get("groupBuys", "groupOrderNo", "G1001");
        assertEquals("0", group.get("needPeopleNum").getAsString());
        assertTrue(group.getAsJsonArray("members").toString().contains("10001"));

        // cancelling the unpaid order gives the place back: 小王's group is open to join again
        OrderActionsTest.cancel(OrderActionsTest.details(OrderDetailsReachActivity.class, placed));
        assertWangsGroupOffered();
    }

    @Test
    @Config(qualifiers = "w360dp-h670dp")
    public void aJoinUnpaidPastItsDeadlineGivesThePlaceBack() {
        String placed = joinWangsGroup();
        // its pay deadline passes: 小王's group is open to join again at once, and the order list shows it cancelled
        server.state.get("orders", "orderNo", placed).addProperty("payExpireTime", "2026-01-01 00:00:00");
        assertWangsGroupOffered();
        RecyclerView list = Robolectric.buildActivity(OrderListActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> OrderListTest.orderNos(list).indexOf(placed) == 0 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("已取消", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_order_status));
    }

    /** The eggs' page offers 小王's group to join, first of its two open groups. */
    private static void assertWangsGroupOffered() {
        DecorationClickProxy.getInstance().jumpProDetail(RuntimeEnvironment.getApplication(), "101-5004");
        RecyclerView groups = next().findViewById(R.id.rv_recycleView);
        waitFor(() -> groups.getAdapter().getItemCount() == 2 && groups.findViewHolderForAdapterPosition(0) != null);
        assertEquals("小王", text(groups.findViewHolderForAdapterPosition(0).itemView, R.id.tv_roll_name));
    }

    @Test
    @Config(qualifiers = "w360dp-h670dp")
    public void theOpenersCancelEndsTheGroup() {
        // the customer, 小鸿, cancels the paid order with which she opened her group
        OrderActionsTest.cancel(OrderActionsTest.details(OrderDetailsReachActivity.class, "O20261205001"));
        // her group has ended: the eggs' page offers 小王's alone (on the card of a single group)
        DecorationClickProxy.getInstance().jumpProDetail(RuntimeEnvironment.getApplication(), "101-5004");
        View only = next().findViewById(R.id.rl_onlyone);
        waitFor(() -> only.getVisibility() == View.VISIBLE && "小王".equals(text(only, R.id.tv_name)));
    }

    @Test
    public void groupOrderShowsItsGroup() {
        // the me tab's 我的拼团: the customer's order in the egg's 2-person group
        GroupOrderListActivity groups = Robolectric.buildActivity(GroupOrderListActivity.class).setup().get();
        waitFor(() -> texts(groups.findViewById(R.id.recyclerView)).contains("2人团"));
        // the tabs say what they list: it is paid, so not under 待付款 but under 待成团 (its group still lacks one)
        assertEquals(Arrays.asList("全部", "待付款", "待成团", "待收货"), Arrays.asList(text(groups, R.id.tv_group_tab_0),
                text(groups, R.id.tv_group_tab_1), text(groups, R.id.tv_group_tab_2), text(groups, R.id.tv_group_tab_3)));
        groups.findViewById(R.id.tv_group_tab_1).performClick();
        waitFor(() -> groups.findViewById(R.id.customEmptyView).getVisibility() == View.VISIBLE);
        groups.findViewById(R.id.tv_group_tab_2).performClick();
        waitFor(() -> texts(groups.findViewById(R.id.recyclerView)).contains("2人团"));

        // its details, as the me tab's group strip opens them: the group still lacks one, the store keeps it 3 days
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsReachActivity.class).putExtra("orderNo", "O20261205001");
        OrderDetailsReachActivity details = Robolectric.buildActivity(OrderDetailsReachActivity.class, intent).setup().get();
        waitFor(() -> "请在 2026-12-08 12:00:00 前到店提货，逾期未提的订单将被取消".equals(text(details, R.id.tv_order_details_back_time)));
        assertEquals("待分享(还差 1 人)", text(details, R.id.tv_orderstatus));
    }

    @Test
    public void buyGiftPageShowsAllTheBuyGiftPromotionsGoods() {
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        // as the cart's promotion row of a buy-gift (type 7) promotion opens it
        DecorationClickProxy.getInstance().jumpSpecialCommodity(cart, 1, "", false, 0);

        SpecialCommodityActivity page = (SpecialCommodityActivity) next();
        assertEquals("买赠活动", ((TextView) page.findViewById(R.id.titleText)).getText().toString());
        // promotion 906 (买苹果送青菜): both of its goods
        RecyclerView[] goods = new RecyclerView[1];
        waitFor(() -> (goods[0] = page.findViewById(R.id.decorationRecyclerView)) != null
                && texts(goods[0]).contains("本地小青菜 300g"));
        assertTrue(texts(goods[0]).toString(), texts(goods[0]).contains("红富士苹果 1kg"));
    }
}
