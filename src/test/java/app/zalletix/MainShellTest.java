package app.zalletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.zalletix.common.Constants;
import app.zalletix.zpage.me.fragment.MeFragment;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;
import stubserver.BackendServer;

/**
 * J3: the main shell's tabs switch and each shows what the stand-in server holds; a failed home load shows the
 * error page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainShellTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
    }

    @Test
    public void tabsSwitchAndShowTheServersData() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // cart badge: 2 apples in the seeded cart
        waitFor(() -> "2".equals(text(activity, R.id.tv_cart_num)));
        // home: the matched store, its notice, hot word and decorated tabs
        waitFor(() -> "鸿通生鲜·西湖店".equals(text(activity, R.id.storeName))
                && "西湖店今日 21:00 前下单，当日送达".equals(text(activity, R.id.tvRemind)) && "红富士苹果".equals(text(activity, R.id.tvHot)));
        ViewPager pager = activity.findViewById(R.id.view_pager_store);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("精选", pager.getAdapter().getPageTitle(0));

        // the menu config names a decorated 5th tab: shown once the activity comes back
        controller.pause().resume();
        waitFor(() -> activity.findViewById(R.id.tab_fifth).getVisibility() == View.VISIBLE);
        assertEquals("趣生活", text(activity, R.id.tv_tab_fifth));

        // categories: the platform categories, and the first one's commodities in store 101
        activity.findViewById(R.id.tab_classify).performClick();
        assertTrue(shown(activity) instanceof StoreClassifyFragment);
        assertEquals(1, MainActivity.lastTabCurrent);
        waitFor(() -> count(activity, R.id.rv_classify_primary) == 4 && count(activity, R.id.rv_classify_commodity) == 2);

        // me: the customer's name and amounts
        activity.findViewById(R.id.tab_me).performClick();
        assertTrue(shown(activity) instanceof MeFragment);
        waitFor(() -> "88.50".equals(text(activity, R.id.tv_me_balance)));
        assertEquals("小鸿", text(activity, R.id.tv_me_nickname));
        assertEquals("120", text(activity, R.id.tv_me_integral));
        assertEquals("1", text(activity, R.id.tv_me_coupon));

        // cart tab, its "often bought" page: what the customer bought in store 101, most bought first
        activity.findViewById(R.id.tab_cart).performClick();
        assertEquals(MainActivity.TAB_CART, activity.getCurrentTab());
        activity.findViewById(R.id.tv_cart_buy).performClick();
        waitFor(() -> count(activity, R.id.often_recycler) == 2);

        // back home
        activity.findViewById(R.id.tab_home).performClick();
        assertTrue(shown(activity) instanceof StoreHomeFragment);
    }

    @Test
    public void failedHomeLoadShowsTheErrorPage() {
        Constants.cacheStoreId("999");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(text(activity, R.id.tv_home_empty).contains("门店不存在"));
        assertEquals(View.GONE, activity.findViewById(R.id.view_pager_store).getVisibility());
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // the tab pages (image loads add fragments of their own)
            if (fragment.getId() == R.id.fl_main_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private static String text(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private static int count(MainActivity activity, int id) {
        RecyclerView recyclerView = activity.findViewById(id);
        return recyclerView == null || recyclerView.getAdapter() == null ? -1 : recyclerView.getAdapter().getItemCount();
    }
}
