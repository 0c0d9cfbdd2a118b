package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.LoginManager;
import stubserver.BackendServer;

/** J26: the profile shows the server's nickname and masked phone; a new nickname is saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    private static String text(PersonInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void changeTheNickname() {
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor(() -> "小鸿".equals(text(profile, R.id.tv_personal_details_activity_nick_name)));
        assertEquals("138****8000", text(profile, R.id.tv_personal_details_activity_phone));

        profile.findViewById(R.id.tv_personal_details_activity_nick_name).performClick();
        Intent nickIntent = nextIntent();
        NickNameActivity nick = (NickNameActivity) start(nickIntent);
        assertEquals("小鸿", ((EditText) nick.findViewById(R.id.et_nick_name)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_nick_name)).setText("鸿小通");
        nick.findViewById(R.id.bt_nick_name_save).performClick();
        waitFor(nick::isFinishing);
        assertEquals("鸿小通", server.state.find("customers", "customerId", "10001").get("nickName").getAsString());
        assertEquals("鸿小通", LoginManager.getInstance().getUserInfo().getNickName());

        ShadowActivity shadowNick = shadowOf(nick);
        shadowOf(profile).receiveResult(nickIntent, shadowNick.getResultCode(), shadowNick.getResultIntent());
        assertEquals("鸿小通", text(profile, R.id.tv_personal_details_activity_nick_name));
    }
}
