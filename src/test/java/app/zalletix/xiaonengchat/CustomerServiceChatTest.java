package app.zalletix.xiaonengchat;

import static org.junit.Assert.assertEquals;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import stubserver.BackendServer;

/**
 * J51: "customer service" on the product page fetches the store's chat template and opens the chat with it, as far
 * as the chat stand-in goes (it can't reach a chat server and says so).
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
        assertEquals("kf_9001_S101", GlobalUtilFactory.getGlobalUtil().templateId);
        waitFor(() -> "客服连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
