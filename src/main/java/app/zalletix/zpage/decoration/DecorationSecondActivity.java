/*
 * Hosts a second-level decoration page. The `pageTag` intent extra picks the content: 1 adds a
 * recipe-detail fragment, and any other value adds a `DecorationFragment`. The page id for either
 * comes from `Constants`. The hosted page reports its title and share config back through the
 * SecondView methods, which toggle the share and cart controls and preload the share bitmap in
 * `DecorationSecondPresenter`. Analytics tracking for the event chosen by `pageTag` starts in
 * `onResume` and ends in `onPause`. The cart count listener registered in `initData` is removed
 * again in `onDestroy`.
 */
package app.zalletix.zpage.decoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.zalletix.common.BusinessCommon;
import app.zalletix.common.CommodityRecordPointEventManager;
import app.zalletix.common.Constants;
import app.zalletix.common.DecorationSecondSourceMap;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.presenter.store.SharePresenter;
import app.zalletix.presenter.store.ShareView;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.prodetails.eat.EatWhatDetailsFragment;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.belrotia.point.BPSDK;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DecorationSecondActivity extends BaseActivity implements DecorationContract.SecondView, NumHelper.OnShopNumChangeListener, View.OnClickListener, ShareView {

    /**
     * Filled by `DecorationSecondActivity_ViewBinding` from the same R classes named in these
     * annotations.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(app.zalletix.R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.shopTitle)
    ConstraintLayout shopTitle;
    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;

    private DecorationSecondPresenter secondPresenter;
    private SharePresenter sharePresenter;
    /**
     * Set only by `setShareConfig`, and read when the share icon is clicked.
     */
    private ShareConfig shareConfig;
    private Fragment fragment;
    private BusinessCommon businessCommon;
    /**
     * 1 selects the recipe-detail variant for fragment, title style and tracking. The default is 0
     * when the extra is absent.
     */
    private int pageTag;
    /**
     * Stays 0 when `Constants.getPageId()` is empty.
     */
    private int pageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the title layout to the `BaseActivity` overload.
        onCreate(savedInstanceState,app.zalletix.R.layout.activity_decoration_second, app.zalletix.R.layout.title_default);
    }

    /**
     * Created on the first cart-title click and reused, so each click overwrites the same "title"
     * key.
     */
    private HashMap<String, Object> map;
    @Override
    public void initData() {
        super.initData();
        secondPresenter = new DecorationSecondPresenter();

        //页面布局完成后
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //remove监听，避免重复调用
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //获取界面高度
                int viewHeight = parent.getHeight();
                // The measured height is stored on `Decoration` through a static setter, not on
                // this instance.
                Decoration.setCalculateSecondHeight(viewHeight);
            }
        });

        if (sharePresenter == null) {
            sharePresenter = new SharePresenter(this);
        }

        pageTag = getIntent().getIntExtra("pageTag", 0);

        if (!TextUtils.isEmpty(Constants.getPageId())) {
            // `Integer.valueOf` throws `NumberFormatException` if the stored id is not numeric.
            pageId = Integer.valueOf(Constants.getPageId());
        }
        if (pageTag != 1) {
            fragment = DecorationFragment.newInstance(pageId, 0, false);
        } else {
            fragment = EatWhatDetailsFragment.newInstance(pageId);
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(app.zalletix.R.id.parent, fragment).commit();
        }

        // The presenter opens the share popup, or loads the bitmap first if needed, and then
        // `userSharing` is called whether or not a popup appeared.
        ivShare.setOnClickListener(v -> {

            if (secondPresenter != null) {
                secondPresenter.showSharePop(parent, shareConfig, pageId);
            }
            sharePresenter.userSharing(DecorationSecondActivity.this);
        });

        setTitleOnClickListener(this);

        // Paired with the unregister in `onDestroy`, so the listener does not outlive the
        // activity.
        NumHelper.getInstance().registShopNumChangeListener(this);
        businessCommon = new BusinessCommon();
        businessCommon.getShopCarNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page id is pushed again on every resume, e.g. id 0 when none was stored.
        CommodityRecordPointEventManager.Companion.getINSTANCE().setDecorationPagerPageId(""+pageId);
        if (pageTag == 1) {
            // The event name started here must match the one ended in `onPause` for the same
            // `pageTag`.
            BPSDK.getInstance().startTrack("recipe_detail_view");
        } else {
            BPSDK.getInstance().startTrack("page_view");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSONObject jsonObject = new JSONObject();
        // The recipe variant sends only the title and page id. The general variant adds stay time
        // and source fields.
        if (pageTag == 1) {
            try {
                jsonObject.put("主题title", tvTitle.getText().toString());
                jsonObject.put("pageID", pageId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BPSDK.getInstance().endTrack("recipe_detail_view", jsonObject);
        } else {
            try {
                jsonObject.put("title", tvTitle.getText().toString());
                jsonObject.put("PageId", pageId);
                jsonObject.put("StayTimes", getStayTime());
                // Each source field is added only when non-null, except `SourceEventID`, which is
                // always put.
                String sourcePageid = DecorationSecondSourceMap.Companion.getInstance().getSourcePageIdByLastPageName();
                if (sourcePageid != null) {
                    jsonObject.put("SourcePageID", sourcePageid);
                }
                String sourceType = DecorationSecondSourceMap.Companion.getInstance().getPageTypeByLastPageName();
                if (sourceType != null) {
                    jsonObject.put("SourcePageType", sourceType);
                }
                String sourceModuleType = CommodityRecordPointEventManager.Companion.getINSTANCE().getDecorationSourceModuleType();
                if (sourceModuleType != null) {
                    jsonObject.put("SourceModuleType", sourceModuleType);
                }
                jsonObject.put("SourceEventID",CommodityRecordPointEventManager.Companion.getINSTANCE().getDecorationSourceEventId());

                String sort = CommodityRecordPointEventManager.Companion.getINSTANCE().getDecorationSourceFloorId();
                if (sort != null) {
                    jsonObject.put("SourceSort", sort);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.e("装修二级页浏览",new Gson().toJson(jsonObject));
            BPSDK.getInstance().endTrack("page_view", jsonObject);
        }

        // Video players are released whenever the activity pauses, so playback does not continue
        // off screen.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setTitle(String content) {
        if (pageTag == 1) {
            // Only the recipe variant uses a bold title.
            tvTitle.getPaint().setFakeBoldText(true);
        }
        tvTitle.setText(content);
    }

    public String getTitleText() {
        return tvTitle.getText().toString();
    }

    @Override
    public void setShareConfig(ShareConfig shareConfig1) {
        // The icon is hidden only when both content and URL are empty. For example, content ""
        // with URL "x" keeps it visible.
        if (StringUtils.isEmpty(shareConfig1.getShareContent()) && StringUtils.isEmpty(shareConfig1.getShareUrl())) {
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.VISIBLE);
        }

        shareConfig = shareConfig1;
        //是否显示购物车
        if (shareConfig1.getShowShopCart() != null) {
            shopTitle.setVisibility(shareConfig1.getShowShopCart() ? View.VISIBLE : View.GONE);
        }
        if (secondPresenter != null) {
            // `isPreLoad` true caches the bitmap without opening the popup, so a later share click
            // can show it at once.
            secondPresenter.getUrlBmp(this, shareConfig1.getShareUrl(), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NumHelper.getInstance().unRegistShopNumChangeListener(this);
        CommodityRecordPointEventManager.Companion.getINSTANCE().decorationSecondPagerDestroy();
        DecorationSecondSourceMap.Companion.getInstance().resetAdvertiseStatusOnPageDestroy();
        if (secondPresenter != null) {
            // Dismisses the share popup if it is still showing when the activity is destroyed.
            secondPresenter.hideSharePop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopTitle:
                if (map == null) {
                    map = MapFactory.ofObjectMap();
                }

                // Only `DecorationFragment` exposes the presenter that holds the title, so the
                // recipe variant sends no cart-click event.
                if (fragment != null && fragment instanceof DecorationFragment) {
                    DecorationFragment decoration = ((DecorationFragment) fragment);
                    Decoration decorationHelper = decoration.getDecorationPresenter().getDecorationHelper();
                    if (decorationHelper != null) {
                        map.put("title", decorationHelper.getTitle());
                        BPSDK.getInstance().track(this, "page_cart_click", map);
                    }
                }

                break;
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onResult(String goodNum, String msg) {
        if (shopping_cart_num != null) {
            // `goodNum` is shown as received, with no formatting.
            shopping_cart_num.setText(goodNum);
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player handles back, for example by leaving full screen, the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void userSharing(Boolean isSuccess) {
    }
}
