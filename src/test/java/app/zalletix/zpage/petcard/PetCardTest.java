/*
 * Follows one stored-value card through its whole life against the stub backend. The card centre
 * is opened from the main screen and a card is bound by number and password. The card then shows
 * in the centre's list with its trades, its money is moved into the balance, and it is unbound.
 * Binding and unbinding are checked in the server's state, where the card's record gains and then
 * loses the customer's id.
 */
package app.zalletix.zpage.petcard;

import static app.zalletix.Screens.clickText;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.settle;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.SpManager;
import app.zalletix.zpage.petcard.dialog.UnbindCardDialog;
import stubserver.BackendServer;

/** A stored-value card is bound, its trades are listed from its row, and its money moves into the balance. */
@RunWith(RobolectricTestRunner.class)
public class PetCardTest {

    /**
     * A fresh stub backend per test, with the card PC8800000001 seeded unbound; its state is read
     * directly.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Starting before sign-in gives the sign-in a server to talk to.
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void bindListTradesAndMoveIntoTheBalance() {
        // the home page keeps the store's channel config (balance switched on), then the centre opens
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The centre is opened only after the home page has saved the store's config, which is why
        // MainActivity is built first.
        waitFor(() -> SpManager.getInstance().getIsOpenBalance());
        PetCardCenterActivity.start(main);
        Intent centreIntent = nextIntent();
        // Built through a controller so the same centre can later be paused and resumed, as when
        // returning from another page.
        ActivityController<PetCardCenterActivity> controller = Robolectric.buildActivity(PetCardCenterActivity.class, centreIntent).setup();
        PetCardCenterActivity centre = controller.get();

        // the bind page's title-bar back closes it
        centre.findViewById(R.id.btn_bind_petcard).performClick();
        // The first bind page is opened only to check its back button; the real bind uses a second
        // one.
        Activity left = next();
        left.findViewById(R.id.ibt_back).performClick();
        // Going back finishes the page.
        assertTrue(left.isFinishing());
        settle(); // the page's click listeners take one click at a time

        centre.findViewById(R.id.btn_bind_petcard).performClick();
        Activity bind = next();
        ((EditText) bind.findViewById(R.id.et_bind_petcard_code)).setText("PC8800000001");
        ((EditText) bind.findViewById(R.id.et_bind_petcard_password)).setText("135790");
        bind.findViewById(R.id.btn_bind_petcard).performClick();
        assertEquals(BindPetCardSuccessActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The server's own record of the card, looked up by card number.
        JsonObject card = server.state.find("petCards", "strCardNo", "PC8800000001");
        // Binding stamps the signed-in customer's id onto the card.
        assertEquals("10001", card.get("customerId").getAsString());

        // back in the centre: the card and its trades
        controller.pause().resume();
        RecyclerView cards = centre.findViewById(R.id.rv_card_list_useful);
        // The bound card shows with its number and its value of 50.00.
        waitFor(() -> texts(cards).contains("卡号 PC8800000001") && texts(cards).contains("¥50.00"));
        cards.getChildAt(0).performClick();
        // The row tap only records the intent, so the trades page is built here from it.
        Activity trades = start(nextIntent());
        assertEquals(CardTradeDetailActivity.class, trades.getClass());
        // The card's trades include its 50.00 deposit.
        waitFor(() -> texts(trades.getWindow().getDecorView()).contains("+50.00"));

        // the whole deposit into the balance
        cards.getChildAt(0).findViewById(R.id.btn_recharge_balance).performClick();
        Intent result = nextIntent();
        assertEquals(PetCardRechargeToBalanceResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page is told the move into the balance succeeded.
        assertTrue(result.getBooleanExtra("result", false));

        // unbinding it asks first
        cards.getChildAt(0).findViewById(R.id.btn_unbind).performClick();
        // Unbinding first asks in a dialog; clickText returns true once "confirm unbind" is found
        // and clicked.
        assertTrue(clickText(dialog(UnbindCardDialog.class).getWindow().getDecorView(), "确定解绑"));
        // The same record object lives in the server's state, so it loses its customer id in place
        // once unbinding is done.
        waitFor(() -> !card.has("customerId"));
    }
}
