package app.zalletix.zpage.store.activity;

import static app.zalletix.Screens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/**
 * A decorated link of type 21 opens the category page on the linked category, which lists that category's
 * commodities in the current store; a category's sub-categories list beside it and open their own goods.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreClassifyTest {

    @Test
    public void categoryLinkOpensTheCategoryWithItsCommodities() {
        TestBackend.signIn(TestBackend.start());
        Constants.cacheStoreId("101");
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(21);
        link.setLinkValue("2");
        DecorationClickProxy.getInstance().jumpByLinkType(RuntimeEnvironment.getApplication(), link);

        Intent intent = Screens.nextIntent();
        assertEquals(StoreClassifyActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Screens.start(intent);
        // the four platform categories; 时令蔬菜 has one commodity in store 101
        waitFor(() -> count(activity, R.id.rv_classify_primary) == 4 && count(activity, R.id.rv_classify_commodity) == 1);
        assertTrue(Screens.texts(activity.findViewById(R.id.rv_classify_commodity)).contains("本地小青菜 300g"));
    }

    @Test
    public void subCategoriesShowTheirOwnGoods() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        // a pear in 梨 (新鲜水果 > 苹果梨 > 梨)
        JsonObject pear = server.state.find("commodities", "storeCommodityId", "101-5002").deepCopy();
        pear.addProperty("commodityId", "5009");
        pear.addProperty("storeCommodityId", "101-5009");
        pear.addProperty("categoryId", "112");
        pear.addProperty("commodityName", "库尔勒香梨 500g");
        pear.addProperty("stock", 9);
        server.state.list("commodities").add(pear);
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(21);
        link.setLinkValue("1");
        DecorationClickProxy.getInstance().jumpByLinkType(RuntimeEnvironment.getApplication(), link);
        Activity activity = Screens.next();

        // 新鲜水果: all its goods, and its sub-category 苹果梨 on the left
        waitFor(() -> count(activity, R.id.rv_classify_commodity) == 3);
        ExpandableListView seconds = activity.findViewById(R.id.elv_classify_second);
        waitFor(() -> seconds.getChildCount() > 0);
        assertTrue(Screens.texts(seconds).contains("苹果梨"));

        // 苹果梨 opens with its own sub-categories as labels, then 梨 shows the pear only
        seconds.performItemClick(seconds.getChildAt(0), 0, 0);
        RecyclerView thirds = activity.findViewById(R.id.rv_classify_third);
        waitFor(() -> thirds.getVisibility() == View.VISIBLE && thirds.findViewHolderForAdapterPosition(2) != null
                && count(activity, R.id.rv_classify_commodity) == 1);
        assertEquals("[全部]", Screens.texts(thirds.findViewHolderForAdapterPosition(0).itemView).toString());
        thirds.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> Screens.texts(activity.findViewById(R.id.rv_classify_commodity)).contains("库尔勒香梨 500g"));
        assertEquals(1, count(activity, R.id.rv_classify_commodity));
    }
}
