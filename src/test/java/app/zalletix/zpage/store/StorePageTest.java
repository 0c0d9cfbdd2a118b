/*
 * Robolectric tests of the favourites screen (CollectActivity) against a stub backend that each
 * test starts and signs in to through TestBackend. A test seeds server.state, for example with a
 * follow of store 201, then builds the screen. It polls with waitFor until the asynchronous load
 * has bound the RecyclerView rows, clicks them, and continues on the activity returned by
 * Screens.next. The unfollow test keeps the screen's ActivityController, so it can stop the screen
 * while the store page is in front and restart it afterwards.
 */
package app.zalletix.zpage.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.zpage.me.activity.CollectActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import stubserver.BackendServer;

/**
 * The favourites list the followed stores; a followed store's page shows its goods, and its "分类" opens that
 * store's goods by category (not the home store's); its menu's 取消关注 takes it off the favourites; 管理 shows the
 * favourites' check boxes and 取消 hides them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StorePageTest {

    @Test
    public void followedStoreOpensItsPageWithItsGoodsAndCategories() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        // The home store is set to 101 so that the later category count of one shows that store
        // 201's goods were listed, since store 101's 新鲜水果 would give two.
        Constants.cacheStoreId("101");
        JsonObject follow = new JsonObject();
        follow.addProperty("customerId", 10001);
        follow.addProperty("storeId", "201");
        // The follow goes into the server state before the activity is built, so the screen's
        // first load already includes it.
        server.state.list("follows").add(follow);

        Activity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertTrue(collect.findViewById(R.id.vp_activity_collect_details).getHeight() > 0);
        RecyclerView stores = collect.findViewById(R.id.rv_collect_list);
        // Row 1 is store 201 and row 0 is the store followed before seeding. The view-holder check
        // is needed because the count can reach 2 before row 1 is bound, and clicking a null
        // holder would throw.
        waitFor(() -> stores.getAdapter().getItemCount() == 2 && stores.findViewHolderForAdapterPosition(1) != null);
        View ningbo = stores.findViewHolderForAdapterPosition(1).itemView;
        // Comparing the whole text list means the row must show exactly one text, the store name.
        assertEquals("[鸿通生鲜·鄞州店]", Screens.texts(ningbo).toString());
        ningbo.performClick();

        // the store page: store 201's one commodity
        Activity store = Screens.next();
        assertTrue(store instanceof StoreActivity);
        RecyclerView goods = store.findViewById(R.id.rv_store_goods);
        waitFor(() -> goods.getAdapter().getItemCount() == 1 && goods.findViewHolderForAdapterPosition(0) != null);
        assertTrue(Screens.texts(goods).contains("红富士苹果 1kg"));

        // its categories: 新鲜水果 in store 201 holds one apple (store 101, the home store, holds two fruits)
        store.findViewById(R.id.ll_classify).performClick();
        // The classify intent's target is checked before Screens.start runs it, so a wrong target
        // fails here rather than as a missing view.
        Intent classify = Screens.nextIntent();
        assertEquals(StoreClassifyActivity.class.getName(), classify.getComponent().getClassName());
        Activity categories = Screens.start(classify);
        RecyclerView list = categories.findViewById(R.id.rv_classify_commodity);
        waitFor(() -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(Screens.texts(list).contains("红富士苹果 1kg"));
    }

    @Test
    public void manageShowsTheFavouriteStoresCheckBoxesAndCancelHidesThem() {
        TestBackend.signIn(TestBackend.start());
        Activity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView stores = collect.findViewById(R.id.rv_collect_list);
        // The check boxes start hidden. The wait also covers row 0 not yet existing, since
        // checkBox gives false until that row is bound.
        waitFor(() -> checkBox(stores, View.GONE));
        collect.findViewById(R.id.tv_activity_collect_manege).performClick();
        waitFor(() -> checkBox(stores, View.VISIBLE));
        // The same view toggles the mode: its text becomes 取消 while managing, and clicking it
        // again hides the boxes.
        assertEquals("取消", Screens.text(collect, R.id.tv_activity_collect_manege));
        collect.findViewById(R.id.tv_activity_collect_manege).performClick();
        waitFor(() -> checkBox(stores, View.GONE));
    }

    /** Whether the first favourite store's row shows, its check box with this visibility. */
    private static boolean checkBox(RecyclerView stores, int visibility) {
        // A null holder gives false rather than throwing, so waitFor keeps polling until the row
        // is bound.
        RecyclerView.ViewHolder row = stores.findViewHolderForAdapterPosition(0);
        return row != null && row.itemView.findViewById(R.id.ck_item_fragment_collect_content_ck).getVisibility() == visibility;
    }

    @Test
    public void unfollowingFromTheStoresMenuTakesItOffTheFavourites() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        JsonObject follow = new JsonObject();
        follow.addProperty("customerId", 10001);
        follow.addProperty("storeId", "201");
        server.state.list("follows").add(follow);
        // The controller is kept so the screen can be paused, stopped and later restarted, as when
        // the user leaves and comes back.
        ActivityController<CollectActivity> favourites = Robolectric.buildActivity(CollectActivity.class).setup();
        RecyclerView stores = favourites.get().findViewById(R.id.rv_collect_list);
        waitFor(() -> stores.getAdapter().getItemCount() == 2 && stores.findViewHolderForAdapterPosition(1) != null);
        stores.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Stopping the favourites here lets the final restart().resume() reload the list. The
        // count of 1 at the end depends on that reload.
        favourites.pause().stop();

        // the store page's menu: 取消关注
        Activity store = Screens.next();
        // Waiting for the store name ensures the page has loaded store 201 before its menu is
        // used.
        waitFor(() -> "鸿通生鲜·鄞州店".equals(Screens.text(store, R.id.tv_storename)));
        store.findViewById(R.id.iv_setting).performClick();
        // The menu is a PopupWindow, found as the latest popup through Robolectric's shadow of the
        // application.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        Screens.withText(menu.getContentView(), "取消关注").performClick();
        // Success is checked on the stub server: Gson's JsonObject equality compares members, so
        // the wait ends once no follow of 201 by 10001 remains.
        waitFor(() -> !server.state.list("follows").contains(follow));

        // back on the favourites: only the store followed before
        store.finish();
        favourites.restart().resume();
        // The list drops from two rows to one, leaving only the store followed before the test.
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
    }
}
