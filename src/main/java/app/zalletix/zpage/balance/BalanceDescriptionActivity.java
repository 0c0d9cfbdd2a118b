/*
 * Static page that shows the balance explanation layout under the default title bar. initView sets
 * the title, and tapping the back button closes the page through the base class's finishAnimation.
 */
package app.zalletix.zpage.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.common.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import io.rong.imkit.R;

public class BalanceDescriptionActivity extends BaseActivity {
    /**
     * R here is the imported io.rong.imkit class, so short ids resolve there, while app ids are
     * written out in full.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, app.zalletix.R.layout.activity_balance_description,app.zalletix.R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("余额说明");
    }


    @OnClick(app.zalletix.R.id.ibt_back)
    public void onClick(View view){
        switch (view.getId()){
            case app.zalletix.R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }
}
