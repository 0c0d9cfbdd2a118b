package app.zalletix.zpage.integral;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.SpManager;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/**
 * J37: link 30 opens the points mall once the store's channel has points switched on; the mall shows the customer's
 * points and goods; the daily sign-in adds the rule's points once.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void signInAddsTodaysPoints() {
        // as the pay result page opens it
        IntegralActivity mall = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        View root = mall.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("我的积分：120") && texts(root).contains("满 50 减 10 券")
                && mall.findViewById(R.id.sign) != null);
        assertTrue(texts(root).contains("白金会员月卡"));

        mall.findViewById(R.id.sign).performClick();
        // the sign-in rule gives 5 points: the server adds them and the success dialog says so
        waitFor(() -> dialog() != null);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("+5积分"));
        assertEquals(125, server.state.find("customers", "customerId", "10001").get("integral").getAsInt());
    }

    @Test
    public void link30OpensTheMallWhenTheChannelHasPoints() {
        // the home page keeps the matched store's channel config
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> SpManager.getInstance().getIsOpenIntegral());
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(30);
        DecorationClickProxy.getInstance().jumpByLinkType(main, link);
        assertEquals(IntegralActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
