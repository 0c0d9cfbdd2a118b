/*
 * Shows the outcome of a leader application, taking a status line and a description from the
 * intent extras "status" and "msg" that start writes. Only the failure status reveals the retry
 * button and swaps in the failure icon. Retry reopens ApplyLeaderActivity and closes this screen.
 */
package app.zalletix.zpage.leader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;

import butterknife.BindView;

import com.belrotia.point.BPSDK;

/**
 * 申请团长结果页面
 */
public class ApplyResultActivity extends BaseActivity {
    @BindView(app.eldatix.hongtong.R.id.iv_icon)
    ImageView ivIcon;
    @BindView(app.zalletix.R.id.tv_content)
    TextView tvContent;
    @BindView(app.zalletix.R.id.tv_desc)
    TextView tvDesc;
    @BindView(app.zalletix.R.id.btn_again)
    Button btnAgain;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;

    /**
     * The content and desc values become the "status" and "msg" extras read back in initView.
     */
    public static void start(Context context,String content,String desc){
        Intent intent=new Intent(context,ApplyResultActivity.class);
        intent.putExtra("status",content);
        intent.putExtra("msg",desc);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, app.zalletix.R.layout.activity_apply_result,app.zalletix.R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请成为团长");
        String status=getIntent().getStringExtra("status");
        String msg=getIntent().getStringExtra("msg");
        tvContent.setText(status);
        tvDesc.setText(msg);
        // The exact status text 审核失败 is the only value that shows the retry button and failure
        // icon. Any other status, such as the pending text passed by ApplyLeaderActivity, keeps
        // the layout's own button visibility and icon.
        if(status.equals("审核失败")){
            btnAgain.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.drawable.iv_apply_fail);
        }
        // The listener is attached whatever the status, but it can only be reached once the button
        // is visible.
        btnAgain.setOnClickListener(v -> {
            //重新申请
            BPSDK.getInstance().track(this,"application status _reapply");
            ApplyLeaderActivity.start(this);
            finishAnimation();
        });
    }

}
