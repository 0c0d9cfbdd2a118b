package app.zalletix.zpage.search;

import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import stubserver.BackendServer;

/** J54: "often bought" lists what the customer bought in the store, most bought first; a tap opens the product. */
@RunWith(RobolectricTestRunner.class)
public class CommonShopTest {

    @Before
    public void setUp() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
    }

    @Test
    public void listsBoughtGoodsAndOpensOne() {
        UIHelper.startCommonProduct(RuntimeEnvironment.getApplication());
        Activity often = next();
        RecyclerView list = often.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);

        List<String> first = texts(list.getChildAt(0));
        assertTrue(first.toString(), first.contains("红富士苹果 1kg") && first.contains("买过3次"));
        assertTrue(texts(list.getChildAt(1)).contains("土鸡蛋 10 枚"));

        list.getChildAt(0).performClick();
        Intent details = nextIntent();
        assertTrue(details.getComponent().getClassName().endsWith("ProDetailsActivity"));
        assertEquals("101-5001", String.valueOf(details.getExtras().get("storeCommodityId")));
    }
}
