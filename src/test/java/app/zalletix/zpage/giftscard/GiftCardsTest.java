/*
 * Exercises the gift-card screens against a stub backend that is started and signed in before each
 * test. Some tests edit the server's JSON state before opening a screen to set up their case.
 * Tests then read that state back to check what the app sent, such as orders, card status and
 * messages. The helpers at the end open my cards the way the me tab does and gather the per-status
 * fragment pages. Tests wait for those pages to finish loading before counting their rows.
 */
package app.zalletix.zpage.giftscard;

import static app.zalletix.Screens.clickable;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static app.zalletix.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.zpage.giftscard.activity.GiftCardRechargePage;
import app.zalletix.zpage.giftscard.activity.GiftsCardMallActivity;
import app.zalletix.zpage.giftscard.activity.MyGiftCardListActivity;
import app.zalletix.zpage.giftscard.activity.MyGiftCardSendActivity;
import app.zalletix.zpage.giftscard.adapter.MyGiftCardListAdapter;
import app.zalletix.zpage.giftscard.fragment.MyGiftCardFragment;
import stubserver.BackendServer;

/**
 * The gift card mall shows the channel's cards; a card's page orders it for the cashier; my unused cards are
 * recharged into the balance or sent to a friend through WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardsTest {

    /**
     * Per-test stub backend; its state is both edited to set up cases and read back in assertions.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void buyACardFromTheMall() {
        // as link 39 opens it
        GiftsCardMallActivity mall = Robolectric.buildActivity(GiftsCardMallActivity.class).setup().get();
        // Waits for the card name to show in the mall. The view found by that text is passed to
        // clickable, and the click goes to the view it returns.
        waitFor(() -> withText(mall.getWindow().getDecorView(), "中秋团圆卡") != null);
        clickable(withText(mall.getWindow().getDecorView(), "中秋团圆卡")).performClick();

        Activity card = next();
        // The text "共1件" only shows once the card page has loaded, so buying waits for it.
        waitFor(() -> texts(card.getWindow().getDecorView()).contains("共1件"));
        assertEquals("中秋团圆卡", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        card.findViewById(R.id.btn_buy).performClick();

        Intent pay = nextIntent();
        assertEquals("app.zalletix.zpage.pay.PayActivity", pay.getComponent().getClassName());
        ConfirmSuccessBean order = (ConfirmSuccessBean) pay.getSerializableExtra("successBean");
        // The pay bean carries yuan ("100.00") while the order item carries fen: 100.00 × 100 =
        // 10000.
        assertEquals("100.00", order.getAmount());
        JsonObject placed = server.state.list("giftCardOrders").get(0).getAsJsonObject();
        JsonObject item = placed.getAsJsonArray("orderItems").get(0).getAsJsonObject();
        // Template id "61" is the card picked in the mall.
        assertEquals("61", item.get("giftCardTemplateId").getAsString());
        assertEquals("10000", item.get("giftCardMoney").getAsString());
        assertEquals(1, item.get("quantity").getAsInt());
    }

    @Test
    public void aCardOfNineteenNinetyIsOrderedToTheFen() {
        // Sets the first group of the first template to a face value of 19.90 before the mall
        // opens, so the mall loads this value.
        server.state.list("giftCardTemplates").get(0).getAsJsonObject().getAsJsonArray("groupList").get(0).getAsJsonObject()
                .addProperty("cardFaceAmount", "19.90");
        GiftsCardMallActivity mall = Robolectric.buildActivity(GiftsCardMallActivity.class).setup().get();
        waitFor(() -> withText(mall.getWindow().getDecorView(), "中秋团圆卡") != null);
        clickable(withText(mall.getWindow().getDecorView(), "中秋团圆卡")).performClick();
        Activity card = next();
        waitFor(() -> texts(card.getWindow().getDecorView()).contains("共1件"));
        card.findViewById(R.id.btn_buy).performClick();

        assertEquals("19.90", ((ConfirmSuccessBean) nextIntent().getSerializableExtra("successBean")).getAmount());
        JsonObject item = server.state.list("giftCardOrders").get(0).getAsJsonObject().getAsJsonArray("orderItems").get(0).getAsJsonObject();
        // 19.90 yuan must become exactly "1990" fen in the order, not a rounded neighbour.
        assertEquals("1990", item.get("giftCardMoney").getAsString());
    }

    @Test
    public void rechargeMyCardIntoTheBalance() {
        MyGiftCardListActivity mine = myCards();
        clickable(withText(mine.getWindow().getDecorView(), "充值")).performClick();
        waitFor(() -> dialog() != null);
        // The recharge only happens after the confirm button in the dialog is pressed.
        withText(dialog().getWindow().getDecorView(), "确定充值").performClick();

        Intent result = nextIntent();
        assertEquals(GiftCardRechargePage.class.getName(), result.getComponent().getClassName());
        // The result page receives state 1 and the card's amount, 100.00.
        assertEquals(1, result.getIntExtra(GiftCardRechargePage.CHARGE_STATE, 0));
        assertEquals("100.00", result.getStringExtra(GiftCardRechargePage.CHARGE_AMOUNT));
        // After the recharge the server holds card GC0000001 with cardStatus 3.
        assertEquals(3, server.state.find("giftCards", "cardNo", "GC0000001").get("cardStatus").getAsInt());
        // the tabs count again: nothing is left unused
        waitFor(() -> withText(mine.getWindow().getDecorView(), "已充值(1)") != null);
        // nor on the me tab, beside the balance the card went into
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // The me tab must show the balance as 188.50 and a gift-card count of "0".
        waitFor(() -> "188.50".equals(Screens.text(main, R.id.tv_me_balance)));
        assertEquals("0", Screens.text(main, R.id.tv_me_gift_card));
    }

    @Test
    public void sendMyCardToAFriend() {
        MyGiftCardListActivity mine = myCards();
        clickable(withText(mine.getWindow().getDecorView(), "赠送好友")).performClick();
        // The controller is kept so the send screen can be paused and resumed later.
        ActivityController<MyGiftCardSendActivity> sending = Robolectric.buildActivity(MyGiftCardSendActivity.class, nextIntent()).setup();
        MyGiftCardSendActivity send = sending.get();
        waitFor(() -> "中秋团圆卡".equals(((TextView) send.findViewById(R.id.tvCardName)).getText().toString()));
        ((android.widget.EditText) send.findViewById(R.id.edContent)).setText("中秋快乐");
        send.findViewById(R.id.btnGiveAway).performClick();

        JsonObject card = server.state.find("giftCards", "cardNo", "GC0000001");
        // The server marks the card with status 1 once the send request arrives, and stores the
        // typed message with it.
        waitFor(() -> card.get("cardStatus").getAsInt() == 1);
        assertEquals("中秋快乐", card.get("cardMessage").getAsString());

        // the gift goes to WeChat with the card's picture (the SDK finds no WeChat app here); back from WeChat, the sent
        // card waits on the "sent" page, no longer offered to send
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq")));
        // Pausing and resuming stands for coming back from WeChat, after which the list screen is
        // started.
        sending.pause().resume();
        MyGiftCardListActivity again = (MyGiftCardListActivity) next();
        waitFor(() -> withText(again.getWindow().getDecorView(), "已赠送(1)") != null);
        clickable(withText(again.getWindow().getDecorView(), "已赠送(1)")).performClick();
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("等待好友领取"));
        // No "赠送好友" button remains among the page's texts.
        assertFalse(texts(again.getWindow().getDecorView()).contains("赠送好友"));
    }

    @Test
    public void theRechargedCardLeavesTheUnusedPage() {
        MyGiftCardListActivity mine = myCards();
        // The first status page, which holds the unused card that is recharged below.
        View unused = pages(mine).get(0);
        clickable(withText(unused, "充值")).performClick();
        waitFor(() -> dialog() != null);
        withText(dialog().getWindow().getDecorView(), "确定充值").performClick();

        // After the recharge, that same page shows its empty view and its adapter holds no rows.
        waitFor(() -> unused.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, list(unused).getAdapter().getItemCount());
    }

    @Test
    public void myCardsKeepToTheirStatusPagesWhenTheScreenIsRecreated() {
        // Recreates the screen only after every status page has loaded.
        ActivityController<MyGiftCardListActivity> screen = Robolectric.buildActivity(MyGiftCardListActivity.class).setup();
        waitFor(() -> loaded(screen.get()));
        screen.recreate();

        waitFor(() -> loaded(screen.get()));
        // Across all status pages the single card appears exactly once, neither lost nor repeated
        // by the recreation.
        assertEquals(1, pages(screen.get()).stream().mapToInt(page -> list(page).getAdapter().getItemCount()).sum());
    }

    @Test
    public void theMallEmptiesWhenItsCardsAreWithdrawn() {
        GiftsCardMallActivity mall = Robolectric.buildActivity(GiftsCardMallActivity.class).setup().get();
        waitFor(() -> withText(mall.getWindow().getDecorView(), "中秋团圆卡") != null);
        // Removes the only template on the server, then a pull-to-refresh makes the mall reload.
        server.state.list("giftCardTemplates").remove(0);
        ((SmartRefreshLayout) mall.findViewById(R.id.smartRefreshLayout)).autoRefresh();

        waitFor(() -> mall.findViewById(R.id.empty_list_view).getVisibility() == View.VISIBLE);
        // The list must also hold no rows, not just show the empty view.
        assertEquals(0, Screens.count(mall, R.id.recyclerView));
    }

    /** The pages of my cards, one per status in the tabs' order. */
    private static List<View> pages(MyGiftCardListActivity mine) {
        List<View> pages = new ArrayList<>();
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            // Fragments without a view yet are skipped, so the list can hold fewer pages than
            // there are tabs.
            if (fragment instanceof MyGiftCardFragment && fragment.getView() != null) {
                pages.add(fragment.getView());
            }
        }
        return pages;
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /** Whether every status page has its cards (its list no longer shows the skeleton). */
    private static boolean loaded(MyGiftCardListActivity mine) {
        // Loaded means all five status pages exist and each list has its card adapter in place.
        return pages(mine).size() == 5 && pages(mine).stream().allMatch(page -> list(page).getAdapter() instanceof MyGiftCardListAdapter);
    }

    /** My gift cards (as the me tab opens them), once the unused card shows. */
    private static MyGiftCardListActivity myCards() {
        // Opens the list from a bare host activity; next() then returns the activity that was
        // started.
        MyGiftCardListActivity.Companion.startMyGiftCardListPager(Robolectric.buildActivity(Activity.class).setup().get());
        MyGiftCardListActivity mine = (MyGiftCardListActivity) next();
        // Waits for both the card number and the unused-tab count, so callers can click on the
        // card at once.
        waitFor(() -> withText(mine.getWindow().getDecorView(), "卡号：GC0000001") != null
                && withText(mine.getWindow().getDecorView(), "未使用(1)") != null);
        return mine;
    }
}
