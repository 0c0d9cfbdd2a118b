package app.zalletix.zpage.prodetails;

import static app.zalletix.Screens.count;
import static app.zalletix.Screens.text;
import static app.zalletix.TestBackend.inCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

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
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.settlement.SettlementActivity;
import stubserver.BackendServer;

/**
 * A product card opens the product page, which shows the store's commodity (with what it sold and its promotions),
 * adds it to the cart through the SKU pop, lists its reviews by kind, makes its poster and opens the store choice;
 * buy-now checks out the quantity chosen in the SKU pop and submitting it opens the cashier; a sold-out commodity
 * can't be bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProDetailsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        // a phone's process start creates the manifest's providers; Robolectric doesn't (review pictures use Picasso)
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void productPageAddsToCartListsReviewsAndOpensStoreChoice() {
        DecorationClickProxy.getInstance().jumpProDetail(app, "101-5001");
        Activity page = Screens.next();
        waitFor(() -> "红富士苹果 1kg".equals(text(page, R.id.tv_pro_name)));
        // at the fruit discount's price, the shelf price struck through
        assertEquals("¥10.88", text(page, R.id.tv_pro_price));
        assertEquals("¥12.8", text(page, R.id.tv_pro_source_price));
        // what it sold, and the store's two promotions on it with the fruit discount's limit
        assertEquals("库存 50  已售 2", text(page, R.id.tv_pro_stock));
        assertEquals("促销  水果限时折扣 等2个活动", text(page, R.id.tv_pro_promotion));
        assertEquals("限购5件", text(page, R.id.tv_pro_limit_buy));

        // SKU pop: one more apple onto the seeded cart line (2)
        page.findViewById(R.id.tv_pro_add_cart).performClick();
        View sku = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("加入购物车", text(sku, R.id.tv_sku_buy));
        sku.findViewById(R.id.tv_sku_buy).performClick();
        waitFor(() -> inCart(server, "101-5001") == 3);
        // the page's cart badge follows
        waitFor(() -> "3".equals(text(page, R.id.tv_pro_shop_num)));

        // reviews: counts by kind, all of them, then only those with pictures
        page.findViewById(R.id.tv_pro_comment).performClick();
        Activity reviews = Screens.next();
        waitFor(() -> count(reviews, R.id.rv_all_publish_assessment_center_list) == 2);
        assertEquals("好评(1)", text(reviews, R.id.tv_publish_assessment_center_good));
        assertEquals("中评(1)", text(reviews, R.id.tv_publish_assessment_center_medium));
        assertEquals("差评(0)", text(reviews, R.id.tv_publish_assessment_center_difference));
        reviews.findViewById(R.id.tv_publish_assessment_center_img).performClick();
        waitFor(() -> count(reviews, R.id.rv_all_publish_assessment_center_list) == 1);
        RecyclerView list = reviews.findViewById(R.id.rv_all_publish_assessment_center_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(Screens.texts(list).contains("苹果很甜，个头大"));
        assertTrue(Screens.clickText(reviews.getWindow().getDecorView(), "全部"));
        waitFor(() -> count(reviews, R.id.rv_all_publish_assessment_center_list) == 2);

        // poster from the "more" pop
        page.findViewById(R.id.tv_rightBtn).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_more_poster).performClick();
        Activity poster = Screens.next();
        assertEquals("红富士苹果 1kg", text(poster, R.id.tv_poster_name));
        assertEquals("¥10.88", text(poster, R.id.tv_poster_price));

        // store choice for this commodity
        page.findViewById(R.id.tv_pro_store).performClick();
        Intent store = Screens.nextIntent();
        assertEquals(ChooseStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("101-5001", store.getStringExtra("storeCommodityId"));
    }

    @Test
    public void buyNowOrdersTheChosenQuantity() {
        DecorationClickProxy.getInstance().jumpProDetail(app, "101-5001");
        Activity page = Screens.next();
        waitFor(() -> "红富士苹果 1kg".equals(text(page, R.id.tv_pro_name)));
        page.findViewById(R.id.tv_pro_buy_now).performClick();
        View sku = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("立即购买", text(sku, R.id.tv_sku_buy));
        sku.findViewById(R.id.jia_num_btn).performClick();
        assertEquals("2", text(sku, R.id.edit_num_et));
        sku.findViewById(R.id.tv_sku_buy).performClick();
        SettlementActivity settlement = (SettlementActivity) Screens.next();
        waitFor(() -> "¥21.76".equals(text(settlement, R.id.tvRealPayMoney)));
        settlement.findViewById(R.id.tvCommitOrder).performClick();
        Intent pay = Screens.nextIntent();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        ConfirmSuccessBean success = (ConfirmSuccessBean) pay.getSerializableExtra("successBean");
        assertEquals("21.76", server.state.get("orders", "orderNo", success.getOrderNo()).get("orderAmount").getAsString());
    }

    @Test
    public void soldOutCommodityCannotBeBought() {
        DecorationClickProxy.getInstance().jumpProDetail(app, "101-5002");
        Activity page = Screens.next();
        waitFor(() -> "海南香蕉 500g".equals(text(page, R.id.tv_pro_name)));
        assertFalse(page.findViewById(R.id.tv_pro_add_cart).isEnabled());
        assertFalse(page.findViewById(R.id.tv_pro_buy_now).isEnabled());
        assertEquals("商品已售罄", text(page, R.id.tv_pro_add_cart));
    }
}
