/*
 * Shows the user's commission figures and links to the detail screens. initData creates the
 * presenter and requests the figures. showCommissionInfo fills the totals, today's amounts and the
 * withdrawal amounts, ends a pull-to-refresh, and keeps the bean so later taps can read the
 * order-closing interval. initView wires the detail links, the withdraw button, and six tip
 * labels, each of which opens the tip dialog with its own type number. It also wires
 * pull-to-refresh and a closable notice.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CommissionBean;
import app.zalletix.view.customeview.dialog.CommissionTipDialog;
import app.zalletix.zpage.commission.contact.CommissionContact;
import app.zalletix.zpage.commission.presenter.CommissionPresenter;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 佣金页（总佣金、我的销售额、可提现佣金，默认请求后台接口；</p>
 * 当班长进入页面并且未关闭提示时，展示班长升级提示
 */

public class MyCommissionActivity extends BaseActivity implements CommissionContact.View {

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipe_refresh;
    @BindView(R.id.tv_total_com)
    TextView tvTotalCom;
    @BindView(R.id.tv_today_com)
    TextView tvTodayCom;
    @BindView(R.id.rl_detail_com)
    RelativeLayout rlDetailCom;
    @BindView(R.id.tv_total_sale)
    TextView tvTotalSale;
    @BindView(R.id.tv_today_sale)
    TextView tvTodaySale;
    @BindView(R.id.rl_detail_sale)
    RelativeLayout rlDetailSale;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_total_withdraw)
    TextView tvTotalWithdraw;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tv_ing_withdraw)
    TextView tvIngWithdraw;
    @BindView(R.id.tv_unsettle_withdraw)
    TextView tvUnsettleWithdraw;

    @BindView(R.id.tv_tip_allwithdraw)
    TextView tv_tip_allwithdraw;
    @BindView(R.id.tv_tip_canWithdraw)
    TextView tv_tip_canWithdraw;
    @BindView(R.id.tv_tip_ingWithdraw)
    TextView tv_tip_ingWithdraw;
    @BindView(R.id.tv_tip_un)
    TextView tv_tip_un;
    @BindView(R.id.tv_tip_commission)
    TextView tv_tip_commission;
    @BindView(R.id.tv_tip_sale)
    TextView tv_tip_sale;

    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.iv_close_tip)
    ImageView iv_close_tip;
    /**
     * Created in initData. Until then, the refresh listener does nothing.
     */
    private CommissionPresenter commissionPresenter;
    /**
     * The last data shown. It is null until the first reply arrives.
     */
    private CommissionBean commissionBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCommissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_commission_new, R.layout.title_default);

    }


    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("我的佣金");
        // The notice is shown only when the user info reports isHead and the stored close flag is
        // false.
        boolean canAlert = LoginManager.getInstance().getUserInfo().isHead() && !SpManager.getInstance().getHasCloseLeader();
        rl_tip.setVisibility(canAlert ? View.VISIBLE : View.GONE);
        rlDetailCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommissionDetailActivity.start(MyCommissionActivity.this);
            }
        });
        rlDetailSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaleDetailActivity.start(MyCommissionActivity.this);
            }
        });
        // Inside these lambdas, this is the activity itself, so no qualified this is needed as it
        // is in the anonymous classes.
        tv_tip_allwithdraw.setOnClickListener((view)->{
            DialogUtils.getInstance().getCommissTipDialog(this , 1).show();
        });
        tv_tip_canWithdraw.setOnClickListener(view -> {
            DialogUtils.getInstance().getCommissTipDialog(this , 2).show();
        });
        tv_tip_ingWithdraw.setOnClickListener(view -> {
            DialogUtils.getInstance().getCommissTipDialog(this , 3).show();
        });
        tv_tip_un.setOnClickListener(view -> {
            CommissionTipDialog dialog = DialogUtils.getInstance().getCommissTipDialog(this , 4);
            // Only type 4 needs data. It takes the interval from the last reply, or "0" if nothing
            // has arrived yet or the interval is null.
            dialog.setWaitSettlementNeedDay(commissionBean == null || commissionBean.getCloseOrderInterval() == null ? "0" : commissionBean.getCloseOrderInterval());
            dialog.show();
        });
        tv_tip_commission.setOnClickListener(view -> {
            DialogUtils.getInstance().getCommissTipDialog(this , 5).show();
        });
        tv_tip_sale.setOnClickListener(view -> {
            DialogUtils.getInstance().getCommissTipDialog(this , 6).show();
        });
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same fallback as the tip dialog: the interval from the last reply, or
                // "0".
                WithDrawActivity.start(MyCommissionActivity.this, commissionBean != null && commissionBean.getCloseOrderInterval() != null
                        ? commissionBean.getCloseOrderInterval() : "0");
            }
        });
        swipe_refresh.setOnRefreshListener(refreshLayout -> {
            // The presenter exists only after initData. This check keeps an early pull from
            // failing.
            if (null != commissionPresenter){
                commissionPresenter.getCommissionInfo();
            }
        });
        iv_close_tip.setOnClickListener((v)->{
            rl_tip.setVisibility(View.GONE);
            // Saved so the check in initView keeps the notice hidden the next time this screen
            // opens.
            SpManager.getInstance().keepHasCloseLeader(true);
        });
    }

    @Override
    public void initData() {
        commissionPresenter = new CommissionPresenter(this);
        commissionPresenter.getCommissionInfo();
    }

    @Override
    public void showCommissionInfo(CommissionBean dataBean) {
        // Stored before the views are filled so the click handlers read the newest values.
        commissionBean = dataBean;
        // The first load comes from initData rather than from a pull, so the refresh is finished
        // only when one is running.
        if (swipe_refresh.getState() == RefreshState.Refreshing) {
            swipe_refresh.finishRefresh();
        }
        tvTotalCom.setText("￥" + dataBean.getTotalCommission());
        tvTodayCom.setText("今日+ ￥" + dataBean.getTodayCommission());
        tvTotalSale.setText("￥" + dataBean.getTotalSaleAmount());
        tvTodaySale.setText("今日+ ￥" + dataBean.getTodaySaleAmount());
        tvTotalWithdraw.setText("￥" + dataBean.getTotalApplyAmount());
        tvCanWithdraw.setText("￥" + dataBean.getEnableApplyAmount());
        tvIngWithdraw.setText("￥" + dataBean.getProcessingApplyAmount());
        tvUnsettleWithdraw.setText("￥" + dataBean.getWaitSettleAmount());
        // The interval value is inserted as returned ("0" when null), so the text reads as that
        // many days until the commission can be withdrawn.
        tvExplain.setText("说明：" + "订单佣金将在顾客订单完成后"+ (dataBean.getCloseOrderInterval() == null ? "0" : dataBean.getCloseOrderInterval()) +"天后方可转为可提现佣金");
    }

}
