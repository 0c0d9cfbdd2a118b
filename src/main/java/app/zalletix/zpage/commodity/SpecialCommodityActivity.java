/*
 * Hosts one of three promotion pages inside a container, chosen by an int intent extra, and keeps
 * a cart count badge in step with a shared counter. onCreate sets the badge, registers for count
 * changes, picks the header style and page, and prepares a share presenter with a bundled image
 * plus fixed share text and path. onDestroy unregisters and closes the popup. The share icon's
 * click opens the popup over the root layout.
 */
package app.zalletix.zpage.commodity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.but_gifts.BuyGiftsFragment;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.new_person.NewPersonFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class SpecialCommodityActivity extends BaseActivity implements NumHelper.OnShopNumChangeListener {
    @BindView(R.id.ibt_back)
    ImageButton ibtBack;
    @BindView(R.id.shop)
    ImageView shop;
    @BindView(R.id.shopNum)
    TextView shopNum;
    @BindView(R.id.titleICon)
    ImageView titleICon;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(app.eldatix.hongtong.R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.parent)
    RelativeLayout parent;

    private ShareConfig shareConfig;
    private SharePresenter sharePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_special_commodity, 0);
        String maxShopNum = NumHelper.getInstance().getMaxShopNum(NumHelper.getInstance().getShopNum(), "99");
        setShopNum(maxShopNum);
        // Registration here is paired with the removal in onDestroy, so the singleton stops
        // calling onResult on this activity once it is destroyed.
        NumHelper.getInstance().registShopNumChangeListener(this);

        // The page type comes from the "buy_gifts" extra while objectiveType comes from
        // "group_type". Both default to 0, so an intent without extras opens the first case.
        int groupType = getIntent().getIntExtra("buy_gifts", 0);
        String sceneId = getIntent().getStringExtra("buy_gifts_data");
        boolean isShowAll = getIntent().getBooleanExtra("show_all",false);
        int objectiveType = getIntent().getIntExtra("group_type", 0);

        BaseLazyFragment fragment = null;
        // Any value other than 0, 1 or 2 leaves fragment null, so no page is added and only the
        // header is shown.
        switch (groupType) {
            case 0://新手
                titleICon.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
                fragment = NewPersonFragment.newInstance(sceneId);
                break;
            case 1://买赠活动
                titleICon.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                iv_share.setVisibility(View.GONE);
                titleText.setText("买赠活动");
                // Cases 1 and 2 build the same fragment and differ only in the second argument, 7
                // here and 8 below.
                fragment = BuyGiftsFragment.newInstance(sceneId, 7, isShowAll, objectiveType);
                break;
            case 2://超级拼购
                titleICon.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                iv_share.setVisibility(View.VISIBLE);
                titleText.setText("超级拼购");
                // Case 2 also hides the cart icon and count, so later count updates from onResult
                // still reach a hidden view.
                if(null != shop) shop.setVisibility(View.GONE);
                if(null != shopNum) shopNum.setVisibility(View.GONE);
                fragment = BuyGiftsFragment.newInstance(sceneId, 8, isShowAll, objectiveType);
                break;
        }
        // On recreation the fragment manager restores the fragment it already holds. Adding only
        // when savedInstanceState is null keeps a second copy from stacking in the container.
        if(null != fragment && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }

        if(sharePresenter == null){
            sharePresenter = new SharePresenter();
            // Giving the presenter a bitmap up front makes showSharePop use it at once instead of
            // loading an image from the config's share URL.
            sharePresenter.setShareBmp(BitmapFactory.decodeResource(getResources(), R.drawable.share_pic));
        }

        if(shareConfig == null){
            shareConfig = new ShareConfig();
        }

        // The share text and path are fixed strings, set on every onCreate whatever the page type.
        shareConfig.setShareContent("超值拼团，快来抢购");
        shareConfig.setMiniPath("/pages/stores-list/stores-list?groupIndex=groupIndex");
    }

    public ImageView getNewUserShop(){
        return shop;
    }

    @Override
    protected void setStatusBar(){
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this,true);
    }

    /**
     * A null or empty count leaves the badge text unchanged, and nothing happens when the view is
     * absent.
     */
    private void setShopNum(String num){
        if(null==shopNum)return;
        if(!TextUtils.isEmpty(num)){
            shopNum.setText(num);
        }
    }

    public ImageView getShop() {
        return shop;
    }

    @OnClick({R.id.ibt_back, app.eldatix.hongtong.R.id.iv_share, R.id.shopLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopLayout:
                //购物车
                UIHelper.startShopSecondPage(this);
                break;
            case R.id.ibt_back:
                //返回按钮
                finishAnimation();
                break;
            case app.eldatix.hongtong.R.id.iv_share:
                if(sharePresenter != null){
                    // The share icon is made visible only in case 2, and the popup anchors to the
                    // root layout.
                    sharePresenter.showSharePop(parent, shareConfig);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NumHelper.getInstance().unRegistShopNumChangeListener(this);
        if(sharePresenter != null){
            sharePresenter.hideSharePop();
        }
    }

    @Override
    public void onResult(String num, String maxNum) {
        // Only the current count is shown; maxNum is ignored here.
        setShopNum(num);
    }
}
