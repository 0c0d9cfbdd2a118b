/*
 * Exercises the search page and the result page for store 101 against the stub backend. It covers
 * the four hot words and the suggestion list that opens results and adds to the cart. An empty box
 * submits the hint carried from the home bar's hot word. Results can be sorted by price and
 * filtered by the found goods' categories, and a search with no match falls back to all of the
 * store's goods. Two helpers read results back: one keeps only the texts that look like product
 * names, the other reads a cart quantity from the server's state.
 */
package app.zalletix.zpage.search;

import static app.zalletix.Screens.laidOut;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import stubserver.BackendServer;

/**
 * The store's hot words, suggestions while typing, the empty box searching the home bar's hot word (the box's word
 * where the store has none), the result page with its price sort and category filter, and adding a result to the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * A fresh backend per test with the seed's cart line of two apples (101-5001).
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        // Every search and list here is scoped to store 101.
        Constants.cacheStoreId("101");
    }

    @Test
    public void suggestionOpensResultsAndAddsToCart() {
        // the home search bar opens the search page with a plain intent
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, new Intent()).setup().get();
        TagFlowLayout hot = search.findViewById(R.id.flow_recommend);
        // The hot words load after the page opens; four tags are expected, in the server's order.
        waitFor(() -> hot.getChildCount() == 4);
        assertEquals("[苹果, 土鸡蛋, 生鲜专区, 红富士苹果]", texts(hot).toString());

        // typing suggests the store's goods that hold the word; picking one opens its results
        ((EditText) search.findViewById(R.id.et_search)).setText("苹果");
        RecyclerView suggestions = search.findViewById(R.id.rc_lenovo_search);
        // Suggestions arrive after typing; the suggestion layer must then be visible.
        waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_lenovo).getVisibility());
        waitFor(() -> suggestions.findViewHolderForAdapterPosition(0) != null);
        // The first text of the first suggestion is the product name, used below to find the same
        // good in the results.
        String word = texts(suggestions.findViewHolderForAdapterPosition(0).itemView).get(0);
        assertTrue(word, word.contains("苹果"));
        suggestions.findViewHolderForAdapterPosition(0).itemView.performClick();

        SearchResultActivity results = (SearchResultActivity) next();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(first).contains(word));

        // add to cart: the seeded cart holds 2 of these apples
        first.findViewById(R.id.addCommodityToCart).performClick();
        // 2 seeded apples plus the one just added gives 3.
        waitFor(() -> quantity("101-5001") == 3);
    }

    @Test
    public void emptyBoxSearchesTheHotWordOfTheHomeBar() {
        // A static field read when MainActivity is built, so the home tab and its search bar are
        // what open.
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home bar shows the store's hot word once the home page has loaded.
        waitFor(() -> main.findViewById(R.id.tvHot) != null && "红富士苹果".equals(((TextView) main.findViewById(R.id.tvHot)).getText().toString()));
        main.findViewById(R.id.ll_search).performClick();
        NewSearchActivity search = (NewSearchActivity) next();
        waitFor(() -> ((TagFlowLayout) search.findViewById(R.id.flow_recommend)).getChildCount() == 4);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_hot).getVisibility());

        EditText box = search.findViewById(R.id.et_search);
        // The hot word travels to the search page as the box's hint, not as its text.
        assertEquals("红富士苹果", box.getHint().toString());
        // Searching with the box empty searches the hint, giving only the apples.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = (SearchResultActivity) next();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitFor(() -> names(list).equals(Arrays.asList("红富士苹果 1kg")));
    }

    @Test
    public void priceSortAndCategoryFilter() {
        // All four matching names hold a "g" in their weight (300g, 500g, 1kg, 5kg), so the search
        // for "g" finds four goods.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.COMMODITYNAME, "g")).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        waitFor(() -> names(list).size() == 4);

        // the first tap on the price sorts it low to high
        results.findViewById(R.id.ll_price).performClick();
        // One tap sorts by price from low to high; the order of the four names is what proves it.
        waitFor(() -> names(list).equals(Arrays.asList("本地小青菜 300g", "海南香蕉 500g", "红富士苹果 1kg", "五常大米 5kg")));

        // the filter lists the categories of the found goods; picking one keeps only its goods
        settle();
        results.findViewById(R.id.tv_filter).performClick();
        // The filter opens as a popup whose list holds one row per category.
        RecyclerView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_filter);
        waitFor(() -> texts(laidOut(choices)).equals(Arrays.asList("新鲜水果", "时令蔬菜", "粮油调味")));
        choices.getChildAt(0).findViewById(R.id.tv_filter_item).performClick();
        // Fresh fruit keeps only the apples and the bananas of the four.
        waitFor(() -> names(list).equals(Arrays.asList("红富士苹果 1kg", "海南香蕉 500g")));
    }

    @Test
    public void noMatchFallsBackToTheStoresGoods() {
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.COMMODITYNAME, "榴莲")).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // the empty-search header, then every commodity of store 101, without the sort controls
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 6 && list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("抱歉，没有找到相关商品"));
        // Sorting is hidden while the fallback goods are shown.
        assertEquals(View.GONE, results.findViewById(R.id.sc_goods).getVisibility());
    }

    /** The names of the listed goods, in their order. */
    private static List<String> names(RecyclerView list) {
        // Keeps only texts holding a space followed by a digit, such as "红富士苹果 1kg"; prices like
        // "¥10.88" have no space before a digit and drop out.
        List<String> names = new ArrayList<>();
        for (String text : texts(laidOut(list))) {
            if (text.matches(".+ \\d.*")) {
                names.add(text);
            }
        }
        return names;
    }

    private int quantity(String storeCommodityId) {
        // Reads the cart lines while holding the server object's monitor.
        synchronized (server) {
            for (JsonElement element : server.state.list("carts")) {
                JsonObject line = element.getAsJsonObject();
                // The first line with that store commodity id wins, whichever customer owns it.
                if (line.get("storeCommodityId").getAsString().equals(storeCommodityId)) {
                    return line.get("quantity").getAsInt();
                }
            }
        }
        // Zero when no cart line holds the commodity.
        return 0;
    }
}
