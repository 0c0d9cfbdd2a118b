/*
 * The points mall screen. It shows the user's point balance, a sign-in section and a
 * points-earning guide in one virtual-layout list, with the points product list hosted below as a
 * fragment. The presenter loads the config and sign-in records and calls back into dealConfig and
 * onResultSign, which feed the two adapters. A nested-scroll tag created in initView ties the
 * outer list to the product fragment and is unregistered in onDestroy.
 */
package app.zalletix.zpage.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.help.NestScrollHelper;
import app.zalletix.zpage.integral.adapter.IntegralRaidersAdapter;
import app.zalletix.zpage.integral.adapter.IntegralSignAdapter;
import app.zalletix.zpage.integral.contact.IntegralContact;
import app.zalletix.zpage.integral.presenter.IntegralPresenter;
import app.zalletix.zpage.me.activity.ShareRuleActivity;

/**
 * 积分商城：我的积分、签到、赚积分攻略，下方积分商品列表
 */
public class IntegralActivity extends BaseActivity implements IntegralContact.View {

    private IntegralPresenter presenter;
    /**
     * Both adapters exist before the view does, so presenter callbacks always have a target.
     */
    private final IntegralSignAdapter signAdapter = new IntegralSignAdapter();
    private final IntegralRaidersAdapter raidersAdapter = new IntegralRaidersAdapter();
    private TextView tvIntegralNum;
    /**
     * Key from NestScrollHelper, shared by the outer list and the product list for linked
     * scrolling.
     */
    private int tagIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This base-class overload sets the content layout together with the default title bar.
        onCreate(savedInstanceState, R.layout.activity_integral, R.layout.title_default);
    }

    /**
     * 商品列表用它和外层列表联动滑动
     */
    public int getTagIndex() {
        return tagIndex;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("积分商城");
        TextView rightBtn = findViewById(R.id.tv_rightBtn);
        rightBtn.setText("规则");
        rightBtn.setVisibility(View.VISIBLE);
        // presenter is read when the button is tapped, so it only has to exist by then, not when
        // initView runs.
        rightBtn.setOnClickListener(v -> presenter.getExplainData(Constants.getChannelId(), this));
        tvIntegralNum = findViewById(R.id.tv_integral_num);

        ParentRecyclerView recyclerView = findViewById(R.id.rv_integral);
        // A fresh tag per screen; it is registered through recyclerView.init and removed in
        // onDestroy.
        tagIndex = NestScrollHelper.getInstance().createTag();
        recyclerView.init(tagIndex);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The order of addAdapter sets the display order, so the sign-in section sits above the
        // guide.
        delegateAdapter.addAdapter(signAdapter);
        delegateAdapter.addAdapter(raidersAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new IntegralPresenter(this, this);
        // Lets the presenter follow this activity's lifecycle events.
        getLifecycle().addObserver(presenter);
        // Binding the presenter lets the sign-in section trigger presenter calls from inside the
        // list.
        signAdapter.bindPresenter(presenter);
        presenter.getData(this, Constants.getChannelId(), false);
        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is not added twice.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_integral_commodity) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_integral_commodity, InteGralCommodityFragment.newInstance("", ""))
                    .commit();
        }
    }

    @Override
    public void dealConfig(IntegralConfigEntity entity, boolean isReQuest) {
        // A null config leaves the balance and both adapters untouched.
        if (entity == null) {
            return;
        }
        tvIntegralNum.setText("我的积分：" + entity.getShowIntegralNum());
        signAdapter.setConfigEntity(entity);
        // The guide adapter gets both the rule list and the whole config.
        raidersAdapter.setList(entity.getIntegralRules(), entity);
    }

    @Override
    public void onResultSign(List<IntegralSignEntity> signEntityList) {
        signAdapter.setModel(signEntityList);
    }

    @Override
    public void dealExplainData(String explain) {
        ShareRuleActivity.start(this, explain);
    }

    @Override
    public void empty(Throwable e) {
        // On failure the empty view is shown and the list is left as it is.
        findViewById(R.id.tv_integral_empty).setVisibility(View.VISIBLE);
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
    public void onError(String msg) {
        // Only hides the loading view; no message is shown.
        hintLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the tag registered in initView.
        NestScrollHelper.getInstance().unregistNestControlChangeListener(tagIndex);
    }
}
