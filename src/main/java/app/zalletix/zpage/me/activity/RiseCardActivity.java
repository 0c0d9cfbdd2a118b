/*
 * Hosts the platinum-membership fragment in a page with the default title bar; the activity itself
 * only sets the title and adds the fragment.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.fragment.RiseCardFragment;

/**
 * 开通/续费白金会员
 */
public class RiseCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_rise_card, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("白金会员");
    }

    @Override
    public void initData() {
        super.initData();
        // Skips adding the fragment when one already occupies the container, for example when the
        // fragment manager has restored it after the activity was recreated.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_rise_card) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_rise_card, RiseCardFragment.newInstance())
                    .commit();
        }
    }
}
