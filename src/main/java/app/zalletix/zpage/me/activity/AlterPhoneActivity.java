/*
 * Drives a two-step phone-number change shown under an identity-check title. initView gives each
 * step layout the views it works with: step one gets this activity, both steps and the top bar;
 * step two gets the normal and finished containers and the title. It also colors part of the
 * service text and makes tvMe close the screen.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.CallServiceUtils;
import app.zalletix.zpage.me.view.AlterStepOneLayout;
import app.zalletix.zpage.me.view.AlterStepTwoLayout;
import app.zalletix.zpage.me.view.AlterTopLayout;
import app.draleria.bussinessutils.utils.SpannableStringUtil;

import butterknife.BindView;

public class AlterPhoneActivity extends BaseActivity {

    @BindView(R.id.step1)
    AlterStepOneLayout step1;
    @BindView(R.id.step2)
    AlterStepTwoLayout step2;
    @BindView(R.id.llNormal)
    LinearLayout llNormal;
    @BindView(R.id.llFinish)
    LinearLayout llFinish;
    @BindView(R.id.top)
    AlterTopLayout top;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvMe)
    TextView tvMe;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_alter_phone, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("身份验证");
        step1.dealData(this, step1, step2, top);
        step2.dealData(this, llNormal, llFinish, tvTitle);
        // Passes start 11 and end at text length minus 3 to the coloring helper; for a
        // 20-character text these are 11 and 17.
        SpannableStringBuilder stylesBuilder = SpannableStringUtil.getColoredText(tvService.getText().toString()
                , getResources().getColor(R.color.main_color), 11,tvService.getText().toString().length()-3);
        tvService.setText(stylesBuilder);
        tvMe.setOnClickListener(view -> finishAnimation());
    }


    /**
     * Both handlers take a View, the shape of a click callback, and nothing in initView attaches
     * them.
     */
    public void onService(View view) {
        CallServiceUtils.getInstance().startService(this);
    }

    public void onBackMe(View v) {
        // Opens the Me screen before closing this one.
        UIHelper.startMe(this);
        finishAnimation();
    }
}
