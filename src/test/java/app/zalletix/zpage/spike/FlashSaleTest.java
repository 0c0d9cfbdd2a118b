/*
 * Robolectric tests drive the flash-sale screens against the backend server that TestBackend.start
 * returns, signed in and with store 101 cached as the home store before each test. Two tests open
 * SpikeActivity through DecorationClickProxy.jumpSpike with a session id, then poll with waitFor
 * until the first ViewPager page's goods list has a bound row, and only then read its texts. The
 * third builds MainActivity and finds the home's flash-sale block by its "抢购中" text. One test adds
 * a promotion to the server's state before opening the page, so the page reads that row when it
 * loads.
 */
package app.zalletix.zpage.spike;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.zpage.cart_kotlin.ShopCartActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.spike_new.SpikeNewActivity;
import stubserver.BackendServer;

/**
 * A flash-sale block opens the flash-sale page: its session, on sale, with the session's goods; the home's block
 * (style 2) shows the session's goods itself and opens the new flash-sale page.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {

    /**
     * Kept so a test can add rows to the server's state, as the not-yet-begun session test does.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        // The promotion added in aSessionNotBegunListsItsOwnPrice names storeId "101", the same
        // store cached here.
        Constants.cacheStoreId("101");
    }

    @Test
    public void spikeBlockShowsTheSessionOnSaleWithItsGoods() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DecorationClickProxy.getInstance().jumpSpike(home, "903", 0);

        SpikeActivity page = (SpikeActivity) next();
        RecyclerView tabs = page.findViewById(R.id.tabRecyclerView);
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the test
        // waits for exactly one tab and its bound holder before reading texts.
        waitFor(() -> tabs.getAdapter().getItemCount() == 1 && tabs.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(tabs).toString(), texts(tabs).contains("进行中"));

        ViewPager pager = page.findViewById(R.id.viewPager);
        // A one-element array lets the waitFor lambda keep the list it finds, since a lambda can
        // only capture effectively final locals.
        RecyclerView[] goods = new RecyclerView[1];
        waitFor(() -> pager.getChildCount() > 0
                && (goods[0] = pager.getChildAt(0).findViewById(R.id.decorationRecyclerView)) != null
                && goods[0].getAdapter() != null && goods[0].getAdapter().getItemCount() == 1
                && goods[0].findViewHolderForAdapterPosition(0) != null);
        List<String> shown = texts(goods[0]);
        // 土鸡蛋 16.00 at half price
        assertTrue(shown.toString(), shown.contains("土鸡蛋 10 枚"));
        // Half of 16.00 is 8.00, so the joined texts must hold an "8".
        assertTrue(shown.toString(), shown.toString().contains("8"));

        // the cart picture at the top opens the cart
        page.findViewById(R.id.spikeShop).performClick();
        assertTrue(next() instanceof ShopCartActivity);
    }

    @Test
    public void aSessionNotBegunListsItsOwnPrice() {
        // a later session of the egg at 60%: the running session 903 sells it at half price meanwhile
        server.state.list("promotions").add(JsonParser.parseString("{\"promotionId\": 909, \"promotionType\": 5, \"name\": \"元旦秒杀\","
                + " \"storeId\": \"101\", \"discount\": 6, \"startTime\": \"2099-01-01 10:00:00\", \"endTime\": \"2099-01-01 22:00:00\","
                + " \"storeCommodityIds\": [\"101-5004\"]}"));
        // Discount 6 with a start time in 2099 makes session 909 one that has not begun yet.
        DecorationClickProxy.getInstance().jumpSpike(Robolectric.buildActivity(Activity.class).setup().get(), "909", 0);

        SpikeActivity page = (SpikeActivity) next();
        ViewPager pager = page.findViewById(R.id.viewPager);
        RecyclerView[] goods = new RecyclerView[1];
        waitFor(() -> pager.getChildCount() > 0
                && (goods[0] = pager.getChildAt(0).findViewById(R.id.decorationRecyclerView)) != null
                && goods[0].findViewHolderForAdapterPosition(0) != null);
        // 16.00 at the session's 60%, not at 903's half price
        List<String> shown = texts(goods[0]);
        // 16.00 at 60% gives 9.60, so both the original price and 909's own price must show.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("土鸡蛋 10 枚", "¥16.00", "¥9.60")));
    }

    @Test
    public void homeBlockShowsTheSessionsGoodsAndOpensTheNewPage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager_store);
        RecyclerView[] modules = new RecyclerView[1];
        // Both arrays carry values out of the waitFor lambda, as in the other tests.
        View[] block = new View[1];
        // the first home tab's flash-sale block: session 903 on sale, its egg at half price
        waitFor(() -> pager.getChildCount() > 0
                && (modules[0] = pager.getChildAt(0).findViewById(R.id.decorationRecyclerView)) != null
                && (block[0] = Screens.withText(Screens.laidOut(modules[0]), "抢购中")) != null
                && texts(modules[0]).contains("土鸡蛋 10 枚"));
        // The home block shows the egg at session 903's half price: 16.00 × 0.5 = 8.00.
        assertTrue(texts(modules[0]).contains("¥8.00"));

        // findContainingItemView climbs from the "抢购中" text up to its row in the module list, and
        // that row's R.id.parent view takes the click.
        modules[0].findContainingItemView(block[0]).findViewById(R.id.parent).performClick();
        Activity page = next();
        assertTrue(page instanceof SpikeNewActivity);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("土鸡蛋 10 枚"));
    }
}
