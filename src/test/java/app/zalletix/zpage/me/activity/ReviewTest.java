package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.SpManager;
import app.zalletix.zpage.order.activity.OrderListActivity;
import stubserver.BackendServer;

/** J19: reviewing a done order from its card, then seeing the review. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        // reviews are open (MainPresenter keeps the server config's openCommentStatus 0 so)
        SpManager.getInstance().keepOpenEvaluation(true);
    }

    private static TextView evaluateButton(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_order_action_evaluate);
    }

    @Test
    public void reviewADoneOrderAndSeeIt() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("评价", evaluateButton(list).getText().toString().trim());
        evaluateButton(list).performClick();

        PublishAssessmentCenterActivity publish = (PublishAssessmentCenterActivity) next();
        RecyclerView goods = publish.findViewById(R.id.recyclerViewShop);
        assertEquals(2, goods.getAdapter().getItemCount());
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("大米很香");
        publish.findViewById(R.id.tv_add).performClick();
        waitFor(publish::isFinishing);
        assertEquals(server.state.list("comments").toString(), 2, server.state.list("comments").size());
        assertEquals(1, server.state.find("orders", "orderNo", "O20261210001").get("isEvaluate").getAsInt());

        // the card now offers to see the review
        orders.findViewById(R.id.tv_order_tab_all).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null
                && "查看评价".equals(evaluateButton(list).getText().toString()));
        evaluateButton(list).performClick();
        SeeEvaluationActivity see = (SeeEvaluationActivity) next();
        waitFor(() -> "大米很香".equals(((TextView) see.findViewById(R.id.tv_evaluation_content)).getText().toString()));
        assertTrue(((TextView) see.findViewById(R.id.tv_evaluation_store)).getText().toString().contains("西湖店"));
    }
}
