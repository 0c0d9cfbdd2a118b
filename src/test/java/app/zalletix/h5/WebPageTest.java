/*
 * Robolectric tests of the app's H5 page: before each test the backend is started and the seed
 * customer signed in, then the page is opened from a settings row or a home tab's banner. The
 * JavaScript interfaces registered on the WebView are fetched from its shadow and called directly,
 * as the page's script would call them. Results are read from the shadow's last loaded URL, the
 * title view and the dialog a call opens, with waitFor polling until the asynchronous UI has
 * caught up.
 */
package app.zalletix.h5;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.h5.presenter.AndroidClickJsHandler;
import app.zalletix.h5.presenter.WebSourceJsHandler;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.me.activity.CommonSettingActivity;
import stubserver.BackendServer;

/**
 * The user agreement opens in the H5 page, which loads its URL and takes its title from the page's JS bridge; the
 * 趣生活 tab's banner (link 2) opens its H5 page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() {
        // start must come before signIn, since signIn reads and logs in against the state of the
        // server that start points the app at.
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void agreementPageLoadsAndTakesItsTitleFromTheBridge() {
        CommonSettingActivity settings = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_userpro).performClick();
        // The click only sends an intent; start(nextIntent()) brings up the activity that intent
        // names, which is the page checked below.
        QQWWebViewActivity page = (QQWWebViewActivity) start(nextIntent());
        WebView webView = page.findViewById(R.id.webview);
        assertEquals(Constants.USER_DETAIL, shadowOf(webView).getLastLoadedUrl());

        // the page answers the title script through window.local_obj
        WebSourceJsHandler bridge = (WebSourceJsHandler) shadowOf(webView).getJavascriptInterface("local_obj");
        // The title update is not read at once but polled, so it can arrive after this call
        // returns.
        bridge.showSource(1, "用户服务协议");
        waitFor(() -> "用户服务协议".equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void pageAskingToCallFromTheBridgeThreadOffersTheNumber() throws InterruptedException {
        CommonSettingActivity settings = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_userpro).performClick();
        QQWWebViewActivity page = (QQWWebViewActivity) start(nextIntent());
        AndroidClickJsHandler bridge = (AndroidClickJsHandler) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("android");

        // the page's calls arrive on the WebView's own bridge thread
        Throwable[] thrown = new Throwable[1];
        // A new thread is used so that the call does not run on the main looper.
        Thread call = new Thread(() -> bridge.clickOnAndroid(2, "4001234567"));
        // Any exception on that thread lands in thrown, and join waits for the thread to finish,
        // so assertNull sees a failure that the test thread would otherwise never notice.
        call.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        call.start();
        call.join();
        assertNull(thrown[0]);
        waitFor(() -> Screens.dialog(HintDialog.class) != null);
        // The hint dialog's title carries the same number the bridge was given.
        assertEquals("4001234567", ((TextView) Screens.dialog(HintDialog.class).findViewById(R.id.tv_hint_title)).getText().toString());
    }

    @Test
    public void lifeTabsBannerOpensItsH5Page() {
        // lastTabCurrent is static and outlives each test in this JVM, so it is set here to start
        // MainActivity on the home tab.
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.tab_fifth).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tab_fifth).performClick();
        // The fifth tab's fragment is looked up by the tag tab4.
        RecyclerView page = main.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(R.id.decorationRecyclerView);
        // findViewHolderForAdapterPosition(0) stays null until the list has laid out its single
        // banner row, hence its place in the wait.
        waitFor(() -> page.getAdapter() != null && page.getAdapter().getItemCount() == 1 && page.findViewHolderForAdapterPosition(0) != null);
        Screens.clickable(Screens.find(page.findViewHolderForAdapterPosition(0).itemView, ImageView.class)).performClick();
        QQWWebViewActivity h5 = (QQWWebViewActivity) start(nextIntent());
        assertEquals("https://nb-h5.shop.example/life.html", shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
