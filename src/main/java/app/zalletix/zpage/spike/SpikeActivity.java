/*
 * Shows a flash-sale screen: a horizontal strip of promotion tabs above a swipeable pager with one
 * SpikeFragment per promotion, plus a cart-count badge and a share button. On creation it reads
 * the promotion ids and group type from the intent, and asks SpikePresenter for the promotion list
 * only when ids are present. The presenter answers through dealPromotionList, which builds the
 * fragments and fills both adapters. The badge starts from NumHelper's current count and is then
 * kept current through a listener registered in onCreate and removed in onDestroy. The share
 * config and SharePresenter are prepared once in onCreate and used by the share click.
 */
package app.zalletix.zpage.spike;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.commodity.SharePresenter;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 天天秒杀
 */

public class SpikeActivity extends BaseActivity implements SpikeContract.View, NumHelper.OnShopNumChangeListener {
    @BindView(R.id.ibt_back)
    ImageButton ibtBack;
    //购物车
    @BindView(R.id.spikeShop)
    ImageView spikeShop;
    @BindView(R.id.shopNum)
    TextView shopNum;
    //分享
    @BindView(app.eldatix.hongtong.R.id.iv_share)
    ImageView iv_share;

    private SpikePresenter spikePresenter;
    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    @BindView(app.eldatix.hongtong.R.id.viewPager)
    ViewPagerSlide viewPager;
    private SpikeTitleAdapter spikeTitleAdapter;
    private SpikeFragmentAdapter spikeFragmentAdapter;
    /**
     * Replaced with a new list by each dealPromotionList call rather than changed in place.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String promotionIds;
    private ShareConfig shareConfig;
    private SharePresenter sharePresenter;
    @BindView(R.id.parent)
    RelativeLayout parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_spike, 0);
        spikePresenter = new SpikePresenter(this, this);
        // Shows the current cart count before any change callback arrives; setShopNum ignores it
        // if the badge view is unbound or the text is empty.
        setShopNum(NumHelper.getInstance().getMaxShopNum(NumHelper.getInstance().getShopNum(), "99"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(layoutManager);
        spikeTitleAdapter = new SpikeTitleAdapter();
        tabRecyclerView.setAdapter(spikeTitleAdapter);

        spikeFragmentAdapter = new SpikeFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(spikeFragmentAdapter);

        // By this point the pager already has its fragment adapter, and the title adapter receives
        // that pager.
        spikeTitleAdapter.bindViewPager(viewPager);

        promotionIds = getIntent().getStringExtra("promotionIds");
        // Defaults to 0 when the extra is absent.
        int groupType = getIntent().getIntExtra("group_type", 0);
        // With no promotion ids no request is sent, so the tabs and pager stay empty.
        if (!TextUtils.isEmpty(promotionIds))
            spikePresenter.getPromotionList(groupType, promotionIds, "", "5");


        // Registered here and removed in onDestroy, so count changes reach onResult only while
        // this activity exists.
        NumHelper.getInstance().registShopNumChangeListener(this);

        if(shareConfig==null){
            shareConfig=new ShareConfig();
        }

        // Filled in once here so the share click can pass the config straight to showSharePop.
        shareConfig.setShareContent("天天秒杀，超值好物限时抢");
        shareConfig.setMiniPath("/pages/stores-list/stores-list?sharePromotionIds="+promotionIds);


        if(sharePresenter==null){
            sharePresenter=new SharePresenter();
            // The share bitmap is decoded only when the presenter is first created.
            final Bitmap bmp=BitmapFactory.decodeResource(getResources(), R.drawable.share_pic);
            sharePresenter.setShareBmp(bmp);
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    public ImageView getSpikeShop() {
        return spikeShop;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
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
        // Errors only dismiss the loading indicator; the message is not shown.
        hintLoadingDialog();
    }

    //处理秒杀列表
    @Override
    public void dealPromotionList(List<PromotionEntity> promotionList) {
        // Drops a presenter callback that arrives while the views or adapters are absent.
        if (spikeTitleAdapter == null || spikeFragmentAdapter == null || viewPager == null) return;
        fragments = new ArrayList<>();
        // Example: three promotions give fragments with indices 0, 1 and 2, and the first
        // promotion is marked selected.
        for (int i = 0; i < promotionList.size(); i++) {
            promotionList.get(0).setSelected(true);
            fragments.add(SpikeFragment.newInstance(promotionList.get(i), i));
        }
        spikeTitleAdapter.setList(promotionList);
        spikeFragmentAdapter.setFragments(fragments);
        // Keeps every promotion page alive, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void setShopNum(String shopNum) {
        if (this.shopNum == null || TextUtils.isEmpty(shopNum)) return;
        this.shopNum.setText(shopNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NumHelper.getInstance().unRegistShopNumChangeListener(this);
        // Closes any open share popup when the screen goes away.
        if(sharePresenter!=null){
            sharePresenter.hideSharePop();
        }
    }

    @Override
    public void onResult(String shopNum, String totalMoney) {
        setShopNum(shopNum);
    }

    public void notifyTitle(int position, int id) {
        // Does nothing before onCreate has created the title adapter.
        if (spikeTitleAdapter == null) return;
        spikeTitleAdapter.notifyTitle(position, id);
    }

    @OnClick({R.id.shopLayout, R.id.spikeShop, app.eldatix.hongtong.R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // The shop layout and the cart icon both open the same cart page.
            case R.id.shopLayout:
            case R.id.spikeShop:
                UIHelper.startShopSecondPage(this);
                break;
            case app.eldatix.hongtong.R.id.iv_share://分享
                if(sharePresenter!=null){
                    // The popup is anchored to the root layout and uses the config prepared in
                    // onCreate.
                    sharePresenter.showSharePop(parent,shareConfig);
                }
                break;
        }
    }
}
