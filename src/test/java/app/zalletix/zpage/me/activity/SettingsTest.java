package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.login.OauthActivity;
import stubserver.BackendServer;

/** J27: logging out from the settings, once confirmed, forgets the customer and opens a login page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
    }

    /** Clicks the visible text view that shows the text. */
    public static boolean clickText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void logOut() {
        CommonSettingActivity settings = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> dialog() != null);
        clickText(dialog().getWindow().getDecorView(), "取消");
        assertTrue(Constants.getLoginStatus());

        settings.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> dialog() != null);
        clickText(dialog().getWindow().getDecorView(), "确认");
        String next = nextIntent().getComponent().getClassName();
        assertTrue(next, Arrays.asList(LoginActivity.class.getName(), OauthActivity.class.getName()).contains(next));
        assertFalse(Constants.getLoginStatus());
    }
}
