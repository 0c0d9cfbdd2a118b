/*
 * Checks the group-leader application against a stub backend. The form is filled through its real
 * widgets: the sex comes from a picker dialog, and the store comes from a store-list activity that
 * is built separately and whose result is fed back by hand. Submitting opens the result page and
 * stores one application on the server. A second application, made while the first is still
 * pending, is refused with a toast, starts nothing and leaves the server with one application.
 */
package app.zalletix.zpage.leader;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.find;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.waitFor;
import static app.zalletix.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.TestBackend;
import stubserver.BackendServer;

/** Applying to be a group leader (sex picker, store chosen from the list), and a second application refused. */
@RunWith(RobolectricTestRunner.class)
public class ApplyLeaderTest {

    /**
     * A new backend for each test, so the application list starts empty.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // The signed-in account is what prefills the form's phone field.
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    /** Fills the form as a user: name, ID number, sex from the picker, the store picked from the store list. */
    private static void fill(ApplyLeaderActivity apply, int sex, String store) {
        ((EditText) apply.findViewById(R.id.et_name)).setText("王小鸿");
        ((EditText) apply.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        // The sex field opens a dialog holding a NumberPicker; setting its value and tapping the
        // confirm button writes the choice back. Value 1 shows as 女 and is stored as gender 2.
        apply.findViewById(R.id.tv_sex).performClick();
        View picker = dialog().getWindow().getDecorView();
        find(picker, NumberPicker.class).setValue(sex);
        withText(picker, "确定").performClick();

        apply.findViewById(R.id.tv_store).performClick();
        // The store field starts the list for a result; Robolectric does not run started
        // activities, so the test builds the list from the captured intent.
        Intent choose = nextIntent();
        ChooseReachListActivity stores = Robolectric.buildActivity(ChooseReachListActivity.class, choose).setup().get();
        RecyclerView list = stores.findViewById(R.id.recyclerView);
        // Three children means all three stores are laid out and can be clicked.
        waitFor(() -> list.getChildCount() == 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the row that contains the wanted store name has its root clicked, which sets
            // the list's result.
            if (withText(list.getChildAt(i), store) != null) {
                list.getChildAt(i).findViewById(R.id.root).performClick();
            }
        }
        // Delivers the list's result code and intent to the form as if the list had returned,
        // which fills the store field.
        shadowOf(apply).receiveResult(choose, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
    }

    @Test
    public void applyWithAStoreFromTheListThenAgainIsRefused() {
        // its callers start it from a screen of the app
        ApplyLeaderActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        // start() launched the form from the plain activity; next() gives back the started form.
        ApplyLeaderActivity apply = (ApplyLeaderActivity) next();
        // The phone field is filled from the signed-in account, not typed.
        assertEquals("13800138000", ((TextView) apply.findViewById(R.id.et_phone)).getText().toString());
        fill(apply, 1, "鸿通生鲜·滨江店");
        assertEquals("女", ((TextView) apply.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("鸿通生鲜·滨江店", ((TextView) apply.findViewById(R.id.tv_store)).getText().toString());

        apply.findViewById(R.id.btn_apply).performClick();
        // Submitting opens the result page, which shows the application under review.
        ApplyResultActivity result = (ApplyResultActivity) next();
        assertEquals("审核中", ((TextView) result.findViewById(R.id.tv_content)).getText().toString());
        // 重新申请 is only for a failed review
        assertEquals(View.GONE, result.findViewById(R.id.btn_again).getVisibility());
        // The one stored application carries the chosen store's id, the picker's sex as gender 2
        // and the typed name.
        JsonObject application = server.state.list("leaderApplications").get(0).getAsJsonObject();
        assertEquals("102", application.get("storeId").getAsString());
        assertEquals(2, application.get("gender").getAsInt());
        assertEquals("王小鸿", application.get("customerName").getAsString());

        // a second application while the first waits: refused, no result page
        ApplyLeaderActivity again = Robolectric.buildActivity(ApplyLeaderActivity.class).setup().get();
        // A different sex and store, and yet the application is refused all the same.
        fill(again, 0, "鸿通生鲜·西湖店");
        again.findViewById(R.id.btn_apply).performClick();
        // The refusal comes back from the server asynchronously as a toast, so its text is waited
        // for.
        waitFor(() -> "您已提交过申请，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // No result page was started, unlike the first application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, server.state.list("leaderApplications").size());
    }
}
