package app.zalletix.dialog;

import static app.zalletix.Screens.clickable;
import static app.zalletix.Screens.laidOut;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static app.zalletix.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.zalletix.zpage.coupon.buy.CouponPackagePosterDialog;
import app.zalletix.zpage.pay.PaySuccessActivity;
import app.zalletix.zpage.store.StoreActivity;
import stubserver.BackendServer;

/**
 * Sharing an order from the pay result page offers WeChat in the share sheet, which closes once chosen; a decorated
 * page (link 8) whose extend sets share texts shows its content and its share icon, which opens the sheet and tells the
 * server the customer shared; the sheet's 生成海报 shows the page's poster; a store page's menu 分享 opens the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void shareAnOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra(PaySuccessActivity.PAY_SUCCESS_ORDER_NO, "O20261210001");
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> withText(root, "去分享") != null);
        clickable(withText(root, "去分享")).performClick();

        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(sheet::isShowing);
        assertEquals(Collections.singletonList("微信"), texts(laidOut(sheet.getContentView()).findViewById(R.id.rv_share)));
        withText(sheet.getContentView(), "微信").performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void shareADecoratedPage() {
        Constants.cacheStoreId("101");
        // page 3200 without its share picture: the extend sets the share text only
        server.state.find("decorations", "pageId", "3200").addProperty("extend", "{\"shareContent\":\"夏日水果节，鲜果低至 8.5 折\"}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(8);
        link.setLinkValue("3200");
        DecorationClickProxy.getInstance().jumpByLinkType(home, link);

        DecorationSecondActivity page = (DecorationSecondActivity) Screens.next();
        // page 3200: its title, its two modules (banner, navigation) and, as its extend sets a share text, the share icon
        RecyclerView modules = page.findViewById(R.id.decorationRecyclerView);
        View share = page.findViewById(R.id.iv_share);
        waitFor(() -> "夏日水果节".equals(page.getTitleText()) && modules.getAdapter() != null
                && modules.getAdapter().getItemCount() == 2 && modules.getHeight() > 0);
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        waitFor(() -> server.state.list("userShares").size() == 1);

        // no share picture: the poster shows with the app's cover and the page's share text
        View sheet = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        withText(sheet, "生成海报").performClick();
        waitFor(() -> Screens.dialog(CouponPackagePosterDialog.class) != null);
        assertEquals("夏日水果节，鲜果低至 8.5 折", Screens.text(Screens.dialog(CouponPackagePosterDialog.class).getWindow().getDecorView(), R.id.content));
    }

    @Test
    public void shareAStore() {
        // a followed store's page, as the favourites open it; its menu's 分享 opens the share sheet
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeId", "201");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        waitFor(() -> "鸿通生鲜·鄞州店".equals(Screens.text(store, R.id.tv_storename)));
        store.findViewById(R.id.iv_setting).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(menu.getContentView(), "分享").performClick();

        // the sheet of the share engines (WeChat is not installed here)
        waitFor(() -> Screens.dialog() != null && texts(Screens.dialog().getWindow().getDecorView()).containsAll(Arrays.asList("二维码", "复制链接")));
        assertFalse(menu.isShowing());
    }
}
