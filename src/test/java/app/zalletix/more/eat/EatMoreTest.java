package app.zalletix.more.eat;

import static app.zalletix.TestBackend.inCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import stubserver.BackendServer;

/**
 * "what to eat" more page from the home's eat block: the group tabs and every recipe, newest first; a group tab
 * shows only its recipes; a like stays, on the recipe's page too. The product page shows the recipes that use the commodity, a tab each, adds a
 * recipe's goods at once and leads to the more page and to each recipe's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EatMoreTest {

    @Test
    public void channelRecipesShowAndGroupTabFilters() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the home's 生鲜 page shows its "eat" block: breakfast recipes, and 更多 for all of them
        ViewPager pager = main.findViewById(R.id.view_pager_store);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        waitFor(() -> Screens.withText(laidOut(pager), "苹果鸡蛋早餐") != null);
        // a recipe card opens the recipe's page
        Screens.clickable(Screens.withText(pager, "苹果鸡蛋早餐")).performClick();
        assertEquals(DecorationSecondActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertEquals("3302", Constants.getPageId());
        pager.findViewById(R.id.eatMore).performClick();
        Activity page = Screens.next();
        ViewGroup tabs = page.findViewById(R.id.ll_eat_tabs);
        waitFor(() -> tabs.getChildCount() == 3);
        assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("早餐", ((TextView) tabs.getChildAt(2)).getText().toString());
        List<String> all = recipes(page);
        assertTrue(all.toString(), all.indexOf("苹果鸡蛋早餐") >= 0 && all.indexOf("苹果鸡蛋早餐") < all.indexOf("清炒小青菜"));

        // a like of the breakfast recipe (8 likes) is kept: the group tab's reload still shows it
        Screens.withText(page.findViewById(R.id.recyclerView), "8").performClick();
        waitFor(() -> recipes(page).contains("9"));
        tabs.getChildAt(2).performClick();
        waitFor(() -> !recipes(page).contains("清炒小青菜"));
        assertTrue(recipes(page).containsAll(Arrays.asList("苹果鸡蛋早餐", "9")));
        // and the recipe's own page counts it
        Screens.clickable(Screens.withText(page.findViewById(R.id.recyclerView), "苹果鸡蛋早餐")).performClick();
        Activity recipe = Screens.next();
        waitFor(() -> Screens.texts(laidOut(recipe.findViewById(R.id.decorationRecyclerView))).contains("9赞"));
    }

    @Test
    public void allAfterAnEmptyGroupTabShowsEveryRecipe() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        Constants.cacheChannelId("1");
        server.state.list("eatGroups").add(JsonParser.parseString(
                "{\"groupId\": 3, \"groupName\": \"夜宵\", \"sort\": 3, \"channelId\": \"1\"}"));

        DecorationClickProxy.getInstance().jumpEatMoreFromProDetail(RuntimeEnvironment.getApplication());
        Activity page = Screens.next();
        ViewGroup tabs = page.findViewById(R.id.ll_eat_tabs);
        waitFor(() -> tabs.getChildCount() == 4);
        tabs.getChildAt(3).performClick();
        waitFor(() -> recipes(page).contains("暂无数据"));
        tabs.getChildAt(0).performClick();
        waitFor(() -> recipes(page).containsAll(Arrays.asList("苹果鸡蛋早餐", "清炒小青菜")));
    }

    @Test
    public void productPageShowsItsRecipesAndAddsTheirGoods() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        Constants.cacheChannelId("1");

        server.state.find("eatArticles", "pageId", "3301").getAsJsonArray("commodityIds").add("5001");
        DecorationClickProxy.getInstance().jumpProDetail(RuntimeEnvironment.getApplication(), "101-5001");
        Activity page = Screens.next();
        View menu = page.findViewById(R.id.pro_recommend_menu);
        waitFor(() -> menu.getVisibility() == View.VISIBLE && Screens.texts(laidOut(menu)).contains("土鸡蛋 10 枚"));
        // the breakfast recipe uses eggs and apples: both are added, one each
        assertTrue(Screens.texts(menu).containsAll(Arrays.asList("苹果鸡蛋早餐", "红富士苹果 1kg", "¥18.88", "一键加购(2)")));
        menu.findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> inCart(server, "101-5004") == 1 && inCart(server, "101-5001") == 3);

        // the greens recipe's tab (it uses apples too here): its page and its total
        Screens.withText(menu, "清炒小青菜").performClick();
        ViewPager recipes = menu.findViewById(R.id.viewpager);
        waitFor(() -> recipes.getCurrentItem() == 1 && Screens.texts(laidOut(menu)).contains("¥15.30"));

        menu.findViewById(R.id.tv_more_menu).performClick();
        assertEquals(EatMoreTabActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        // the recipe's own page: its story and the goods it needs
        Screens.clickable(Screens.withText(menu, "营养早餐一盘搞定")).performClick();
        Activity recipe = Screens.next();
        waitFor(() -> Screens.texts(laidOut(recipe.findViewById(R.id.decorationRecyclerView))).containsAll(
                Arrays.asList("苹果鸡蛋早餐", "鸡蛋煎好，苹果切片", "食材清单", "土鸡蛋 10 枚", "红富士苹果 1kg")));
    }

    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    private static List<String> recipes(Activity page) {
        return Screens.texts(Screens.laidOut(page.findViewById(R.id.recyclerView)));
    }
}
