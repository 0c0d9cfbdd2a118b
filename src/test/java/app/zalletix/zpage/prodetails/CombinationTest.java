package app.zalletix.zpage.prodetails;

import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/**
 * J48: a combo link (43) lists the named packages with their price and parts; "add" puts every part into the cart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CombinationTest {

    @Test
    public void comboLinkListsPackagesAndAddsOneToTheCart() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");

        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(43);
        link.setLinkValue("801,802");
        DecorationClickProxy.getInstance().jumpByLinkType(RuntimeEnvironment.getApplication(), link);
        Activity page = Screens.next();
        RecyclerView list = page.findViewById(R.id.rv_combination);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.contains("早餐套餐") && texts.contains("套餐价 ¥26.00") && texts.contains("家常蔬菜套餐"));

        // breakfast package: eggs x1 and apples x1 (2 apples already in the cart)
        list.getChildAt(0).findViewById(R.id.tv_package_add_cart).performClick();
        waitFor(() -> inCart(server, "101-5004") == 1 && inCart(server, "101-5001") == 3);
    }

    private static int inCart(BackendServer server, String storeCommodityId) {
        for (JsonElement element : server.state.list("carts")) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("customerId").getAsLong() == 10001 && storeCommodityId.equals(line.get("storeCommodityId").getAsString())) {
                return line.get("quantity").getAsInt();
            }
        }
        return 0;
    }
}
