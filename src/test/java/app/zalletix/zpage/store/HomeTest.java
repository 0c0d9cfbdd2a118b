package app.zalletix.zpage.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.zalletix.AppStartActivity;
import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.dialog.DistributeCouponsSingleDialog;
import app.zalletix.dialog.HomePopDialog;
import app.zalletix.view.customeview.dialog.CityListDialog;
import app.zalletix.zpage.address.AddressLocationActivity;
import app.zalletix.zpage.address.AddressSearchActivity;
import stubserver.BackendServer;

/**
 * The home bar's store name picks another store, its location picks a new place on the map or in the address
 * book and the home follows it to the nearest store of the place's city, its map pick takes its city from the server's
 * list and the map's search, once the launch's privacy terms are agreed, asks AMap's place search;
 * A first visit to the home shows the store's pop-up and the coupon handed out, and seeing them clears them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.start();
        TestBackend.signIn(server);
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
    }

    @Test
    public void storeAndPlaceChosenFromTheHomeBarChangeTheHomeStore() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "鸿通生鲜·西湖店".equals(text(home, R.id.storeName)));

        // the store name: the nearby stores, the one picked comes back to the home
        home.findViewById(R.id.storeLayout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(StoreSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity select = Screens.start(request.intent);
        RecyclerView stores = select.findViewById(R.id.storeRecyclerView);
        waitFor(() -> stores.getAdapter().getItemCount() == 3 && stores.findViewHolderForAdapterPosition(2) != null);
        View binjiang = null;
        for (int i = 0; i < 3; i++) {
            View row = stores.findViewHolderForAdapterPosition(i).itemView;
            if (Screens.texts(row).contains("鸿通生鲜·滨江店")) {
                binjiang = row;
            }
        }
        binjiang.performClick();
        assertTrue(select.isFinishing());
        shadowOf(home).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> "鸿通生鲜·滨江店".equals(text(home, R.id.storeName)));

        // the location: a place picked on the map in Ningbo (AMap names its city by area code), the home matches its store
        home.findViewById(R.id.tv_main_fragment_location).performClick();
        Activity place = Screens.next();
        assertTrue(place instanceof AddressSearchActivity);
        Screens.clickText(place.getWindow().getDecorView(), "地图选点");
        ShadowActivity.IntentForResult map = shadowOf(place).getNextStartedActivityForResult();
        assertEquals(AddressLocationActivity.class.getName(), map.intent.getComponent().getClassName());
        shadowOf(place).receiveResult(map.intent, AddressLocationActivity.RESULT_CODE_ADDRESS, new Intent()
                .putExtra("title", "天一广场").putExtra("lat", 29.87).putExtra("lng", 121.55).putExtra("city", "宁波市").putExtra("cityCode", "0574"));
        waitFor(() -> "鸿通生鲜·鄞州店".equals(text(home, R.id.storeName)));

        // then one of the customer's addresses (in 西湖区): its own city, not the last place's
        home.findViewById(R.id.tv_main_fragment_location).performClick();
        place = Screens.next();
        RecyclerView addresses = place.findViewById(R.id.rv_address_search_my);
        waitFor(() -> addresses.getAdapter().getItemCount() == 1 && addresses.findViewHolderForAdapterPosition(0) != null);
        addresses.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> "鸿通生鲜·西湖店".equals(text(home, R.id.storeName)));
    }

    @Test
    public void mapPickTakesItsCityFromTheServersCityList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_main_fragment_location).performClick();
        Activity place = Screens.next();
        Screens.clickText(place.getWindow().getDecorView(), "地图选点");
        Activity map = Screens.next();
        assertTrue(map instanceof AddressLocationActivity);

        // the city (none located yet) opens the server's cities; the one picked is where the map searches
        Screens.clickable(map.findViewById(R.id.tv_address_search_activity_city)).performClick();
        waitFor(() -> Screens.dialog(CityListDialog.class) != null
                && Screens.withText(Screens.laidOut(Screens.dialog(CityListDialog.class).findViewById(R.id.recy_city_all_change)), "宁波市") != null);
        Screens.clickable(Screens.withText(Screens.dialog(CityListDialog.class).findViewById(R.id.recy_city_all_change), "宁波市")).performClick();
        assertEquals("宁波市", text(map, R.id.tv_address_search_activity_city));
    }

    @Test
    public void mapSearchAsksAMapOnceThePrivacyTermsAreAgreed() {
        Robolectric.buildActivity(AppStartActivity.class).setup();
        assertTrue(Screens.clickText(Screens.dialog().getWindow().getDecorView(), "同意"));
        // the addresses the map's search library connects to (it can't reach them here)
        List<URI> asked = new CopyOnWriteArrayList<>();
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                return before.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            Activity map = Robolectric.buildActivity(AddressLocationActivity.class).setup().get();
            Screens.type(map, R.id.et_address_search_activity_input, "西湖文化广场");
            waitFor(() -> asked.stream().anyMatch(uri -> uri.getHost().endsWith("amap.com") && uri.getPath().equals("/v3/place/text")));
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    @Test
    public void firstHomeVisitShowsThePopUpsAndSeeingThemClearsThem() {
        Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> Screens.dialog(HomePopDialog.class) != null);
        Dialog pop = Screens.dialog(HomePopDialog.class);
        assertTrue(Screens.texts(pop.getWindow().getDecorView()).contains("新人专享好礼"));
        pop.findViewById(R.id.iv_home_pop_close).performClick();

        // then the coupon the store handed out; showing it tells the server it was seen
        waitFor(() -> Screens.dialog(DistributeCouponsSingleDialog.class) != null);
        JsonObject held = server.state.find("customerCoupons", "couponId", "801");
        waitFor(() -> !held.has("unread"));
        Screens.dialog(DistributeCouponsSingleDialog.class).dismiss();

        // a second visit: nothing pops up again
        Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        assertFalse(Screens.dialog(HomePopDialog.class) != null || Screens.dialog(DistributeCouponsSingleDialog.class) != null);
    }
}
