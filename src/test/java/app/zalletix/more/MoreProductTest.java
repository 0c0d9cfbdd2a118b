package app.zalletix.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.dialog.HomeDecCouponDialog;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;

/**
 * J6: a decorated block's "more" lists the block's goods in the current store; a coupon link (28) shows the coupon,
 * whose "use" lists the goods it can be used on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MoreProductTest {

    @Before
    public void signIn() {
        TestBackend.signIn(TestBackend.start());
        Constants.cacheStoreId("101");
    }

    @Test
    public void moreOfABlockListsItsGoods() {
        DecorationClickProxy.getInstance().jumpMore(RuntimeEnvironment.getApplication(), "101-5001,101-5003", 0, null);
        Activity more = Screens.next();
        assertTrue(more instanceof MoreProductActivity);
        RecyclerView list = more.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(Screens.texts(list).contains("本地小青菜 300g"));
    }

    @Test
    public void couponLinkShowsTheCouponAndTheGoodsItServes() {
        Activity page = Robolectric.buildActivity(StoreClassifyActivity.class).setup().get();
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(28);
        link.setLinkValue("802");
        DecorationClickProxy.getInstance().jumpByLinkType(page, link);
        waitFor(() -> Screens.dialog() instanceof HomeDecCouponDialog);
        Dialog coupon = Screens.dialog();
        assertTrue(Screens.texts(coupon.getWindow().getDecorView()).contains("水果 9 折券"));

        // 802 serves fruit: the two fruits of store 101
        coupon.findViewById(R.id.tv_dec_coupon_use).performClick();
        Activity goods = Screens.next();
        assertTrue(goods instanceof CouponProductActivity);
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
