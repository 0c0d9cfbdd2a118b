/*
 * Shows the confirmation screen after a withdrawal request. start() passes the amount and a
 * channel code as String extras. initView maps the code to a display name and builds the
 * description sentence from both values. getData requests the same withdrawal result used by the
 * record detail screen and rewrites the icon, headline and description from its applyStatus. It
 * also reveals the button row when the status is failure.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.entity.resulte.WithDrawResultVo;
import app.zalletix.remote.NetFactory;

import butterknife.BindView;

public class WithDrawResultActivity extends BaseActivity {
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(app.eldatix.hongtong.R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_tohome)
    Button btnTohome;
    /**
     * Made visible only in getData's failure branch.
     */
    @BindView(R.id.ll_btns)
    LinearLayout ll_btns;

    /**
     * amount is shown exactly as given. channel gets a display name only when it is "wx",
     * "alipay", "bank" or "balance".
     */
    public static void start(Context context, String amount, String channel) {
        Intent intent = new Intent(context, WithDrawResultActivity.class);
        intent.putExtra("amount",amount);
        intent.putExtra("channel",channel);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_withdraw_result,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("提现结果");

        // Both extras are read under the keys start() writes.
        String amount = getIntent().getStringExtra("amount");
        String channel = getIntent().getStringExtra("channel");
        // channelName stays empty for any code outside the four cases, so the description then
        // names no channel.
        String channelName = "";
        // A switch on a String throws NullPointerException when channel is null, so start() must
        // be given a non-null channel.
        switch (channel){
            case "wx":
                channelName = "微信";
                break;
            case "alipay":
                channelName = "支付宝";
                break;
            case "bank":
                channelName = "银行卡";
                break;
            case "balance":
                channelName = "余额";
                break;
        }

        // For example, amount "100" and channel "wx" give 提现¥100至微信 followed by the fixed tail.
        // Amount is inserted with no formatting, so "100.5" stays "100.5".
        String desc = "提现¥" + amount + "至" + channelName + "已申请成功，正在等待处理。预计7个工作日到账";
        tvDesc.setText(desc);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        btnTohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Fetches the result by application id and maps applyStatus onto this screen's icon and
     * headline rather than onto the detail screen's timeline.
     */
    private void getData(int applyId) {
        NetFactory.SERVICE_API
                .getWithDrawResult(applyId)
                .subscribe(new DialogObserver<WithDrawResultVo>(this) {
                    @Override
                    public void onSuccess(WithDrawResultVo result) {
                        // Statuses outside 1 to 3 leave the icon, headline and description
                        // unchanged.
                        switch (result.getApplyStatus()){

                            case 1:
                                //审核中
                                ivIcon.setImageResource(R.drawable.result_success);
                                tvContent.setText("提现申请中...");

                                break;
                            case 2:
                                //成功
                                ivIcon.setImageResource(R.drawable.result_fail);
                                tvContent.setText("提现申请成功");
                                break;
                            case 3:
                                //失败
                                ll_btns.setVisibility(View.VISIBLE);
                                ivIcon.setImageResource(R.drawable.result_success);
                                tvContent.setText("提现申请失败");
                                tvDesc.setText(result.getInvalidReason());
                                break;
                        }
                    }
                });
    }
}
