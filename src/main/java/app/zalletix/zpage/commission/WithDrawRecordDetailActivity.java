/*
 * Shows the details of one withdrawal application. start() puts an integer applyId into the
 * launching Intent, and initView reads it back and asks the remote service for that application's
 * result. The success callback fills the first time row, then picks the label, second time and
 * bottom icon from applyStatus. The content layout and the title layout are both handed to
 * BaseActivity through its onCreate overload.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.entity.resulte.WithDrawResultVo;
import app.zalletix.remote.NetFactory;

import butterknife.BindView;

public class WithDrawRecordDetailActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.iv_icon_bottom)
    ImageView ivIconBottom;
    /**
     * The id is stored under the key applyId, the same key initView reads back.
     */
    public static void start(Context context, int applyId) {
        Intent intent = new Intent(context, WithDrawRecordDetailActivity.class);
        intent.putExtra("applyId",applyId);
        context.startActivity(intent);
    }

    @BindView(R.id.line2)
    View line2;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the shared title layout to BaseActivity's overload, which
        // sets up the screen with both.
        onCreate(savedInstanceState,R.layout.activity_withdraw_record_detail,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("提现明细");


        // A missing extra yields 0, and that 0 is still sent to the service.
        int applyId = getIntent().getIntExtra("applyId",0);
        getData(applyId);
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void getData(int applyId) {
        // The DialogObserver is built with this activity, and onSuccess receives the parsed
        // WithDrawResultVo.
        NetFactory.SERVICE_API
                .getWithDrawResult(applyId)
                .subscribe(new DialogObserver<WithDrawResultVo>(this) {
                    @Override
                    public void onSuccess(WithDrawResultVo result) {
                        tvTime.setText(result.getApplyTime());
                        // Statuses 1, 2 and 3 each set the second row. Any other value leaves
                        // those views as the layout defines them, while tvTime already holds the
                        // apply time.
                        switch (result.getApplyStatus()){

                            case 1:
                                //审核中
                                tvContent2.setText("预计到账时间");
                                // The pending case shows a fixed estimate instead of a time taken
                                // from the server.
                                tvTime2.setText("预计7个工作日到账");
                                ivIconBottom.setImageResource(R.drawable.comm_fail);

                                break;
                            case 2:
                                //成功
                                line2.setBackgroundColor(getResources().getColor(R.color.main_color));
                                tvContent2.setText("提现申请成功");
                                tvTime2.setText(result.getOperateTime());
                                ivIconBottom.setImageResource(R.drawable.comm_ok);
                                break;
                            case 3:
                                //失败

                                tvContent2.setText("失败原因: "+result.getInvalidReason());
                                // Failure appends the server's reason to the label, so a null
                                // reason shows as the text null.
                                tvTime2.setText(result.getOperateTime());
                                ivIconBottom.setImageResource(R.drawable.comm_fail);
                                break;
                        }

                    }
                });
    }
}
