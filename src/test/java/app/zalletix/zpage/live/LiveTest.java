package app.zalletix.zpage.live;

import static app.zalletix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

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
import stubserver.BackendServer;

/**
 * J50: a live link (24) enters the room: its title, likes and commodities show, a sent message reaches the room, and
 * closing leaves it; an ended room closes again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
    }

    @Test
    public void liveRoomShowsSendsAMessageAndLeaves() {
        Activity live = open("1");
        waitFor(() -> "鲜果直播间".equals(text(live, R.id.tv_live_title)));
        JsonObject room = server.state.find("liveRooms", "id", "1");
        assertEquals(1, room.get("viewers").getAsInt());
        waitFor(() -> "128点赞".equals(text(live, R.id.tv_live_like)) && "商品(3)".equals(text(live, R.id.tv_live_shop)));

        live.findViewById(R.id.tv_live_send).performClick();
        Screens.settle();
        DialogFragment send = (DialogFragment) ((FragmentActivity) live).getSupportFragmentManager().findFragmentByTag("sendMsg");
        ((EditText) send.getView().findViewById(R.id.et_input)).setText("苹果甜吗");
        send.getView().findViewById(R.id.btn_send).performClick();
        waitFor(() -> room.has("messages") && room.getAsJsonArray("messages").size() == 1);
        JsonArray messages = room.getAsJsonArray("messages");
        assertEquals("苹果甜吗", messages.get(0).getAsJsonObject().get("text").getAsString());
        View msgs = live.findViewById(R.id.rv_live_msg);
        msgs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        msgs.layout(0, 0, 1080, 1000);
        assertTrue(Screens.texts(msgs).contains("苹果甜吗"));

        live.findViewById(R.id.iv_live_close).performClick();
        waitFor(live::isFinishing);
        assertEquals(0, room.get("viewers").getAsInt());
    }

    @Test
    public void endedLiveRoomCloses() {
        Activity live = open("2");
        waitFor(live::isFinishing);
        assertEquals(null, server.state.find("liveRooms", "id", "2").get("viewers"));
    }

    private static Activity open(String liveId) {
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(24);
        link.setLinkValue(liveId);
        DecorationClickProxy.getInstance().jumpByLinkType(RuntimeEnvironment.getApplication(), link);
        return Screens.next();
    }
}
