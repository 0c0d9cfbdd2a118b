package app.zalletix.zpage.commodity;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/**
 * J46: the group-buy link (link 41) opens the group-buy page: the store's running group buy, its goods and open groups;
 * a cart's buy-gift promotion row opens the buy-gift page with all of the running buy-gift promotion's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @Before
    public void setUp() {
        BackendServer server = TestBackend.start();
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
