package app.zalletix.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.dialog.HomeDecCouponDialog;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.zpage.cart_kotlin.ShopCartActivity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import stubserver.BackendServer;

/**
 * The blocks of the home's second tab: its video is liked, its ad (link 8) opens a decorated page and the goods
 * block's "more" lists the block's goods in the current store; a coupon link (28) shows the coupon,
 * whose "use" lists the goods it can be used on; a goods link (5) to a good sold out or not in the store says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MoreProductTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
    }

    @Test
    public void blocksOfTheHomesFreshTabOpenTheirPages() {
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager_store);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        RecyclerView[] blocks = new RecyclerView[1];
        // the 生鲜 page: banner, the summer ad (link 8), the fruit block with its title's "more", the orchard video
        waitFor(() -> (blocks[0] = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.decorationRecyclerView)) != null && blocks[0].getAdapter() != null
                && Screens.texts(Screens.laidOut(blocks[0])).containsAll(Arrays.asList("更多", "红富士苹果 1kg", "果园直采", "点赞")));

        // the video: liked once, the server counts it
        View like = blocks[0].findViewById(R.id.likeImage);
        like.performClick();
        waitFor(() -> "1".equals(Screens.text(Screens.laidOut(blocks[0]), R.id.likeNum)));
        assertEquals(1, server.state.list("likes").size());

        // a card of the block opens its product page
        Screens.clickable(Screens.withText(blocks[0], "红富士苹果 1kg")).performClick();
        assertEquals(ProDetailsActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        // the ad opens the summer page
        Screens.clickable(Screens.find(blocks[0].findViewHolderForAdapterPosition(1).itemView, ImageView.class)).performClick();
        assertEquals(DecorationSecondActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());

        // the block's "more" lists the block's goods in the current store
        Screens.clickable(Screens.withText(blocks[0], "更多")).performClick();
        Activity more = Screens.next();
        assertTrue(more instanceof MoreProductActivity);
        RecyclerView list = more.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(Screens.texts(list).contains("本地小青菜 300g"));
        // and its cart entry opens the cart
        Screens.clickable(Screens.withText(more.getWindow().getDecorView(), "购物车")).performClick();
        assertEquals(ShopCartActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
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
    }

    @Test
    public void couponGoodsThatFailToLoadStopTheLoading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponProductActivity.class).putExtra("couponId", 999);
        Robolectric.buildActivity(CouponProductActivity.class, intent).setup();
        // no such coupon: the answer says so and the loading dialog goes
        waitFor(() -> "优惠券不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(Screens.dialog());
    }

    @Test
    public void aGoodsLinkToASoldOutOrGoneGoodSaysWhy() {
        Activity page = Robolectric.buildActivity(StoreClassifyActivity.class).setup().get();
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(5);
        // the bananas: none left
        link.setLinkValue("5002");
        DecorationClickProxy.getInstance().jumpByLinkType(page, link);
        waitFor(() -> "商品已售罄".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // a good store 101 doesn't hold
        link.setLinkValue("5999");
        DecorationClickProxy.getInstance().jumpByLinkType(page, link);
        waitFor(() -> "该商品在当前门店不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
