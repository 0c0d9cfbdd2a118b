package app.zalletix.zpage.zhuli;

import static org.junit.Assert.assertEquals;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.zpage.zhuli.activity.SupportDetailActivity;
import stubserver.BackendServer;

/**
 * J47: a boost push opens the commodity's boost page; "launch" starts the customer's boost on the server and the
 * page then shows it running with the invite button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SupportDetailTest {

    @Test
    public void launchingABoostShowsItRunning() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");

        SupportDetailActivity.pushStart(RuntimeEnvironment.getApplication(), "5001", null);
        Activity page = Screens.next();
        waitFor(() -> "未发起助力".equals(text(page, R.id.tv_boost_state)));
        assertEquals("发起助力", text(page, R.id.btn_boost_right));

        header(page).findViewById(R.id.btn_boost_right).performClick();
        waitFor(() -> "助力进行中".equals(text(page, R.id.tv_boost_state)));
        assertEquals("邀请好友助力", text(page, R.id.btn_boost_right));
        JsonArray boosts = server.state.list("boosts");
        assertEquals(1, boosts.size());
        JsonObject boost = boosts.get(0).getAsJsonObject();
        assertEquals(10001, boost.get("customerId").getAsLong());
        assertEquals("101-5001", boost.get("storeCommodityId").getAsString());
    }

    /** The page's list laid out, so its header row exists. */
    private static View header(Activity page) {
        View list = page.findViewById(com.luck.picture.lib.R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(Activity page, int id) {
        View view = header(page).findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
