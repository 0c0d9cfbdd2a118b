package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.waitFor;
import static app.zalletix.TestBackend.customer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chinaums.pppay.unify.UnifyPayPlugin;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import stubserver.BackendServer;

/**
 * A member opens platinum membership with points (a card that costs more points than held is refused), and
 * link 4 then opens the platinum page with the new expiry; a month card paid with WeChat opens it for 30 days and a
 * renewal from the platinum page adds 30 more; an activation code opens it too, with the new expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCardTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @After
    public void tearDown() {
        UnifyPayPlugin.setPayResultForTest(null);
    }

    /** Link 4 (renew), as the decorated pages follow it. */
    private static Activity renewLink() {
        DecorationEntity.DecorationDetail link = new DecorationEntity.DecorationDetail();
        link.setLinkType(4);
        DecorationClickProxy.getInstance().jumpByLinkType(Robolectric.buildActivity(Activity.class).setup().get(), link);
        return start(nextIntent());
    }

    /** Buys the month card (the first, chosen at first) on the page with WeChat, paid in the payment app. */
    private static void buyMonthCardWithWechat(RiseCardActivity page) {
        waitFor(() -> "¥15.00".equals(text(page, R.id.tv_price)));
        UnifyPayPlugin.setPayResultForTest(UnifyPayPlugin.RESULT_SUCCESS);
        // the toast of this purchase, not of one before
        ShadowToast.reset();
        page.findViewById(R.id.ll_fragment_rise_card_pay).performClick();
        waitFor(() -> "开通成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitFor(page::isFinishing);
    }

    @Test
    public void monthCardPaidWithWechatThenRenewed() {
        RiseCardActivity page = Robolectric.buildActivity(RiseCardActivity.class).setup().get();
        assertEquals("普通会员", text(page, R.id.tvMemberType));
        LocalDate before = LocalDate.now();
        buyMonthCardWithWechat(page);
        Activity platinum = renewLink();
        assertEquals(PlatinumActivity.class, platinum.getClass());
        // 30 days from the day it was paid on (the next one if midnight passed meanwhile)
        String shown = text(platinum, R.id.tv_activity_platinum_time);
        assertEquals("到期时间:  ", shown.substring(0, 7));
        LocalDate expiry = LocalDate.parse(shown.substring(7, 17));
        assertTrue(expiry.equals(before.plusDays(30)) || expiry.equals(LocalDate.now().plusDays(30)));

        // 续费 on the platinum page: another month card from the expiry on
        platinum.findViewById(R.id.bt_activity_platinum_renewal).performClick();
        buyMonthCardWithWechat((RiseCardActivity) start(nextIntent()));
        assertEquals("到期时间:  " + expiry.plusDays(30), text(renewLink(), R.id.tv_activity_platinum_time).substring(0, 17));
    }

    @Test
    public void openPlatinumWithPoints() {
        // link 3 opens this page for an ordinary member (vip type 1)
        RiseCardActivity page = Robolectric.buildActivity(RiseCardActivity.class).setup().get();
        waitFor(() -> "¥15.00".equals(text(page, R.id.tv_price)) && "我的积分：120".equals(text(page, R.id.tv_myIntegral)));
        assertEquals("普通会员", text(page, R.id.tvMemberType));
        page.findViewById(R.id.cb_integral).performClick();
        // ButterKnife takes one click per frame
        shadowOf(Looper.getMainLooper()).idle();

        // the year card needs 1000 points: refused, nothing changes
        RecyclerView cards = page.findViewById(R.id.cardTypeRecyclerView);
        cards.getChildAt(1).performClick();
        assertEquals("需要1000积分", text(page, R.id.tv_needIntegral));
        page.findViewById(R.id.btn_integralPay).performClick();
        waitFor(() -> "积分不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, customer(server).getAsJsonObject("vipType").get("vipType").getAsInt());

        // the month card (100 points) opens it
        cards.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_integralPay).performClick();
        waitFor(() -> "开通成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, customer(server).getAsJsonObject("vipType").get("vipType").getAsInt());
        assertEquals(20, customer(server).get("integral").getAsInt());
        waitFor(page::isFinishing);

        // link 4 (renew) now opens the platinum page, with the expiry the server gave
        Activity platinum = renewLink();
        assertEquals(PlatinumActivity.class, platinum.getClass());
        assertEquals("到期时间:  " + customer(server).get("vipExpireTime").getAsString(),
                ((TextView) platinum.findViewById(R.id.tv_activity_platinum_time)).getText().toString());
    }

    @Test
    public void activationCodeOpensPlatinum() {
        ActivateCodeActivity page = Robolectric.buildActivity(ActivateCodeActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et__account)).setText("VIP20240001");
        ((EditText) page.findViewById(R.id.et_activecode)).setText("HT8K2M");
        page.findViewById(R.id.btn_ok).performClick();
        Activity platinum = start(nextIntent());
        assertEquals(PlatinumActivity.class, platinum.getClass());
        assertEquals(2, customer(server).getAsJsonObject("vipType").get("vipType").getAsInt());
        // the cached customer took the new expiry before the page opened
        assertEquals("到期时间:  " + customer(server).get("vipExpireTime").getAsString(),
                ((TextView) platinum.findViewById(R.id.tv_activity_platinum_time)).getText().toString());

        // the code is used up
        page.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "激活码已使用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
