/*
 * Covers two address flows against the signed-in backend. Adding: the profile row opens the book
 * with one address, the build page is filled in, and the map page's result is delivered by hand.
 * After saving, the server's record is checked and the build page's result is passed back so the
 * book lists two. Picking: a ConfirmSubmitModule for cart line c1, delivery type 2 and store 101
 * opens checkout; its 切换地址 opens the book, and tapping the only address returns it.
 */
package app.zalletix.zpage.address;

import static app.zalletix.Screens.clickText;
import static app.zalletix.Screens.laidOut;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.zpage.me.activity.PersonInfoActivity;
import app.zalletix.zpage.settlement.SettlementActivity;
import stubserver.BackendServer;

/**
 * The address book lists the customer's addresses; a new one, placed on the map, is saved and listed; checkout's
 * 切换地址 picks one of them.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * Kept so the test can read the saved address from the server's state.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void addAnAddress() {
        // the profile page's address row
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        profile.findViewById(R.id.tv_personal_details_activity_address).performClick();
        AddressManagementActivity book = (AddressManagementActivity) next();
        RecyclerView list = book.findViewById(R.id.rv_address_management);
        // The book starts with one address, the one named 小鸿; the text is read from laid-out rows
        // so it is on screen.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && texts(laidOut(list)).contains("小鸿"));

        book.findViewById(R.id.tv_address_management_add).performClick();
        // Kept so the build page's result can later be handed to the book with the same intent
        // that started it.
        Intent buildIntent = nextIntent();
        BuildAddressActivity build = (BuildAddressActivity) start(buildIntent);
        ((EditText) build.findViewById(R.id.et_build_address_activity_name)).setText("小通");
        ((EditText) build.findViewById(R.id.et_build_address_activity_phone)).setText("13900139000");
        ((EditText) build.findViewById(R.id.et_build_address_activity_address)).setText("2 单元 302");
        // the point picked on the map page
        build.findViewById(R.id.tv_build_address_activity_dis).performClick();
        Intent mapIntent = nextIntent();
        assertEquals(AddressLocationActivity.class.getName(), mapIntent.getComponent().getClassName());
        // The map page is never run; receiveResult hands the build page the result code and extras
        // (title, coordinates, province, city, district) that its onActivityResult reads as the
        // picked point.
        shadowOf(build).receiveResult(mapIntent, AddressLocationActivity.RESULT_CODE_ADDRESS, new Intent()
                .putExtra("title", "学院路 50 号").putExtra("lat", 30.27).putExtra("lng", 120.12)
                .putExtra("province", "浙江省").putExtra("city", "杭州市").putExtra("district", "西湖区"));
        // the user's next tap comes a moment later (the page takes one tap at a time)
        settle();
        build.findViewById(R.id.bt_address_list_activity_add).performClick();

        waitFor(build::isFinishing);
        // The record is found by the typed name; area holds the map title and houseNumber the
        // typed detail, so all three inputs are checked.
        JsonObject saved = server.state.find("addresses", "name", "小通");
        assertEquals("13900139000", saved.get("mobile").getAsString());
        assertEquals("学院路 50 号", saved.get("area").getAsString());
        assertEquals("2 单元 302", saved.get("houseNumber").getAsString());

        ShadowActivity shadowBuild = shadowOf(build);
        // Passing the build page's own result code and intent to the book, for the intent that
        // opened it, stands for the return from that page; the book then reloads and lists two
        // addresses.
        shadowOf(book).receiveResult(buildIntent, shadowBuild.getResultCode(), shadowBuild.getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 2 && texts(laidOut(list)).contains("小通"));
    }

    @Test
    public void checkoutPicksAnAddress() {
        ConfirmSubmitModule module = new ConfirmSubmitModule();
        // Copied into an ArrayList because Collections.singletonList is immutable.
        module.setItemIds(new ArrayList<>(Collections.singletonList("c1")));
        module.setDeliveryType(2);
        module.setStoreId("101");
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        SettlementActivity.Companion.startSettlementPager(cart, module, false);
        SettlementActivity settlement = (SettlementActivity) next();
        // clickText returns false until 切换地址 is laid out, so the wait retries until checkout has
        // loaded and the tap has been made.
        waitFor(() -> clickText(laidOut(settlement.getWindow().getDecorView()), "切换地址"));

        Intent pick = nextIntent();
        AddressManagementActivity book = (AddressManagementActivity) start(pick);
        RecyclerView list = book.findViewById(R.id.rv_address_management);
        waitFor(() -> laidOut(list) != null && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        waitFor(book::isFinishing);
        // The picked address comes back to checkout as extras: its deliveryId A1 and its storeId
        // 101.
        assertEquals("A1", shadowOf(book).getResultIntent().getStringExtra("deliveryId"));
        assertEquals("101", shadowOf(book).getResultIntent().getStringExtra("storeId"));
    }
}
