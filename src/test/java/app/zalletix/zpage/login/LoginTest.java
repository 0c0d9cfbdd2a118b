/*
 * Exercises each way into an account against a stub backend: SMS-code and password login on the
 * login page, WeChat login with a first-time phone binding, carrier one-tap login, and
 * registration that binds one of a phone's member cards. Three helpers share the common path.
 * login opens the page with the phone typed and the agreement ticked; smsCode passes the slider
 * captcha and reads the code the server stored; assertLoggedInToMain checks that the main screen
 * was started and that the saved token resolves on the server to the expected phone. Robolectric
 * runs no started activity by itself, so each test builds the next screen from the captured intent
 * and returns results by hand. The one-tap result is reset after every test.
 */
package app.zalletix.zpage.login;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.slide;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.type;
import static app.zalletix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.net.remote.OkHttpClientFactory;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.remote.NetFactory;
import app.zalletix.remote.ServerApi;
import app.eldatix.hongtong.wxapi.WXEntryActivity;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import stubserver.BackendServer;

/**
 * Login (SMS code after the slider captcha, password, WeChat with phone binding), one-tap login and registration
 * with card choice.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800138000";
    /**
     * A new backend per test; no sign-in happens in setUp, so every test begins logged out and
     * logs in itself.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Clears the one-tap result that the carrier test sets, so tests that follow run without
        // it.
        JVerificationInterface.setResultForTest(null, null);
    }

    /** Opens the login page with the phone typed and the agreement ticked. */
    private LoginActivity login(String phone) {
        // isShow true is the same extra the WeChat tests open the login page with.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isShow", true)).setup().get();
        type(login, R.id.et_login_phone, phone);
        // Every login in these tests ticks the agreement box before submitting.
        login.findViewById(R.id.ck_login_activity_check).performClick();
        return login;
    }

    /** Asks for an SMS code through the slider captcha and waits until the server has sent it. */
    private String smsCode(Activity a, int getCodeId, String phone) {
        // The get-code tap brings up the slider captcha; slide(server, 0) answers it through the
        // server.
        a.findViewById(getCodeId).performClick();
        slide(server, 0);
        // Waits for both the stored code and the closed captcha, so the code returned is the one
        // just sent and no dialog remains over the page.
        waitFor(() -> server.state.smsCode(phone) != null && dialog() == null);
        return server.state.smsCode(phone);
    }

    /** The intent of the main screen that the login started. */
    private Intent assertLoggedInToMain(String phone) {
        // The last intent the app started must be the main screen; this is the only check that the
        // login itself succeeded.
        Intent main = nextIntent();
        assertEquals("app.zalletix.MainActivity", main.getComponent().getClassName());
        // The token LoginManager kept must match a server customer with this phone, and the same
        // phone is cached as the account phone.
        JsonObject customer = server.state.customerByToken(LoginManager.getInstance().getToken());
        assertEquals(phone, customer.get("phone").getAsString());
        assertEquals(phone, Constants.getAccountPhone());
        return main;
    }

    @Test
    public void smsCodeLoginAfterSliderCaptcha() {
        LoginActivity login = login(PHONE);
        String code = smsCode(login, R.id.tv_login_get_code, PHONE);
        type(login, R.id.et_login_code, code);
        login.findViewById(R.id.bt_login).performClick();
        assertLoggedInToMain(PHONE);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity login = login(PHONE);
        String code = smsCode(login, R.id.tv_login_get_code, PHONE);
        // Any code but the real one: 000000, or 111111 when the real code happens to be 000000.
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.bt_login).performClick();
        // The error text arrives after the server answers; no activity is started for a refused
        // code.
        waitFor(() -> text(login, R.id.tv_login_err).equals("验证码错误或已失效"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void passwordLoginAndWrongPassword() {
        LoginActivity login = login(PHONE);
        // Switches the page from code mode to password mode.
        login.findViewById(R.id.tv_login_switch).performClick();
        // A password one digit off is refused first, then the correct one logs in on the same
        // page.
        type(login, R.id.et_login_password, "abc12344");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> text(login, R.id.tv_login_err).equals("账号或密码错误"));
        type(login, R.id.et_login_password, "abc12345");
        login.findViewById(R.id.bt_login).performClick();
        assertLoggedInToMain(PHONE);
    }

    /** WeChat's answer to the authorisation (code, openId), delivered as WeChat does: to the app's WXEntryActivity. */
    private static Intent fromWeChat(String code) {
        // Builds the SendAuth response WeChat would return, with an openId derived from the code,
        // so the same code always means the same WeChat account.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.openId = "wx_" + code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The SDK sends the response to this app's package by starting an activity; nextIntent
        // hands back that intent for the test to deliver.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return nextIntent();
    }

    @Test
    public void wechatLoginBindsAPhoneOnceThenLogsIn() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("isShow", true)).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.ck_login_activity_check).performClick();
        // The WeChat button first shows a toast because no WeChat app is installed here; the
        // answer is then injected by hand.
        login.findViewById(R.id.tv_login_wechat).performClick();
        // the served WeChat SDK finds no WeChat app here; once WeChat has authorised, the SDK hands its answer over
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // WXEntryActivity takes WeChat's answer and passes it on by starting the login page again;
        // that intent reaches the live login through newIntent.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("wx-code-1")).setup();
        controller.newIntent(nextIntent());

        // this WeChat has no phone yet: bind one with an SMS code, which logs in
        WXBindPhoneActivity bind = (WXBindPhoneActivity) next();
        assertEquals("该微信未绑定手机号，请先绑定", text(login, R.id.tv_login_err));
        type(bind, R.id.et_bind_phone, PHONE);
        type(bind, R.id.et_bind_code, smsCode(bind, R.id.tv_bind_get_code, PHONE));
        // Binding with the fresh SMS code also logs in.
        bind.findViewById(R.id.bt_bind).performClick();
        assertLoggedInToMain(PHONE);

        // a later WeChat login goes straight in
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        // The same code gives the same openId, which is now bound, so the login goes straight to
        // main without the bind page.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("wx-code-1")).setup();
        again.newIntent(nextIntent());
        assertLoggedInToMain(PHONE);
    }

    @Test
    public void wechatLoginThatFailsForNoNetworkOffersNoBinding() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("isShow", true)).setup();
        // The answer is delivered while the normal service is still in place; only the login
        // request afterwards is redirected.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat("wx-code-2")).setup();
        // WeChat has authorised, but the login request reaches no server
        NetFactory.SERVICE_API = NetFactory.createRetrofit("http://127.0.0.1:1/", OkHttpClientFactory.defaultClient).create(ServerApi.class);
        controller.newIntent(nextIntent());
        // Some error text appears, and neither main nor the bind page is started.
        waitFor(() -> !text(controller.get(), R.id.tv_login_err).isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void oneTapLoginWithTheCarrierToken() {
        // One-tap returns a fixed token and carrier code, and the server maps that token to a
        // phone, so building OauthActivity logs in as that phone.
        JVerificationInterface.setResultForTest("one-tap-token", "CM");
        server.state.oneTapPhone("one-tap-token", "13700137000");
        // as OauthActivity.start(activity) opens it (no extras)
        Robolectric.buildActivity(OauthActivity.class).setup();
        assertLoggedInToMain("13700137000");
    }

    @Test
    public void registerChoosesOneOfTwoMemberCards() {
        // A second member card for the registering phone, worth 80 points, beside the card already
        // on the server.
        JsonObject card = new JsonObject();
        card.addProperty("cardNo", "MH0000003");
        card.addProperty("mobile", "13900139000");
        card.addProperty("integral", "80");
        server.state.list("memberCards").add(card);
        // the chosen card's 80 points are the new account's; the other card (35) adds its own; each adds once: the me
        // tab shows the points after each of these registrations
        int[] cardChosen = {1, 0, 1};
        // Traced: the first pass picks position 1, the 80-point card, so 80 shows; the second
        // picks position 0, adding the other card's 35 for 115; the third picks position 1 again,
        // which was already added, so 115 stays.
        String[] points = {"80", "115", "115"};
        for (int time = 0; time < 3; time++) {
            registerWithCard(cardChosen[time]);
            // Builds main from the login's intent so its me tab can be opened.
            Activity main = Screens.start(assertLoggedInToMain("13900139000"));
            main.findViewById(R.id.tab_me).performClick();
            // Copied into a local so the lambda captures an effectively final value.
            String shown = points[time];
            waitFor(() -> shown.equals(text(main, R.id.tv_me_integral)));
        }
    }

    @Test
    public void aCorrectedNumberRegistersWithoutTheFirstNumbersCard() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("phone", "13900139000")).setup().get();
        // The first code goes to the phone the page opened with.
        smsCode(register, R.id.tv_register_activity_getMsgCode, "13900139000");
        // the code went to a wrong number: after the countdown the number is corrected and its own code asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(register, R.id.et_register_activity_phone, "13600136000");
        type(register, R.id.et_register_activity_msgCode, smsCode(register, R.id.tv_register_activity_getMsgCode, "13600136000"));
        register.findViewById(R.id.ck_login_activity_check).performClick();
        register.findViewById(R.id.bt_register_activity_next).performClick();
        // Main starts at once for the corrected phone; no card picker is started in between.
        assertLoggedInToMain("13600136000");
    }

    /** Registers 13900139000 with an SMS code, choosing the phone's member card at this place of the list. */
    private void registerWithCard(int position) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("phone", "13900139000")).setup().get();
        type(register, R.id.et_register_activity_msgCode, smsCode(register, R.id.tv_register_activity_getMsgCode, "13900139000"));
        register.findViewById(R.id.ck_login_activity_check).performClick();
        // The next button's tag is set asynchronously, and the test taps next only after it is
        // set.
        waitFor(() -> register.findViewById(R.id.bt_register_activity_next).getTag() != null);
        register.findViewById(R.id.bt_register_activity_next).performClick();

        // Next starts the card picker for a result; the picker is built from that intent and shows
        // two cards for this phone.
        Intent pick = nextIntent();
        VipCardBindActivity cards = Robolectric.buildActivity(VipCardBindActivity.class, pick).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_card_list);
        waitFor(() -> list.getChildCount() == 2);
        // position selects which card is bound: 0 or 1 in the list's order.
        list.getChildAt(position).performClick();
        cards.findViewById(R.id.bt_card_bind).performClick();
        // The picker's result goes back to the register page, which then starts main.
        shadowOf(register).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }
}
