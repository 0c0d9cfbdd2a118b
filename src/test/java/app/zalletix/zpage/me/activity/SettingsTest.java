/*
 * Exercises two settings paths against a stub backend with a signed-in customer. In the first,
 * logout is cancelled and then confirmed; the test checks the login status and which login page is
 * opened next. In the second, the login-password page leads to the forgot-password page, where a
 * wrong SMS code is refused and the right one opens the reset section. The password reset there is
 * then given as the original on the change page.
 */
package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.clickText;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.slide;
import static app.zalletix.Screens.type;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.app.Activity;
import android.view.View;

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

/**
 * Logging out from the settings, once confirmed, forgets the customer and opens a login page. A forgotten
 * login password is reset with an SMS code from the login-password page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void logOut() {
        CommonSettingActivity settings = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> dialog() != null);
        clickText(dialog().getWindow().getDecorView(), "取消");
        // Cancelling the dialog leaves the customer logged in.
        assertTrue(Constants.getLoginStatus());

        settings.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> dialog() != null);
        clickText(dialog().getWindow().getDecorView(), "确认");
        // Either login page counts; the assertion message names the class actually opened.
        String next = nextIntent().getComponent().getClassName();
        assertTrue(next, Arrays.asList(LoginActivity.class.getName(), OauthActivity.class.getName()).contains(next));
        // The login status is cleared only after confirming.
        assertFalse(Constants.getLoginStatus());
    }

    @Test
    public void forgottenLoginPasswordIsResetWithAnSmsCode() {
        CommonSettingActivity settings = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_pwd_login).performClick();
        // next() yields the activity started by the preceding click.
        Activity change = next();
        change.findViewById(R.id.tv_add).performClick();
        ForgetPasswordActivity forget = (ForgetPasswordActivity) next();
        forget.findViewById(R.id.tv_forget_get_code).performClick();
        slide(server, 0);
        // Waiting also for the slider dialog to close keeps the code fields usable.
        waitFor(() -> server.state.smsCode("13800138000") != null && dialog() == null);
        String code = server.state.smsCode("13800138000");

        // The wrong code is chosen to differ from the real one, whatever the server sent.
        type(forget, R.id.et_forget_code, code.equals("000000") ? "111111" : "000000");
        forget.findViewById(R.id.bt_forget_next).performClick();
        settle(); // a wrong code doesn't lead on
        // The reset section stays hidden after the wrong code.
        assertEquals(View.GONE, forget.findViewById(R.id.ll_forget_reset).getVisibility());
        type(forget, R.id.et_forget_code, code);
        forget.findViewById(R.id.bt_forget_next).performClick();
        // With the right code, the reset section appears once the server has checked it.
        waitFor(() -> forget.findViewById(R.id.ll_forget_reset).getVisibility() == View.VISIBLE);
        type(forget, R.id.et_forget_password, "new12345");
        type(forget, R.id.et_forget_password_again, "new12345");
        forget.findViewById(R.id.bt_forget_confirm).performClick();
        // The forgot page finishes after the reset, returning to the change page that opened it.
        waitFor(forget::isFinishing);

        // back on the change page, the new password is the one to give as the original
        type(change, R.id.et_setting_login_password_former_paw, "new12345");
        change.findViewById(R.id.btn_setting_login_password_next).performClick();
        settle(); // the page's click listeners take one click at a time
        type(change, R.id.et_setting_login_password, "abc67890");
        type(change, R.id.et_setting_login_password_que_ren, "abc67890");
        change.findViewById(R.id.btn_setting_login_password_affirm).performClick();
        // The change page finishes once the new password is confirmed.
        waitFor(change::isFinishing);
    }
}
