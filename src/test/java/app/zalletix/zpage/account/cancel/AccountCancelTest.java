/*
 * Walks the whole cancellation flow for the signed-in customer: settings, the account-safety page,
 * the reason list, the notice, the check page, the problem page and the verify page. Each page is
 * opened from the intent the previous one fired, via Screens.start(nextIntent()). At the end it
 * reads the server's customer record for the stored reason and checks that the app's login flag is
 * off.
 */
package app.zalletix.zpage.account.cancel;

import static app.zalletix.Screens.clickText;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.slide;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.zpage.me.activity.CommonSettingActivity;
import stubserver.BackendServer;

/**
 * Cancelling the account: a reason, the notice, the server's check (the unspent balance is shown as a problem),
 * the SMS code; the server records the cancellation and the app logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCancelTest {

    /**
     * The signed-in number whose SMS code the server keeps in its state; the test reads the code
     * from there instead of from a message.
     */
    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void setUp() {
        // Kept so the test can read the SMS code and the customer's record from the server's
        // state.
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void cancelTheAccountDespiteItsBalance() {
        // settings, the account-safety page, "cancel the account"
        CommonSettingActivity settings = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_account_safe).performClick();
        Activity safety = start(nextIntent());
        safety.findViewById(R.id.tv_account_cancel).performClick();
        AccountCancelReasonActivity reasons = (AccountCancelReasonActivity) start(nextIntent());
        RecyclerView list = reasons.findViewById(R.id.reasonRecyclerView);
        // Both counts are awaited, four items in the adapter and four laid-out children, so that
        // getChildAt(1) below has a view to click.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        // The second reason; the server later stores it as cancelReasonType 2 with the description
        // "换了手机号".
        list.getChildAt(1).performClick();
        reasons.findViewById(R.id.next).performClick();

        Activity notice = start(nextIntent());
        // The notice's next button stays disabled until the checkbox is ticked, so the order of
        // the two clicks below matters.
        assertFalse(notice.findViewById(R.id.next).isEnabled());
        notice.findViewById(R.id.checkBox).performClick();
        notice.findViewById(R.id.next).performClick();

        // the check (after its countdown) finds the balance
        Activity detect = start(nextIntent());
        // The check page starts the problem page by itself, so its intent is read with no click in
        // between.
        Intent problemIntent = nextIntent();
        assertEquals(AccountCancelProblemActivity.class.getName(), problemIntent.getComponent().getClassName());
        Activity problem = start(problemIntent);
        RecyclerView problems = problem.findViewById(R.id.recyclerView);
        waitFor(() -> problems.getChildCount() == 1 && texts(problems).contains("账户余额未使用完"));
        problem.findViewById(R.id.yes).performClick();

        Activity verify = start(nextIntent());
        verify.findViewById(R.id.getVerifyCode).performClick();
        slide(server, 0);
        // Waiting for both the stored code and a closed dialog means the code is read only after
        // the server has issued it and no dialog covers the page.
        waitFor(() -> server.state.smsCode(PHONE) != null && dialog() == null);
        ((EditText) verify.findViewById(R.id.verifyCode)).setText(server.state.smsCode(PHONE));
        verify.findViewById(R.id.next).performClick();
        waitFor(() -> dialog() != null);
        // The confirmation dialog's "注销" button sends the cancellation; only then does the success
        // page start.
        clickText(dialog().getWindow().getDecorView(), "注销");

        assertEquals(AccountCancelSuccessActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Customer 10001's record shows what the cancel request sent to the server.
        JsonObject customer = server.state.find("customers", "customerId", "10001");
        assertEquals(2, customer.get("cancelReasonType").getAsInt());
        assertEquals("换了手机号", customer.get("cancelReasonDesc").getAsString());
        assertFalse(Constants.getLoginStatus());
    }
}
