package app.zalletix.xiaonengchat;

import static app.zalletix.Screens.text;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import stubserver.BackendServer;

/**
 * "customer service" on the product page fetches the store's chat template and keeps it for the chat; the home
 * keeps its store's template, so a "contact the store" link (31) opens the chat (whose server is out of reach here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CustomerServiceChatTest {

    @Test
    public void productPageServiceOpensTheStoresChat() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        Constants.cacheStoreNo("S101");

        DecorationClickProxy.getInstance().jumpProDetail(RuntimeEnvironment.getApplication(), "101-5001");
        Activity page = Screens.next();
        waitFor(() -> "红富士苹果 1kg".equals(((TextView) page.findViewById(R.id.tv_pro_name)).getText().toString()));
        page.findViewById(R.id.tv_pro_service).performClick();

        waitFor(() -> "kf_9001_S101".equals(Constants.getPlatFormId()));
    }

    @Test
    public void contactLinkOnTheHomeOpensTheStoresChat() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "鸿通生鲜·西湖店".equals(text(home, R.id.storeName)) && "kf_9001_S101".equals(Constants.getPlatFormId()));

        // the chat SDK is handed the store's template
        GlobalUtilFactory.getGlobalUtil().templateId = null;
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(31);
        link.setLinkValue("");
        DecorationClickProxy.getInstance().jumpByLinkType(home, link);
        waitFor(() -> "kf_9001_S101".equals(GlobalUtilFactory.getGlobalUtil().templateId));
    }
}
