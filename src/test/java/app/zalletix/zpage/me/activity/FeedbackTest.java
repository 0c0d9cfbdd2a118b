/*
 * Drives the feedback flow end to end against a stub backend that is started, with a customer
 * signed in, before each test. The my-feedback page's right-hand button opens a dialog. Its
 * feedback entry starts the writing page, where the text is typed and submitted. The saved record
 * is then checked twice: once in the server's store, and once in the list that a freshly built
 * my-feedback page loads.
 */
package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.clickText;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.find;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.TestBackend;
import stubserver.BackendServer;

/** Feedback written from "my feedback" (contact us, then feedback) is saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void writeFeedbackAndSeeItListed() {
        MyFeedBackActivity mine = Robolectric.buildActivity(MyFeedBackActivity.class).setup().get();
        mine.findViewById(R.id.tv_rightBtn).performClick();
        waitFor(() -> dialog() != null);
        clickText(dialog().getWindow().getDecorView(), "意见反馈");
        // The dialog's click only records an intent under Robolectric, so the writing page is
        // built from that intent here.
        Activity write = start(nextIntent());
        ((EditText) write.findViewById(R.id.et_feedback_content)).setText("希望增加晚间配送时段");
        // The typed text has 10 characters against a limit of 200, hence the counter reads 10/200.
        assertEquals("10/200", ((TextView) write.findViewById(R.id.tv_feedback_count)).getText().toString());
        write.findViewById(R.id.bt_feedback_submit).performClick();
        waitFor(write::isFinishing);
        JsonObject saved = server.state.find("feedbacks", "content", "希望增加晚间配送时段");
        // The phone comes from the signed-in customer, not from anything typed on the page.
        assertEquals("13800138000", saved.get("phone").getAsString());

        // A new instance is built so the list is loaded from the server rather than kept from the
        // first page.
        MyFeedBackActivity again = Robolectric.buildActivity(MyFeedBackActivity.class).setup().get();
        RecyclerView list = find(again.getWindow().getDecorView(), RecyclerView.class);
        // The list fills asynchronously, so the test waits for an adapter, bound children and the
        // new text together.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0
                && texts(list).contains("希望增加晚间配送时段"));
    }
}
