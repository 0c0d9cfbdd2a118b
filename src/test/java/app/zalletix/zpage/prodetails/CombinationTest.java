package app.zalletix.zpage.prodetails;

import static app.zalletix.Screens.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/**
 * A combo link (43) lists the named packages with their price and parts; "add" puts the package into the cart,
 * where it shows as one combo, and checkout prices it as the cart does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CombinationTest {

    @Test
    public void comboLinkListsPackagesAndAddsOneToTheCart() {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
        Constants.cacheStoreId("101");
        server.state.find("carts", "itemId", "c1").addProperty("quantity", 3);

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
        // every part of a package shows in its row
        assertTrue(texts.toString(), texts.contains("土鸡蛋 10 枚") && texts.contains("红富士苹果 1kg"));

        // breakfast package: eggs x1 and apples x1 go in as one set of the package, beside the 3 apples already there
        list.getChildAt(0).findViewById(R.id.tv_package_add_cart).performClick();
        waitFor(() -> sets(server, "101-5004") == 1 && sets(server, "101-5001") == 1);

        // the cart tab shows the package as one combo
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "鸿通生鲜·西湖店".equals(((TextView) main.findViewById(R.id.storeName)).getText().toString()));
        main.findViewById(R.id.tab_cart).performClick();
        waitFor(() -> main.findViewById(R.id.recyclerview) != null && Screens.texts(laidOut(main.findViewById(R.id.recyclerview))).contains("早餐套餐"));
        List<String> cart = Screens.texts(main.findViewById(R.id.recyclerview));
        assertTrue(cart.toString(), cart.subList(cart.indexOf("早餐套餐"), cart.size()).containsAll(Arrays.asList("土鸡蛋 10 枚", "红富士苹果 1kg", "¥26.00")));
        // the 3 apples (at the fruit discount's 10.88) and the package
        assertTrue(Screens.texts(main.findViewById(R.id.settle_container)).toString().contains("58.64"));

        // checkout and the order it places price the package as the cart does, less the 满 50 减 10 coupon
        main.findViewById(R.id.tv_settle).performClick();
        Activity settlement = Screens.next();
        waitFor(() -> "¥48.64".equals(((TextView) settlement.findViewById(R.id.tvRealPayMoney)).getText().toString()));
        settlement.findViewById(R.id.tvCommitOrder).performClick();
        ConfirmSuccessBean order = (ConfirmSuccessBean) Screens.nextIntent().getSerializableExtra("successBean");
        assertEquals("48.64", server.state.get("orders", "orderNo", order.getOrderNo()).get("orderAmount").getAsString());
    }

    /** The sets of the breakfast package (801) that the customer's cart holds of a commodity. */
    private static int sets(BackendServer server, String storeCommodityId) {
        for (JsonElement element : server.state.list("carts")) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("customerId").getAsLong() == 10001 && storeCommodityId.equals(line.get("storeCommodityId").getAsString())
                    && line.has("combinationId") && "801".equals(line.get("combinationId").getAsString())) {
                return line.get("combinationQuantity").getAsInt();
            }
        }
        return 0;
    }
}
