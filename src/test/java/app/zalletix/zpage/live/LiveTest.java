/*
 * Opens live rooms the way a decoration link of type 24 does, through the click proxy, and checks
 * them against the stub server's liveRooms records. Entering counts a viewer and shows the title,
 * likes and commodity count. A message typed in the send dialog is stored on the room and shows in
 * the message list once that list is laid out. Closing finishes the activity and takes the viewer
 * back off. An ended room finishes on its own without counting anyone. Tapping the first commodity
 * in the room's goods dialog starts the product page with the stream's path, and that page starts
 * nothing further.
 */
package app.zalletix.zpage.live;

import static app.zalletix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import stubserver.BackendServer;

/**
 * A live link (24) enters the room: its title, likes and commodities show, a sent message reaches the room, and
 * closing leaves it; an ended room closes again. A commodity of the room's list opens its page (once), with the stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        // Fixes the current store before any room opens, for the room and the product page it
        // leads to.
        Constants.cacheStoreId("101");
    }

    @Test
    public void liveRoomShowsSendsAMessageAndLeaves() {
        Activity live = open("1");
        waitFor(() -> "鲜果直播间".equals(text(live, R.id.tv_live_title)));
        JsonObject room = server.state.find("liveRooms", "id", "1");
        // Entering room 1 registers exactly one viewer on its server record.
        assertEquals(1, room.get("viewers").getAsInt());
        // Likes and commodity count may arrive after the title, so both are waited for together.
        waitFor(() -> "128点赞".equals(text(live, R.id.tv_live_like)) && "商品(3)".equals(text(live, R.id.tv_live_shop)));

        live.findViewById(R.id.tv_live_send).performClick();
        // A one-slot array lets the waiting lambda hand out the dialog it found, because a lambda
        // can only capture effectively final locals.
        DialogFragment[] shown = new DialogFragment[1];
        // Waits until the dialog is added under the tag sendMsg and its view exists, since the
        // input is read from that view.
        waitFor(() -> (shown[0] = (DialogFragment) ((FragmentActivity) live).getSupportFragmentManager().findFragmentByTag("sendMsg")) != null
                && shown[0].getView() != null);
        DialogFragment send = shown[0];
        ((EditText) send.getView().findViewById(R.id.et_input)).setText("苹果甜吗");
        send.getView().findViewById(R.id.btn_send).performClick();
        // The message is posted asynchronously; the room's messages array appears only once the
        // server has it.
        waitFor(() -> room.has("messages") && room.getAsJsonArray("messages").size() == 1);
        JsonArray messages = room.getAsJsonArray("messages");
        assertEquals("苹果甜吗", messages.get(0).getAsJsonObject().get("text").getAsString());
        View msgs = live.findViewById(R.id.rv_live_msg);
        // A RecyclerView binds no rows until it is measured and laid out, so the list gets an
        // explicit 1080 by 1000 size before its texts are read.
        msgs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        msgs.layout(0, 0, 1080, 1000);
        assertTrue(Screens.texts(msgs).contains("苹果甜吗"));

        live.findViewById(R.id.iv_live_close).performClick();
        waitFor(live::isFinishing);
        // Leaving brings the room's viewer count back from 1 to 0.
        assertEquals(0, room.get("viewers").getAsInt());
    }

    @Test
    public void endedLiveRoomCloses() {
        Activity live = open("2");
        // Room 2 has ended, so the activity finishes by itself.
        waitFor(live::isFinishing);
        // The room was never joined, so its record has no viewers property at all.
        assertEquals(null, server.state.find("liveRooms", "id", "2").get("viewers"));
    }

    @Test
    public void roomCommodityOpensItsPageWithTheStream() {
        Activity live = open("1");
        waitFor(() -> "商品(3)".equals(text(live, R.id.tv_live_shop)));
        // The shop label opens the room's goods in a dialog.
        live.findViewById(R.id.tv_live_shop).performClick();
        RecyclerView[] list = new RecyclerView[1];
        // Waits for the dialog, lays out its view tree and finds its RecyclerView, until the apple
        // row's text is there; the array again carries the list out of the lambda.
        waitFor(() -> Screens.dialog() != null
                && (list[0] = Screens.find(Screens.laidOut(Screens.dialog().getWindow().getDecorView()), RecyclerView.class)) != null
                && Screens.texts(list[0]).contains("红富士苹果 1kg"));
        // the first card: the apple
        list[0].findViewById(R.id.commodityParent).performClick();

        // The commodity click starts the product page, and the room's stream address travels along
        // as livePath.
        Intent intent = Screens.nextIntent();
        assertEquals(ProDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/live/1.flv", intent.getStringExtra("livePath"));
        // Builds the product page from that intent so its content can be checked.
        Activity page = Screens.start(intent);
        waitFor(() -> "红富士苹果 1kg".equals(text(page, R.id.tv_pro_name)));
        // The product page starts nothing further, so the commodity opens only one page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity open(String liveId) {
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(24);
        link.setLinkValue(liveId);
        // A type 24 link with the room id as its value, routed as a decoration click would be;
        // next() returns the room activity it started.
        DecorationClickProxy.getInstance().jumpByLinkType(RuntimeEnvironment.getApplication(), link);
        return Screens.next();
    }
}
