/*
 * Hosts the new-style spike page: a horizontal tab strip of sessions tied to a pager with one
 * fragment per session, plus a cart count badge. initView builds the views and registers for cart
 * count changes. initData asks SpikePresenter for the sessions using the promotionIds and
 * group_type extras. dealPromotionList turns the reply into fragments, marks the first session
 * selected and fills both adapters. While registered, onResult updates the badge; onDestroy
 * unregisters.
 */
package app.zalletix.zpage.spike_new;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.me.view.ViewPagerSlide;
import app.zalletix.zpage.spike.SpikeContract;
import app.zalletix.zpage.spike.SpikeFragmentAdapter;
import app.zalletix.zpage.spike.SpikePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀（新样式）：装修秒杀样式 2 的“更多”进入，场次为标签，每场一页商品
 * extras: promotionIds（逗号分隔的促销 id 或分组 id），group_type（32 表示按分组）
 */
public class SpikeNewActivity extends BaseActivity implements SpikeContract.View, NumHelper.OnShopNumChangeListener {

    private TextView shopNum;
    private ViewPagerSlide viewPager;
    private SpikeNewTitleAdapter spikeTitleAdapter;
    private SpikeFragmentAdapter spikeFragmentAdapter;
    private SpikePresenter spikePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_spike, 0);
    }

    @Override
    public void initView() {
        super.initView();
        ImageButton back = findViewById(R.id.ibt_back);
        back.setOnClickListener(v -> finishAnimation());
        shopNum = findViewById(R.id.shopNum);
        findViewById(R.id.shopLayout).setOnClickListener(v -> UIHelper.startShopSecondPage(this));
        // Shows the current cart count right away, before any change callback arrives.
        setShopNum(NumHelper.getInstance().getMaxShopNum(NumHelper.getInstance().getShopNum(), "99"));

        RecyclerView tabRecyclerView = findViewById(R.id.tabRecyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        spikeTitleAdapter = new SpikeNewTitleAdapter();
        tabRecyclerView.setAdapter(spikeTitleAdapter);

        viewPager = findViewById(app.eldatix.hongtong.R.id.viewPager);
        spikeFragmentAdapter = new SpikeFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(spikeFragmentAdapter);
        spikeTitleAdapter.bindViewPager(viewPager);
        // Paired with the unregister in onDestroy; without it onResult would never update the
        // badge.
        NumHelper.getInstance().registShopNumChangeListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Created here, after initView, so the views its callbacks touch already exist.
        spikePresenter = new SpikePresenter(this, this);
        String promotionIds = getIntent().getStringExtra("promotionIds");
        int groupType = getIntent().getIntExtra("group_type", 0);
        // 没有促销 id 时不请求，页面保持为空
        if (!TextUtils.isEmpty(promotionIds)) {
            spikePresenter.getPromotionList(groupType, promotionIds, "", "5");
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void dealPromotionList(List<PromotionEntity> promotionList) {
        // Returns before the views exist or when the list is null. An empty list still clears both
        // adapters.
        if (viewPager == null || promotionList == null) return;
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < promotionList.size(); i++) {
            // Each fragment gets its session and its position i in the pager.
            fragments.add(SpikeNewFragment.newInstance(promotionList.get(i), i));
        }
        if (!promotionList.isEmpty()) {
            // The first session is marked before the list reaches the tab adapter, matching the
            // pager's starting page 0.
            promotionList.get(0).setSelected(true);
        }
        spikeTitleAdapter.setList(promotionList);
        spikeFragmentAdapter.setFragments(fragments);
        // The limit equals the page count, so every session page stays alive. For example, 3
        // sessions give a limit of 3, and an empty list still gives 1.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
    }

    private void setShopNum(String num) {
        // Empty counts are ignored, so the badge keeps its last value.
        if (shopNum == null || TextUtils.isEmpty(num)) return;
        shopNum.setText(num);
    }

    @Override
    public void onResult(String num, String totalMoney) {
        setShopNum(num);
    }

    @Override
    public void showLoadingDialog() {
        showAnimLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hideAnimLoading();
    }

    @Override
    public void onError(String message) {
        // Errors only end the loading animation; no message is shown.
        hintLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NumHelper.getInstance().unRegistShopNumChangeListener(this);
    }
}
