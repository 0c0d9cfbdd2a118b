/*
 * Checks the "bought often" list against the stub backend's purchases for store 101. The first
 * test reaches the list from the search page's row and waits for the customer's two purchases to
 * show. The second empties the server's purchases in place, opens the list directly and expects
 * the empty view with its hint.
 */
package app.zalletix.zpage.search;

import static app.zalletix.Screens.laidOut;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import stubserver.BackendServer;

/**
 * The search page's "我常买" row lists what the customer bought in the store; a customer who bought nothing there
 * is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonShopTest {

    /**
     * With the seeded purchases, the list opens from the search page's row.
     */
    @Test
    public void boughtOftenRowListsThePurchases() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        // Caches store 101 so the search and the list ask for that store's purchases.
        Constants.cacheStoreId("101");
        // The name extra fills the search box; the "bought often" row shows regardless.
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, new Intent().putExtra("name", "红富士苹果")).setup().get();
        assertTrue(texts(search.findViewById(R.id.constraintCommon)).contains("我常买"));
        search.findViewById(R.id.constraintCommon).performClick();

        CommonShopActivity page = (CommonShopActivity) next();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Two items: the seed's purchases in store 101.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // laidOut gives the rows a size so their texts can be read.
        assertTrue(texts(laidOut(list)).contains("红富士苹果 1kg"));
    }

    @Test
    public void nothingBoughtShowsTheHint() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        // Empties the server's own list in place, one element at a time from the front, so the
        // server sees no purchases at all.
        JsonArray purchases = server.state.list("purchases");
        while (purchases.size() > 0) {
            purchases.remove(0);
        }
        // Built directly, since only the empty state matters here.
        CommonShopActivity page = Robolectric.buildActivity(CommonShopActivity.class).setup().get();
        waitFor(() -> page.findViewById(R.id.customEmptyView).getVisibility() == View.VISIBLE);
        // The hint says there is nothing bought often yet and invites browsing.
        assertTrue(texts(page.getWindow().getDecorView()).contains("还没有常买的商品，快去逛逛吧~"));
    }
}
