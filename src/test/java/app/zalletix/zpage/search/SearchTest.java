package app.zalletix.zpage.search;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import stubserver.BackendServer;

/** J8: the store's hot words, suggestions while typing, the result page and adding a result to the cart. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
    }

    @Test
    public void suggestionOpensResultsAndAddsToCart() {
        // the home search bar opens the search page with a plain intent
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, new Intent()).setup().get();
        TagFlowLayout hot = search.findViewById(R.id.flow_recommend);
        waitFor(() -> hot.getChildCount() == 3);
        assertEquals("[苹果, 土鸡蛋, 生鲜专区]", texts(hot).toString());

        // typing suggests the store's goods that hold the word; picking one opens its results
        ((EditText) search.findViewById(R.id.et_search)).setText("苹果");
        RecyclerView suggestions = search.findViewById(R.id.rc_lenovo_search);
        waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_search_lenovo).getVisibility());
        waitFor(() -> suggestions.findViewHolderForAdapterPosition(0) != null);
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
        waitFor(() -> quantity("101-5001") == 3);
    }

    @Test
    public void noMatchFallsBackToTheStoresGoods() {
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.COMMODITYNAME, "榴莲")).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerView);
        // the empty-search header, then every commodity of store 101, without the sort controls
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 5 && list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("抱歉，没有找到相关商品"));
        assertEquals(View.GONE, results.findViewById(R.id.sc_goods).getVisibility());
    }

    private int quantity(String storeCommodityId) {
        synchronized (server) {
            for (JsonElement element : server.state.list("carts")) {
                JsonObject line = element.getAsJsonObject();
                if (line.get("storeCommodityId").getAsString().equals(storeCommodityId)) {
                    return line.get("quantity").getAsInt();
                }
            }
        }
        return 0;
    }
}
