/*
 * Guide-page screen. initView starts a ConnectPresenter request whose reply, arriving through the
 * ConnectView callbacks, sets isTime, and initData builds a ViewPager of up to four guide images.
 * Tapping the last image records that the first load is done, opens OauthActivity when isTime is
 * true and LoginActivity otherwise, then closes this screen. onResume and onPause open and close a
 * "lauchscreen_view" tracking span.
 */
package app.zalletix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.presenter.login.ConnectPresenter;
import app.zalletix.presenter.login.ConnectView;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.login.OauthActivity;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.belrotia.point.BPSDK;
import com.youth.banner.transformer.ZoomOutSlideTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面
 */

public class WelcomeActivity extends BaseActivity implements ConnectView{

    private ConnectPresenter connectPresenter;
    @BindView(R.id.banner_welcome_title)
    ViewPager banner_title;
    /**
     * Starts false and becomes true only when connectTime receives a value of 3 or less.
     * onJiGuangError sets it back to false.
     */
    private boolean isTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_app_welocme,0);
    }

    @Override
    public void initView(){
        super.initView();
        // The presenter is created once and reused if initView runs again.
        if(connectPresenter == null){
            connectPresenter = new ConnectPresenter(this);
        }
        connectPresenter.connectTime(this);
    }

    @Override
    public void initData(){
        super.initData();
        setBanner();
    }

    //轮播图设置
    private void setBanner() {

        List<Integer> images = new ArrayList<>();
        // Looks up guide_page_1 to guide_page_4 by name. getIdentifier returns 0 for a missing
        // drawable, so absent pages are skipped. For example, if only guide_page_1 and
        // guide_page_2 exist, the pager has two pages.
        for (int i = 1; i < 5; i++) {
            int id = getResources().getIdentifier("guide_page_" + i, "drawable", getPackageName());
            if (id > 0) {
                images.add(id);
            }
        }

        List<ImageView> imageViewList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(images.get(i));
            imageViewList.add(imageView);
            // Only the final page gets a click listener, so the guide can be left only from its
            // last image. If no drawables are found, no listener is set at all.
            if (i == images.size() - 1) {
                imageView.setOnClickListener(view -> {
                    Constants.cacheIsFirstLoad(false);
                    // isTime is read at tap time, so a presenter reply that has not arrived yet
                    // counts as false and leads to LoginActivity.
                    if(isTime)
                        OauthActivity.start(this);
                    else
                        startActivity(new Intent(this, LoginActivity.class),true);
                    finish();
                });
            }
        }

        BannerAdapter adapter = new BannerAdapter(imageViewList);
        banner_title.setAdapter(adapter);
        banner_title.setPageTransformer(false,new ZoomOutSlideTransformer());
    }

    @Override
    public void connectTime(String time) {
        // A null or empty time leaves isTime unchanged, and a non-numeric string makes
        // Integer.parseInt throw NumberFormatException. For example, "3" gives true and "4" gives
        // false.
        if(!StringUtils.isEmpty(time))
            isTime = Integer.parseInt(time)<=3;
    }

    @Override
    public void onJiGuangError() {
        isTime = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endTrack in onPause under the same key, so each visible period is tracked
        // once.
        BPSDK.getInstance().startTrack("lauchscreen_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BPSDK.getInstance().endTrack("lauchscreen_view");
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this,null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this,true);
    }

    /**
     * Each position maps to one prebuilt ImageView. instantiateItem attaches the stored view and
     * destroyItem only detaches it; the views stay in the list and are reattached when their page
     * comes back.
     */
    class BannerAdapter extends PagerAdapter {

        private List<ImageView> imageViewList;

        public BannerAdapter(List<ImageView> imageViewList) {
            this.imageViewList = imageViewList;
        }

        @Override
        public int getCount() {
            return imageViewList != null ? imageViewList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are the ImageViews themselves, so identity is enough to match a view to its
            // page.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (imageViewList != null){
                ImageView imageView = imageViewList.get(position);
                container.addView(imageView);
                return imageView;
            }
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (imageViewList != null){
                container.removeView((View) object);
            }else {
                super.destroyItem(container, position, object);
            }
        }
    }
}
