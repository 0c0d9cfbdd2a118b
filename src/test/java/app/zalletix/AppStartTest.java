/*
 * Robolectric tests of the launch flow of AppStartActivity, each against a fresh BackendServer.
 * Every test first stores preferences through Constants to choose a path: first run, privacy
 * refusal, logged in, forced update or logged out. It then follows the dialogs and intents the app
 * produces, using the Screens helpers. tearDown clears the JVerificationInterface test result so
 * that one test's carrier answer does not carry into the next.
 */
package app.zalletix;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.h5.bean.WebPageBean;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.login.OauthActivity;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import stubserver.BackendServer;

/** Launch (privacy consent, Umeng start, splash ad and countdown, update check and download, routing) and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Its state is changed per test, by logging customers in and editing the version list.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Clears the one-tap result set in the logged-out test.
        JVerificationInterface.setResultForTest(null, null);
    }

    private AppStartActivity launch() {
        // setup runs the activity through its lifecycle up to visible before the test inspects it.
        return Robolectric.buildActivity(AppStartActivity.class).setup().get();
    }

    /** A returning user who agreed before and is still logged in (a token the server issued). */
    private void returningUser(String token) {
        // Starts from the logged-out state, then adds a token, cached user info and the logged-in
        // flag.
        loggedOutUser();
        Constants.cacheToken(token);
        Constants.cacheInfo("{\"customerId\":10001,\"phone\":\"13800138000\"}");
        Constants.cacheLoginStatus(true);
    }

    private void loggedOutUser() {
        // Stores consent as "1", the value the first-run test expects after agreeing, and clears
        // first load so the guide is skipped. Storage write permission is also granted up front.
        Constants.cachePrivacyConfirmInfo("1");
        Constants.cacheIsFirstLoad(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Launches, waits for the ad's skip countdown and returns where the app goes once it has run out. */
    private Intent afterTheAd() {
        // The skip view is fetched once before waiting, so the wait polls that same view.
        View skip = launch().findViewById(R.id.timer);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        return nextIntent();
    }

    /** Clicks the link on the text and returns the address of the web page it opens. */
    private static String linkedPage(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        int start = spanned.toString().indexOf(text);
        // Clicks the first clickable span that overlaps the first occurrence of the text. Text
        // missing from the view gives an index of -1, and the span lookup then fails.
        spanned.getSpans(start, start + text.length(), ClickableSpan.class)[0].onClick(view);
        return ((WebPageBean) nextIntent().getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
    }

    /**
     * Reads WelcomeActivity's private isTime flag by reflection; a reflection failure is rethrown
     * unchecked so the test fails.
     */
    private static boolean quickConnection(WelcomeActivity guide) {
        try {
            Field isTime = WelcomeActivity.class.getDeclaredField("isTime");
            isTime.setAccessible(true);
            return isTime.getBoolean(guide);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void firstRunAgreesAndWalksTheGuideToLogin() {
        launch();
        // each link of the consent text opens the page it names
        TextView consent = dialog().findViewById(R.id.tv_content);
        // Each linkedPage call takes the next started intent, so the two links are checked in
        // turn.
        assertEquals(Constants.USER_DETAIL_INTIMATE, linkedPage(consent, "《隐私政策》"));
        assertEquals(Constants.USER_DETAIL, linkedPage(consent, "《用户协议》"));
        assertTrue(Screens.clickText(dialog().getWindow().getDecorView(), "同意"));
        assertEquals("1", Constants.getPrivacyConfirmInfo());

        WelcomeActivity guide = (WelcomeActivity) next();
        ViewPager pager = guide.findViewById(R.id.banner_welcome_title);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps to the last of the four guide pages.
        pager.setCurrentItem(3);
        // the guide times the connection: a quick one leads to one-tap login, which without a carrier hands on to login
        waitFor(() -> quickConnection(guide));
        // waitFor keeps retrying until clickFirstClickable reports a click.
        waitFor(() -> Screens.clickFirstClickable(pager));
        assertTrue(next() instanceof OauthActivity);
        assertTrue(next() instanceof LoginActivity);
        // Finishing the guide clears the first-load flag.
        assertFalse(Constants.getIsFirstLoad());
    }

    @Test
    public void refusingPrivacyTwiceLeavesTheApp() {
        AppStartActivity start = launch();
        assertTrue(Screens.clickText(dialog().getWindow().getDecorView(), "不同意"));
        // The first refusal opens a second dialog instead of leaving. Only the second refusal
        // finishes the activity and stores "0".
        assertTrue(texts(dialog().getWindow().getDecorView()).toString().contains("才能继续使用"));
        assertTrue(Screens.clickText(dialog().getWindow().getDecorView(), "不同意并退出"));
        assertTrue(start.isFinishing());
        assertEquals("0", Constants.getPrivacyConfirmInfo());
    }

    @Test
    public void loggedInLaunchShowsAdUpdateAndCountdownThenMain() {
        // Logs in the seeded customer on the backend and keeps the token it issues, to compare it
        // later with LoginManager's.
        String token = server.state.login(server.state.find("customers", "phone", "13800138000"));
        returningUser(token);
        // Sets a version on the first entry of the server's version list, which the update dialog
        // then offers.
        server.state.list("versions").get(0).getAsJsonObject().addProperty("standardVersion", "1.2.0");
        AppStartActivity start = launch();

        waitFor(() -> dialog() != null);
        // Umeng started in onCreate and found its ZID library and SDKs of its line: the launch toasts nothing
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("1.2.0版本更新", "立即更新")));
        // Closing the update dialog lets the launch go on to the ad countdown.
        dialog().findViewById(R.id.iv__update_close).performClick();

        View skip = start.findViewById(R.id.timer);
        waitFor(() -> skip.getVisibility() == View.VISIBLE && texts(skip).toString().contains("跳过"));
        // After the skip button shows, the next intent goes to MainActivity and the stored token
        // is unchanged.
        assertEquals("app.zalletix.MainActivity", nextIntent().getComponent().getClassName());
        assertEquals(token, LoginManager.getInstance().getToken());
    }

    @Test
    public void forcedUpdateDownloadsAndHandsThePackageToTheInstaller() {
        returningUser(server.state.login(server.state.find("customers", "phone", "13800138000")));
        JsonObject version = server.state.list("versions").get(0).getAsJsonObject();
        version.addProperty("standardVersion", "1.2.0");
        // The force flag is expected to hide the dialog's close icon.
        version.addProperty("force", true);
        // a file the stand-in serves stands for the package
        version.addProperty("url", server.url() + "img/hongtong-1.2.0.png");
        launch();

        waitFor(() -> dialog() != null);
        assertEquals(View.GONE, dialog().findViewById(R.id.iv__update_close).getVisibility());
        // Tapping update downloads the file and hands it to the installer through a content URI
        // from the update provider. The URI path ends with the package file name.
        dialog().findViewById(R.id.btn_update).performClick();
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("app.eldatix.hongtong.updateProvider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/hongtong.apk"));
    }

    @Test
    public void loggedOutLaunchOffersOneTapOnlyWhereTheCarrierCanVerify() {
        loggedOutUser();
        // With no carrier result, the app routes to LoginActivity with isShow set.
        Intent login = afterTheAd();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isShow", false));

        // Once a carrier result is set, a second launch routes to OauthActivity.
        JVerificationInterface.setResultForTest("one-tap-token", "CM");
        assertEquals(OauthActivity.class.getName(), afterTheAd().getComponent().getClassName());
    }
}
