/*
 * Walks the pay-password pages against a stub backend with a signed-in customer. The password is
 * first set with an SMS code that is read back from the server state after the slider check. It is
 * then changed with the old password. Each step is checked through the MD5 digest stored for
 * customer 10001. A wrong old password must leave the page open and the digest unchanged.
 */
package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.slide;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.draleria.bussinessutils.utils.MD5Util;
import stubserver.BackendServer;

/** The pay password is set with an SMS code, then changed with the old one (a wrong old one is refused). */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    /** Types the six digits on the screen's keypad, then again on the confirmation keypad. */
    private static void typeTwice(Activity page, String digits) {
        // Both keypads get the same six digits: the first is the entry, the second the
        // confirmation.
        for (int keyboard : new int[]{R.id.keyboardView_pay, R.id.keyboardView_pay_2}) {
            ViewGroup keys = page.findViewById(keyboard);
            for (char digit : digits.toCharArray()) {
                // Keys sit in rows of three with 1 to 9 first, so digit 5 maps to 4, which is row
                // 1, column 1. Digit 0 maps to 10, which is row 3, column 1.
                int position = digit == '0' ? 10 : digit - '1';
                ((ViewGroup) keys.getChildAt(position / 3)).getChildAt(position % 3).performClick();
            }
        }
    }

    private String payPassword() {
        // The store keeps only the digest, so the assertions compare it with MD5Util.encrypt of
        // the plain digits.
        return server.state.find("payPasswords", "customerId", "10001").get("md5").getAsString();
    }

    @Test
    public void setThenChangeThePayPassword() {
        CommonSettingActivity settings = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_account_safe).performClick();
        PayPasswordActivity pay = (PayPasswordActivity) start(nextIntent());
        // Before a password exists, only the setting entry is offered; the modify entry stays
        // gone.
        waitFor(() -> pay.findViewById(R.id.tv_pay_password_setting).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pay.findViewById(R.id.tv_pay_password_modify).getVisibility());

        // set: SMS code after the slider, then the password twice
        pay.findViewById(R.id.tv_pay_password_setting).performClick();
        Activity set = start(nextIntent());
        set.findViewById(R.id.tv_pay_password_get_code).performClick();
        slide(server, 0);
        // The code is read only once it exists on the server and the slider's dialog has closed.
        waitFor(() -> server.state.smsCode(PHONE) != null && dialog() == null);
        ((EditText) set.findViewById(R.id.et_pay_password_code)).setText(server.state.smsCode(PHONE));
        typeTwice(set, "135790");
        waitFor(set::isFinishing);
        assertEquals(MD5Util.encrypt("135790"), payPassword());

        // back on the pay password page: now it offers change
        pay.onResume();
        // The pay page stayed alive under the set page, so onResume is called by hand to make it
        // query the status again.
        waitFor(() -> pay.findViewById(R.id.tv_pay_password_modify).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.tv_pay_password_modify).performClick();
        Activity change = start(nextIntent());
        ((EditText) change.findViewById(R.id.et_pay_password_old)).setText("111111");
        typeTwice(change, "246800");
        waitFor(() -> "原支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused change keeps the same page open, so the retry below reuses it.
        assertFalse(change.isFinishing());
        assertEquals(MD5Util.encrypt("135790"), payPassword());

        ((EditText) change.findViewById(R.id.et_pay_password_old)).setText("135790");
        // Both keypads are typed again because the refused attempt used up the earlier entry.
        typeTwice(change, "246800");
        waitFor(change::isFinishing);
        assertEquals(MD5Util.encrypt("246800"), payPassword());
    }
}
