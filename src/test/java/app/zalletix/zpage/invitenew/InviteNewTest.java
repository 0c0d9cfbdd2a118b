package app.zalletix.zpage.invitenew;

import static app.zalletix.Screens.laidOut;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.me.activity.AppShareActivity;
import app.zalletix.zpage.sharenew.Face2FaceDialog;
import app.zalletix.zpage.sharenew.ShareNewActivity;
import stubserver.BackendServer;

/**
 * The invite-new page shows the activity, the reward earned and the customer's invitees; an ended one closes.
 * The invite-friends page lists the users the customer invited; a share-coupon link (link 29) opens the share page of
 * its coupon, whose face-to-face invitation shows the coupon's share code.
 */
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
        // the award step and its coupon, whose amounts come in fen
        assertTrue(texts(laidOut(page.findViewById(R.id.awardRecyclerView))).contains("10元"));
        assertTrue(texts(laidOut(page.findViewById(R.id.awardDetailRecyclerView))).containsAll(Arrays.asList("满50用", "¥10")));

        // face to face: the invite page's QR code, drawn by the server
        Screens.settle();
        page.findViewById(R.id.faceToFaceScanCode).performClick();
        waitFor(() -> Screens.dialog(InviteNewFaceToFaceDialog.class) != null && shows(Screens.dialog(InviteNewFaceToFaceDialog.class), R.id.qrCode));
    }

    private static boolean shows(Dialog dialog, int picture) {
        return ((ImageView) dialog.findViewById(picture)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void theFinishedTabStillListsTheFinishedInviteesWhenRecreated() {
        ActivityController<InviteNewGetCouponActivity> page = Robolectric.buildActivity(InviteNewGetCouponActivity.class).setup();
        waitFor(() -> Screens.clickText(page.get().getWindow().getDecorView(), "已完成(1人)"));
        waitFor(() -> texts(page.get().findViewById(R.id.viewPager)).contains("137****7000"));
        page.recreate();
        waitFor(() -> texts(page.get().findViewById(R.id.viewPager)).contains("137****7000"));
        assertFalse(texts(page.get().findViewById(R.id.viewPager)).contains("139****9000"));
    }

    @Test
    public void anEndedActivityCloses() {
        server.state.data.getAsJsonObject("inviteNewActive").addProperty("status", 4);
        InviteNewGetCouponActivity page = Robolectric.buildActivity(InviteNewGetCouponActivity.class).setup().get();
        waitFor(page::isFinishing);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertFalse("邀请新人得红包".equals(text(page, R.id.title)));
    }

    @Test
    public void inviteFriendsPageListsTheInvitedUsers() {
        AppShareActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        Activity page = Screens.next();
        TextView total = page.findViewById(R.id.tv_total_invite);
        waitFor(() -> "邀请用户(2人)".equals(total.getText().toString()));
        // newest first, each with its phone and its time above its date
        assertEquals(Arrays.asList("小林", "09:30:00\n2024-05-02", "139****9000", "阿杰", "18:12:00\n2024-04-20", "137****7000"),
                texts(page.findViewById(R.id.ll_container)));
    }

    @Test
    public void shareCouponLinkOpensTheSharePageOfItsCoupon() {
        Constants.cacheStoreId("101");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(29);
        link.setLinkValue("801");
        DecorationClickProxy.getInstance().jumpByLinkType(home, link);

        Intent intent = Screens.nextIntent();
        assertEquals(ShareNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("801", intent.getStringExtra("couponId"));
        Activity page = Screens.start(intent);
        // the friend's reward of coupon 801 and the customer's invitees
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("小林"));
        // face to face: the coupon's share QR code, drawn by the server
        page.findViewById(R.id.tv_share_face).performClick();
        waitFor(() -> Screens.dialog(Face2FaceDialog.class) != null && shows(Screens.dialog(Face2FaceDialog.class), R.id.img));
    }
}
