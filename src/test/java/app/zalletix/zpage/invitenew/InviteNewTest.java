package app.zalletix.zpage.invitenew;

import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.TestBackend;
import stubserver.BackendServer;

/** J38: the invite-new page shows the activity, the reward earned and the customer's invitees; an ended one closes. */
@RunWith(RobolectricTestRunner.class)
public class InviteNewTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void showsTheActivityAndTheInvitees() {
        // as link 46 opens it
        InviteNewGetCouponActivity page = Robolectric.buildActivity(InviteNewGetCouponActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // the invitee tabs count the customer's invitees by state
        waitFor(() -> "邀请新人得红包".equals(text(page, R.id.title)) && texts(root).contains("待完成(1人)"));
        assertTrue(texts(root).contains("已完成(1人)"));
        assertEquals("好友注册得¥10", text(page, R.id.tvBubble));
        // one invitee has finished the first order: 10 earned
        assertEquals("累计获得奖励¥10", text(page, R.id.cumulativeRewardTitle));
    }

    @Test
    public void anEndedActivityCloses() {
        server.state.data.getAsJsonObject("inviteNewActive").addProperty("status", 4);
        InviteNewGetCouponActivity page = Robolectric.buildActivity(InviteNewGetCouponActivity.class).setup().get();
        waitFor(page::isFinishing);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertFalse("邀请新人得红包".equals(text(page, R.id.title)));
    }

    private static String text(InviteNewGetCouponActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
