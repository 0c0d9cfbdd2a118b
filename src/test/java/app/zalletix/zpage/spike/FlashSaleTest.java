package app.zalletix.zpage.spike;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/** J45: a home flash-sale block opens the flash-sale page: its session, on sale, with the session's goods. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {

    @Before
    public void setUp() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
    }

    @Test
    public void spikeBlockShowsTheSessionOnSaleWithItsGoods() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DecorationClickProxy.getInstance().jumpSpike(home, "903", 0);

        SpikeActivity page = (SpikeActivity) next();
        RecyclerView tabs = page.findViewById(R.id.tabRecyclerView);
        waitFor(() -> tabs.getAdapter().getItemCount() == 1 && tabs.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(tabs).toString(), texts(tabs).contains("进行中"));

        ViewPager pager = page.findViewById(R.id.viewPager);
        RecyclerView[] goods = new RecyclerView[1];
        waitFor(() -> pager.getChildCount() > 0
                && (goods[0] = pager.getChildAt(0).findViewById(R.id.decorationRecyclerView)) != null
                && goods[0].getAdapter() != null && goods[0].getAdapter().getItemCount() == 1
                && goods[0].findViewHolderForAdapterPosition(0) != null);
        List<String> shown = texts(goods[0]);
        // 土鸡蛋 16.00 at half price
        assertTrue(shown.toString(), shown.contains("土鸡蛋 10 枚"));
        assertTrue(shown.toString(), shown.toString().contains("8"));
    }
}
