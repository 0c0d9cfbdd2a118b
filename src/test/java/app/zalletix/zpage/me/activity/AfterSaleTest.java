package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.type;
import static app.zalletix.Screens.waitFor;
import static app.zalletix.zpage.order.widget.OrderActionsTest.details;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.zalletix.R;
import app.zalletix.Screens;
import app.zalletix.TestBackend;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.integral.IntegralRefundActivity;
import app.zalletix.zpage.order.activity.OrderDetailsBaseActivity;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.widget.ChangeNumEditViewRefund;
import app.zalletix.zpage.zhuli.SupportDetailTest;
import stubserver.BackendServer;

/**
 * Applying for after-sale on a done order's two commodities, the service centre, cancelling the application; an
 * express return sent back with a company from the list; a points order's refund; a boost order's apples paid back as
 * they were paid; a cleared quantity in the goods picker counts as none.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    /** Asks for after-sale in the details, ticking the goods where they are offered; the application with "商品质量问题". */
    private static ApplyAfterSaleActivity apply(OrderDetailsBaseActivity details, int goods) {
        // (the button holds its words before the details arrive: it shows with them)
        View afterSale = details.findViewById(R.id.tv_order_details_after_sale);
        waitFor(() -> afterSale.getVisibility() == View.VISIBLE);
        afterSale.performClick();
        if (goods > 0) {
            // (the request's loading dialog may show and go after it: look among the shown ones)
            Dialog[] shown = new Dialog[1];
            waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                    && d.findViewById(R.id.rv_order_refundable) != null).findFirst().orElse(null)) != null);
            Dialog pick = shown[0];
            RecyclerView rows = pick.findViewById(R.id.rv_order_refundable);
            waitFor(() -> rows.getChildCount() == goods);
            for (int i = 0; i < goods; i++) {
                ((CheckBox) rows.getChildAt(i).findViewById(R.id.ck_after_sale)).setChecked(true);
            }
            pick.findViewById(R.id.tv_order_refundable_next).performClick();
        }
        ApplyAfterSaleActivity apply = (ApplyAfterSaleActivity) next();
        // the reasons come from the server: open them once loaded, pick "商品质量问题"
        waitFor(() -> {
            apply.findViewById(R.id.rl_refund_reason).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing();
        });
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView reasonList = reasons.getContentView().findViewById(R.id.rv_refund_reason);
        waitFor(() -> reasonList.getChildCount() == 4);
        reasonList.getChildAt(1).performClick();
        assertEquals("商品质量问题", text(apply, R.id.tv_refund_name));
        return apply;
    }

    /** Submits the application; the after-sale list the app opens then. */
    private static ServiceCenterActivity submit(ApplyAfterSaleActivity apply) {
        apply.findViewById(R.id.btn_after_sales).performClick();
        // an intent without a component (the photo grid's permission request) may come first
        Intent started;
        do {
            started = nextIntent();
        } while (started.getComponent() == null);
        return (ServiceCenterActivity) Screens.start(started);
    }

    @Test
    public void returnOneCommodityThenCancelTheApplication() {
        OrderDetailsReachActivity details = details(OrderDetailsReachActivity.class, "O20261210001");
        waitFor(() -> "申请售后".equals(text(details, R.id.tv_order_details_after_sale))
                && "已完成".equals(text(details, R.id.tv_order_details_status)));
        // both goods
        ApplyAfterSaleActivity apply = apply(details, 2);
        assertEquals("61.50元", text(apply, R.id.tv_refund_amount));
        ((EditText) apply.findViewById(R.id.et_mark)).setText("米袋破了");
        ServiceCenterActivity center = submit(apply);
        JsonObject refund = server.state.list("refunds").get(0).getAsJsonObject();
        assertEquals("61.50", refund.get("refundFee").getAsString());
        assertEquals(13, server.state.find("orders", "orderNo", "O20261210001").get("orderStatus").getAsInt());
        RecyclerView rows = center.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(texts(rows).toString(), texts(rows).toString().contains("鸿通生鲜·西湖店"));
        // the order's details offer the after-sale record
        OrderDetailsReachActivity again = details(OrderDetailsReachActivity.class, "O20261210001");
        waitFor(() -> again.findViewById(R.id.tv_isSale).getVisibility() == View.VISIBLE);
        assertEquals("查看售后", text(again, R.id.tv_isSale));
        again.findViewById(R.id.tv_isSale).performClick();
        // (both goods: the order's after-sale list)
        Intent record = nextIntent();
        assertEquals(ServiceCenterActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("O20261210001", record.getStringExtra("orderNo"));

        // its details: waiting for the merchant, so it can still be cancelled; the order goes back to done
        rows.getChildAt(0).performClick();
        ReturnedGoodsDetailsStoreActivity back = (ReturnedGoodsDetailsStoreActivity) next();
        waitFor(() -> "等待商家处理".equals(text(back, R.id.tv_refund_status)));
        assertEquals("售后原因：商品质量问题", text(back, R.id.tv_refund_reason));
        assertEquals("问题描述：米袋破了", text(back, R.id.tv_refund_remark));
        back.findViewById(R.id.tv_refund_cancel).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "取消售后".equals(text(back, R.id.tv_refund_status)));
        assertEquals(6, server.state.find("orders", "orderNo", "O20261210001").get("orderStatus").getAsInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h670dp")
    public void aBoostOrdersApplesArePaidBackAsTheyWerePaid() {
        // three apples bought now with the customer's boost that has its helpers: one at the boost's 1.00, two at 10.88
        JsonObject boost = SupportDetailTest.launchBoost(server);
        boost.getAsJsonArray("helpers").add(new JsonObject());
        boost.getAsJsonArray("helpers").add(new JsonObject());
        BuyShopNowModule module = new BuyShopNowModule();
        module.setCommodityId("5001");
        module.setStoreId("101");
        module.setQuantity(3);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConfirmOrderActivity.class).putExtra("buyNowModule", module).putExtra("confirmType", "buyNow")).setup().get();
        waitFor(() -> "¥22.76".equals(text(confirm, R.id.tvTotal)));
        confirm.findViewById(R.id.tvCommit).performClick();
        String orderNo = ((ConfirmSuccessBean) nextIntent().getSerializableExtra("successBean")).getOrderNo();
        // delivered and done
        server.state.get("orders", "orderNo", orderNo).addProperty("orderStatus", 6);

        // the order's goods as they were paid: the boost's apple at 1.00, the other two at the fruit discount's 10.88
        OrderDetailsStoreDeliveryActivity details = details(OrderDetailsStoreDeliveryActivity.class, orderNo);
        RecyclerView goods = details.findViewById(R.id.rv_order_details_items);
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        Screens.laidOut(goods);
        assertEquals(texts(goods).toString(), 2, goods.getChildCount());
        assertTrue(texts(goods).toString(), texts(goods.getChildAt(0)).containsAll(Arrays.asList("¥1.00", "x1")));
        assertTrue(texts(goods).toString(), texts(goods.getChildAt(1)).containsAll(Arrays.asList("¥10.88", "x2")));
        // all three back: 1.00 + 2 x 10.88
        ApplyAfterSaleActivity apply = apply(details, 2);
        assertEquals("22.76元", text(apply, R.id.tv_refund_amount));
        RecyclerView rows = submit(apply).findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(texts(rows).toString(), texts(rows).contains("退款: ¥22.76"));
    }

    @Test
    public void aClearedQuantityInTheGoodsPickerCountsAsNone() {
        OrderDetailsReachActivity details = details(OrderDetailsReachActivity.class, "O20261210001");
        View afterSale = details.findViewById(R.id.tv_order_details_after_sale);
        waitFor(() -> afterSale.getVisibility() == View.VISIBLE);
        afterSale.performClick();
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (rows[0] = d.findViewById(R.id.rv_order_refundable)) != null) && rows[0].getChildCount() == 2);
        ChangeNumEditViewRefund quantity = rows[0].getChildAt(0).findViewById(R.id.et_change_num);
        quantity.getEditNumEt().setText("");
        assertEquals(0, quantity.getCount());
    }

    @Test
    public void expressReturnTakesTheCompanyFromTheList() {
        OrderDetailsExpressActivity details = details(OrderDetailsExpressActivity.class, "O20261208001");
        ServiceCenterActivity center = submit(apply(details, 1));
        // the merchant agrees: the goods go back by express
        server.state.list("refunds").get(0).getAsJsonObject().addProperty("status", 0);
        RecyclerView rows = center.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        ReturnedGoodsDetailsExpressActivity back = (ReturnedGoodsDetailsExpressActivity) next();

        // the express companies, then those the search finds; the one tapped is taken
        RecyclerView companies = back.findViewById(R.id.rv_express_company);
        waitFor(() -> "等待退回商品".equals(text(back, R.id.tv_refund_status)) && companies.getChildCount() == 5);
        type(back, R.id.et_express_search, "中通");
        waitFor(() -> "[中通快递]".equals(texts(companies).toString()));
        companies.getChildAt(0).performClick();
        assertEquals("中通快递", text(back, R.id.tv_express_name));
        type(back, R.id.et_express_no, "ZT7788");
        back.findViewById(R.id.tv_express_submit).performClick();
        waitFor(() -> "等待平台退款".equals(text(back, R.id.tv_refund_status)));
        JsonObject parcel = server.state.list("refunds").get(0).getAsJsonObject().getAsJsonArray("returnExpress").get(0).getAsJsonObject();
        assertEquals("中通快递", parcel.get("expressName").getAsString());
    }

    @Test
    public void pointsOrderRefundOpensTheIntegralRefund() {
        // the shopping bag the customer exchanged for 80 points, to pick up at the store
        String orderNo = "O20261204001";
        OrderDetailsReachActivity details = details(OrderDetailsReachActivity.class, orderNo);
        waitFor(() -> "申请退款".equals(text(details, R.id.tv_order_details_after_sale))
                && details.findViewById(R.id.tv_order_details_after_sale).getVisibility() == View.VISIBLE);
        submit(apply(details, 0));

        // its details offer the refund record, which opens as a points refund
        OrderDetailsReachActivity again = details(OrderDetailsReachActivity.class, orderNo);
        waitFor(() -> again.findViewById(R.id.tv_isSale).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.tv_isSale).performClick();
        IntegralRefundActivity refund = (IntegralRefundActivity) next();
        waitFor(() -> "等待商家处理".equals(text(refund, R.id.tv_refund_status)));
        assertEquals("商家同意后，积分将退回您的账户", text(refund, R.id.tv_refund_hint));
    }
}
