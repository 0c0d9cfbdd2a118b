package app.zalletix.more.eat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/**
 * J49: "what to eat" more page from the channel: the group tabs and every recipe, newest first; a group tab shows
 * only its recipes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EatMoreTest {

    @Test
    public void channelRecipesShowAndGroupTabFilters() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        Constants.cacheChannelId("1");

        DecorationClickProxy.getInstance().jumpEatMore(RuntimeEnvironment.getApplication(), "", true);
        Activity page = Screens.next();
        ViewGroup tabs = page.findViewById(R.id.ll_eat_tabs);
        waitFor(() -> tabs.getChildCount() == 3);
        assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("早餐", ((TextView) tabs.getChildAt(2)).getText().toString());
        List<String> all = recipes(page);
        assertTrue(all.toString(), all.indexOf("苹果鸡蛋早餐") >= 0 && all.indexOf("苹果鸡蛋早餐") < all.indexOf("清炒小青菜"));

        tabs.getChildAt(2).performClick();
        waitFor(() -> !recipes(page).contains("清炒小青菜"));
        assertTrue(recipes(page).contains("苹果鸡蛋早餐"));
        assertFalse(recipes(page).isEmpty());
    }

    private static List<String> recipes(Activity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return Screens.texts(list);
    }
}
