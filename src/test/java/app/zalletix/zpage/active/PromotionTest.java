/*
 * Opens promotion pages the way decoration links do, by calling jumpByLinkType from a bare
 * activity with a link type and a JSON link value, or starts the discount page directly. Each test
 * then waits for the pager, tabs or goods that the page loads from the signed-in backend, with
 * store 101 cached. One test first adds a second discount to the server's promotion list, then
 * checks that its tab prices the apples by that discount.
 */
package app.zalletix.zpage.active;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.zpage.active.activity.ActiveDiscountActivity;
import app.zalletix.zpage.active.activity.ActiveMoneyOffActivity;
import app.zalletix.zpage.active.activity.PromotionActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/**
 * A decorated promotion link (link 11) opens the promotion page, one tab per promotion with its goods; a money-off
 * link (link 12, activity type 5) the money-off page; the discount page shows its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /**
     * Kept so a test can add a promotion to the server's state before a page loads.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        // Store 101 is the store the promotion added in the last test belongs to.
        Constants.cacheStoreId("101");
    }

    @Test
    public void promotionLinkShowsEachPromotionsGoods() {
        // A plain activity is enough as the context for the jump; next() then returns the page it
        // started.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(11);
        // idStr names two promotions, 901 and 902, which is why the pager should end up with two
        // pages and two tab titles.
        link.setLinkValue("{\"activityType\":1,\"idStr\":\"901,902\"}");
        DecorationClickProxy.getInstance().jumpByLinkType(home, link);

        PromotionActivity page = (PromotionActivity) next();
        ViewPager pager = page.findViewById(R.id.viewpager);
        // The adapter is set only after the page's data arrives, so both the null check and the
        // count are awaited.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // one tab title per promotion
        waitFor(() -> texts(page.findViewById(R.id.indicator)).equals(Arrays.asList("水果限时折扣", "粮油满 100 减 20")));

        // the first promotion's goods: its two fruits (the banana sold out)
        RecyclerView[] list = new RecyclerView[1];
        // A one-element array lets the lambda store the list it finds, since a lambda can only
        // capture effectively final locals.
        waitFor(() -> (list[0] = Screens.find(pager.getChildAt(0), RecyclerView.class)) != null
                && texts(list[0]).contains("红富士苹果 1kg"));
        List<String> names = new ArrayList<>();
        // Names are read from the adapter's data, not from views, so the assertion covers every
        // item the list holds, in order, not just the laid-out rows.
        for (CategoryCommoditiesResult.ListBean bean : ((MoreProductAdapter) list[0].getAdapter()).getData()) {
            names.add(bean.getCommodityName());
        }
        assertEquals(Arrays.asList("红富士苹果 1kg", "海南香蕉 500g"), names);
    }

    @Test
    public void moneyOffLinkShowsTheStoresMoneyOffGoods() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(12);
        link.setLinkValue("{\"activityType\":5}");
        DecorationClickProxy.getInstance().jumpByLinkType(home, link);

        // With activityType 5 and no idStr, the page starts without any promotion id; the store's
        // money-off promotion comes from the server.
        ActiveMoneyOffActivity page = (ActiveMoneyOffActivity) next();
        // the store's money-off promotion 902 as the tab, with its rice
        assertEquals(Arrays.asList("满减优惠", "粮油满 100 减 20", "五常大米 5kg"),
                pageGoods(page, R.id.vp_active, "五常大米 5kg").subList(0, 3));
    }

    @Test
    public void discountPageShowsItsGoods() {
        // Only the first two texts are compared: the first tab's title, then the first goods name.
        assertEquals(Arrays.asList("水果限时折扣", "红富士苹果 1kg"),
                pageGoods(open(ActiveDiscountActivity.class), R.id.vp_active, "红富士苹果 1kg").subList(0, 2));
    }

    @Test
    public void eachDiscountTabPricesItsGoodsByItsOwnDiscount() {
        // the apples under a second discount, 70%, beside 901's 85%
        server.state.list("promotions").add(JsonParser.parseString("{\"promotionId\": 908, \"promotionType\": 1, \"name\": \"苹果 7 折\","
                + " \"storeId\": \"101\", \"discount\": 7, \"startTime\": \"2024-01-01 00:00:00\", \"endTime\": \"2099-12-31 23:59:59\","
                + " \"storeCommodityIds\": [\"101-5001\"]}"));
        // The promotion added above is already in the server's list when the page opens, so its
        // load includes it as a second discount tab.
        Activity page = open(ActiveDiscountActivity.class);
        ViewPager pager = page.findViewById(R.id.vp_active);
        // clickText returns false until a view with that tab title exists, so the wait retries
        // until the tab is shown and clicked.
        waitFor(() -> Screens.clickText(page.findViewById(R.id.magic_indicator), "苹果 7 折"));
        View[] second = new View[1];
        // The second fragment is taken from the adapter by position and its view is read once the
        // pager has moved to it; until then getView can be null and the wait retries.
        waitFor(() -> pager.getCurrentItem() == 1 && (second[0] = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView()) != null
                && texts(second[0]).contains("红富士苹果 1kg"));
        // 12.80 at 70%, not at 901's 85% (10.88)
        assertEquals(Arrays.asList("红富士苹果 1kg", "¥12.80", "¥8.96"), texts(second[0]).subList(0, 3));
    }

    private static Activity open(Class<? extends Activity> page) {
        // Starts the page from an explicit intent with no extras, so any data it needs comes from
        // the server.
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), page));
    }

    /** The texts of the page, once the pager's first page lists the goods. */
    private static List<String> pageGoods(Activity page, int pagerId, String goods) {
        ViewPager pager = page.findViewById(pagerId);
        waitFor(() -> pager.getChildCount() > 0 && texts(pager).contains(goods));
        // Texts of the whole window are returned in view order, so callers see the tab titles
        // before the goods and can compare the first few entries.
        return texts(page.getWindow().getDecorView());
    }
}
