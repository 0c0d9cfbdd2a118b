/*
 * Shows the result page after an invoice application is submitted, choosing titles, hint text,
 * icon and visible actions from a success flag. Callers launch it through start, which packs the
 * flag and the order number into the intent. initView reads them back and configures the views.
 * Each button click records an analytics event through BPSDK and closes the page. The details
 * button opens the invoice detail for the stored order number; the other two post event code 7 on
 * AppEventBus.
 */
package app.zalletix.zpage.invoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.center.ShopPriceCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.zpage.confirmorder.ConfirmHelp;
import app.eldatix.hongtong.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BPSDK;

public class InvoiceSuccessActivity extends BaseActivity {
    /**
     * Extra keys shared by start and initView. They are static but not final, so reassigning them
     * would break the pairing.
     */
    public static String ORDER_NO = "orderNo";
    public static String IS_SUCCESS = "isSuccess";
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(app.zalletix.R.id.tvContent)
    TextView tvContent;
    @BindView(app.zalletix.R.id.tvHint)
    TextView tvHint;
    @BindView(app.zalletix.R.id.tvGo)
    TextView tvGo;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(app.zalletix.R.id.tv_call)
    TextView tv_call;
    /**
     * Filled from the intent in initView and used only when tvDetails is clicked.
     */
    private String orderNo;

    public static void start(Context context, boolean isSuccess, String orderNo) {
        Intent intent = new Intent(context, InvoiceSuccessActivity.class);
        intent.putExtra(IS_SUCCESS, isSuccess);
        intent.putExtra(ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, app.zalletix.R.layout.activity_success_invoice, app.zalletix.R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to false, so the page then shows the failure layout.
        boolean isSuccess = getIntent().getBooleanExtra(IS_SUCCESS, false);
        orderNo = getIntent().getStringExtra(ORDER_NO);
        tv_title.setText(isSuccess ? "提交成功" : "提交失败");
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvContent.setText(isSuccess ? "提交成功" : "提交失败");
        tvHint.setText(isSuccess ? "电子发票24小时内开出" : "提交失败了，重新申请一下吧～");
        // Success shows the constraint group and hides tvGo; failure does the reverse. Only one
        // set of follow-up actions is on screen.
        constraint.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        tvGo.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        // The chosen icon goes above the text. setCompoundDrawables draws a drawable only if its
        // bounds are already set, so this relies on getDrawable returning one with bounds.
        tvContent.setCompoundDrawables(null, isSuccess ? ShopPriceCenter.getInstance().getDrawable(this, app.zalletix.R.drawable.img_successful_lucencybg) : ShopPriceCenter.getInstance().getDrawable(this, app.zalletix.R.drawable.img_fail_lucencybg), null, null);
        //电子发票需要添加可以点击拨打的客服电话
        tv_call.setVisibility(View.VISIBLE);
        tv_call.setOnClickListener(v -> {
            // Tapping the call view opens ConfirmHelp's hint dialog with a fixed number string.
            ConfirmHelp.getInstance().showHintDialog("4000000000", this);
        });
    }

    @OnClick({app.zalletix.R.id.tvReload, app.zalletix.R.id.tvGo, app.zalletix.R.id.tvDetails})
    public void onClick(View view) {
        switch (view.getId()) {
            case app.zalletix.R.id.tvDetails:
                // Passes the saved order number and true to the detail page. finish then removes
                // this page from the back stack.
                InvoiceDetailActivity.start(this, orderNo, true);
                BPSDK.getInstance().track(this, "submit_success_detail_click");
                finish();
                break;
            // tvReload and tvGo do the same work, posting 7 and closing. They differ only in the
            // tracked event name.
            case app.zalletix.R.id.tvReload:
                BPSDK.getInstance().track(this, "submit_success_record_click");
                AppEventBus.getInstance().post(7);
                finish();
                break;
            case app.zalletix.R.id.tvGo:
                BPSDK.getInstance().track(this, "submit_success_return_click");
                AppEventBus.getInstance().post(7);
                finish();
                break;
        }
    }
}
