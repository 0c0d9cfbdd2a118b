/*
 * Shows the result after a card is bound and sends the user on. The center button opens
 * PetCardCenterActivity, bind-again opens BindPetCardActivity, and back just returns; each button
 * finishes this screen. initView starts a 4-second countdown that updates the label each second
 * and opens the center when it finishes. onDestroy cancels the countdown.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 绑定宠物卡 结果页
 */
public class BindPetCardSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(app.eldatix.hongtong.R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.btn_tocenter)
    TextView btnTocenter;
    @BindView(R.id.btn_bind_again)
    TextView btnBindAgain;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;

    /**
     * Set in initView, and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindPetCardSuccessActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bindvaluecard_success, R.layout.title_default);
    }

    @OnClick({R.id.ibt_back, R.id.btn_bind_again, R.id.btn_tocenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tocenter:
                PetCardCenterActivity.start(this);
                finishAnimation();
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.btn_bind_again:
                BindPetCardActivity.start(this);
                finishAnimation();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("绑卡结果");
        ivShare.setVisibility(View.GONE);
        // l / 1000 uses integer division, so a remaining time of 3999 ms shows as 3. The label
        // counts down until onFinish opens the center and finishes this screen.
        timer = new CountDownTimer(4000, 1000) {    //倒计时后跳转储值中心
            @Override
            public void onTick(long l) {
                tvTime.setText(l / 1000 + "s后自动为您跳转到储值中心");
            }

            @Override
            public void onFinish() {
                PetCardCenterActivity.start(BindPetCardSuccessActivity.this);
                finishAnimation();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if initView never ran. Cancelling stops onFinish from opening the center after this
        // screen is destroyed, for example when the user leaves through a button first.
        if (timer != null) {
            timer.cancel();
        }
    }
}
