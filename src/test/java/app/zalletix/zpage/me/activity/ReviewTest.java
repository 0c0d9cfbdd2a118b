/*
 * Reviews a done order against a stub backend with a signed-in customer and reviews switched on in
 * the preferences. The third card of the order list opens the publish page, where text and four
 * delivery stars are given and submitted. The card is then reloaded and must offer to see the
 * review, which shows the text, store and stars. Finally the my-reviews pager is checked: the
 * order must be on the reviewed page and absent from the to-review page. The page helper finds a
 * pager fragment by its "mark" argument, and orderNos reads that page's adapter data.
 */
package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.SpManager;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.order.activity.OrderListActivity;
import app.zalletix.zpage.order.adapter.SeeEvaluateAdapter;
import stubserver.BackendServer;

/** Reviewing a done order from its card, then seeing the review, and my reviews. */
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
        // Position 2 of the order list is the done order under test; its holder must be bound
        // before this is called.
        return list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_order_action_evaluate);
    }

    @Test
    public void reviewADoneOrderAndSeeIt() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Scrolling makes the list bind position 2, which findViewHolderForAdapterPosition needs.
        list.scrollToPosition(2);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("评价", evaluateButton(list).getText().toString().trim());
        evaluateButton(list).performClick();

        PublishAssessmentCenterActivity publish = (PublishAssessmentCenterActivity) next();
        RecyclerView goods = publish.findViewById(R.id.recyclerViewShop);
        // The publish page lists the order's two goods.
        assertEquals(2, goods.getAdapter().getItemCount());
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("大米很香");
        // 4 delivery stars: a tap on the 4th star (16dp stars 6dp apart)
        float star = 22 * publish.getResources().getDisplayMetrics().density;
        // Each star slot is 22dp, a 16dp star plus a 6dp gap, so x = 3.5 slots = 77dp falls inside
        // the fourth slot, 66dp to 88dp. An ACTION_UP there sets four stars.
        publish.findViewById(R.id.rt_activity_publish_deliver).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 3.5f * star, 1, 0));
        publish.findViewById(R.id.tv_add).performClick();
        waitFor(publish::isFinishing);
        // one review per commodity of the order, beside the product reviews of the seed
        assertEquals(server.state.list("comments").toString(), 5, server.state.list("comments").size());
        // Index 4 is the last comment in the list, the one from this order.
        assertEquals("O20261210001", server.state.list("comments").get(4).getAsJsonObject().get("orderNo").getAsString());
        // The order itself is marked as evaluated on the server.
        assertEquals(1, server.state.find("orders", "orderNo", "O20261210001").get("isEvaluate").getAsInt());

        // the card now offers to see the review
        orders.findViewById(R.id.tv_order_tab_all).performClick();
        // Tapping the all tab reloads the list, so the card's button text reflects the new state.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null
                && "查看评价".equals(evaluateButton(list).getText().toString()));
        evaluateButton(list).performClick();
        SeeEvaluationActivity see = (SeeEvaluationActivity) next();
        waitFor(() -> "大米很香".equals(((TextView) see.findViewById(R.id.tv_evaluation_content)).getText().toString()));
        assertTrue(((TextView) see.findViewById(R.id.tv_evaluation_store)).getText().toString().contains("西湖店"));
        // the goods' stars and the delivery stars as given
        assertEquals(5, ((RatingBar) see.findViewById(R.id.rb_evaluation_goods)).getStart(), 0);
        assertEquals(4, ((RatingBar) see.findViewById(R.id.rb_evaluation_deliver)).getStart(), 0);

        // my reviews (the me tab's entry): the order is on the "reviewed" page, the "to review" page has none
        AssessmentCenterActivity mine = Robolectric.buildActivity(AssessmentCenterActivity.class).setup().get();
        ((ViewPager) mine.findViewById(R.id.vp_assessment_center)).setCurrentItem(1);
        // Moving the pager to index 1 lets that page be created and load; its list fills
        // asynchronously.
        waitFor(() -> orderNos(mine, "2").contains("O20261210001"));
        // The to-review page shows its empty message in place of a list.
        assertEquals("暂无待评价订单", ((TextView) page(mine, "1").findViewById(R.id.tv_retry)).getText().toString());
        assertTrue(orderNos(mine, "1").isEmpty());
    }

    /** The page of my reviews with this mark ("1" to review, else reviewed). */
    private static View page(AssessmentCenterActivity mine, String mark) {
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            // Each pager fragment is told apart only by its "mark" argument.
            if (mark.equals(fragment.getArguments().getString("mark"))) {
                return fragment.getView();
            }
        }
        // Null when no fragment with that mark has been added yet.
        return null;
    }

    private static List<String> orderNos(AssessmentCenterActivity mine, String mark) {
        List<String> numbers = new ArrayList<>();
        View page = page(mine, mark);
        // A missing page or list yields an empty result rather than failing, so waitFor can keep
        // polling.
        RecyclerView list = page == null ? null : page.findViewById(R.id.rv_fragment_stay_center_list);
        if (list != null && list.getAdapter() != null) {
            for (OrderBeanRequest.ListBean bean : ((SeeEvaluateAdapter) list.getAdapter()).getData()) {
                numbers.add(bean.getOrderNo());
            }
        }
        return numbers;
    }
}
