/*
 * Shows the signed-in user's balance and sends each tap on the page to a related screen. On every
 * resume BalancePresenter fetches the balance. Its callbacks, dealResult or onError, close the
 * loading dialog and then show either the amount or a toast. Tapping recharge asks PayPresenter
 * whether a pay password exists, and the answer arrives in getIsPay, which opens either the
 * recharge page or the password setup page. The last fetched balance is kept in userBalance so it
 * can be passed to the detail page.
 */
package app.zalletix.zpage.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.presenter.pay.PayPresenter;
import app.zalletix.presenter.pay.PayView;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.zpage.me.activity.PayPasswordActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BPSDK;

/**
 * 余额页面
 */

public class BalanceActivity extends BaseActivity implements BalanceContract.View,PayView{
    @BindView(R.id.balanceReCharge)
    TextView balanceReCharge;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.balanceDetail)
    TextView mBalanceDetail;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    /**
     * Added to the inherited presenters list in initView, and also kept here so onResume can call
     * it directly.
     */
    private BalancePresenter balancePresenter;
    private PayPresenter payPresenter;

    /**
     * Holds the last balance string from dealResult. It stays null until the first fetch succeeds,
     * so opening the detail page before then passes a null extra.
     */
    private String userBalance;
    /**
     * Created the first time the explanation view is tapped, then reused.
     */
    private WebPageHandlePresenter webPageHandlePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the page layout and the default title layout to the base class's two-layout
        // onCreate.
        onCreate(savedInstanceState, R.layout.activity_balance,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("余额");
        balancePresenter = new BalancePresenter(this, this);
        presenters.add(balancePresenter);
        payPresenter = new PayPresenter(this);
        // Hides the unit-card entry when the openUnitCard string resource equals "1" and shows it
        // otherwise.
        tvUnit.setVisibility("1".equals(getString(R.string.openUnitCard)) ? View.GONE:View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the amount is fetched again after the user comes
        // back from any page opened here.
        balancePresenter.getUserBalance();
    }

    @OnClick({R.id.bt_balance_code,R.id.balanceReCharge,R.id.balanceExplain,R.id.tv_balance_activity_detail,R.id.tv_balance_activity_setting,R.id.payPassword,R.id.tvUnit})
    public void onClick(View view) {
        switch (view.getId()){
            //设置支付密码
            case R.id.tv_balance_activity_setting:
            // The setting link and the pay-password view both lead to the same password page.
            case R.id.payPassword:
                Intent intent = new Intent(this, PayPasswordActivity.class);
                startActivity(intent,false);
                break;
            //余额明细
            case R.id.tv_balance_activity_detail:
                Intent detailIntent = new Intent(this, BalanceDetailNewActivity.class);
                detailIntent.putExtra("extra_balance", userBalance);
                startActivity(detailIntent,false);
                //埋点统计事件
                BPSDK.getInstance().track(BalanceActivity.this, "wallet_transcations");
                break;
            case R.id.tvUnit:
                Intent unitIntent = new Intent(this, UnitCardActivity.class);
                startActivity(unitIntent,false);
                break;
            case R.id.balanceReCharge:
                // No answer comes back here; the result arrives later through getIsPay.
                payPresenter.getIsPay(this);
                //埋点统计事件
                BPSDK.getInstance().track(BalanceActivity.this, "wallet_subscribe");
                break;
            case R.id.balanceExplain:
                if(webPageHandlePresenter == null){
                    webPageHandlePresenter = new WebPageHandlePresenter(this);
                }
                webPageHandlePresenter.startPage(Constants.BALANCE_DETAIL,true);
                break;
            case R.id.bt_balance_code:
                startActivity(new Intent(this,BalancePayActivity.class), false);
                break;
            default:
                break;
        }
    }

    @Override
    public void dealResult(CurrentBalanceResult currentBalanceResult) {
        // Closes the dialog that the presenter opened through showLoadingDialog before sending the
        // request.
        hintLoadingDialog();
        //显示余额
        userBalance = currentBalanceResult.getBalance();
        mBalanceDetail.setText(userBalance);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String message) {
        hintLoadingDialog();
       showToast(message);
    }

    @Override
    public void getIsPay(boolean isPay) {
        // If isPay is true the recharge page opens. Otherwise the password editor opens, and only
        // in that case is extra_setting set to true.
        Intent intent = new Intent(this, isPay ?  ReChargeActivity.class : EditPayPasswordActivity.class);
        if(!isPay){
            intent.putExtra("extra_setting", true);
        }
        startActivity(intent,false);
    }
}
