package app.zalletix.xiaonengchat;

import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/**
 * J51: "customer service" on the product page fetches the store's chat template and keeps it for the chat.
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
}
