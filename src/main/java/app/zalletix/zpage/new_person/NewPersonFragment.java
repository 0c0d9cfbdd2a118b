/*
 * Lazy-loaded fragment that requests one promotion of type 6, optionally limited to the activity
 * ids passed as sceneId, and embeds a BuyGiftsListFragment for it in its container. It reuses the
 * buy-gifts layout and shows that layout's empty text when no usable promotion comes back or the
 * request fails.
 */
package app.zalletix.zpage.new_person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.but_gifts.BuyGiftsListFragment;
import app.zalletix.zpage.decoration.CommodityRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人专享页: 取当前门店进行中的新人专享活动（促销类型 6；sceneId 指定活动 id 时只取它），
 * 显示该活动的商品列表。
 */
public class NewPersonFragment extends BaseLazyFragment {

    private static final int TYPE_NEW_PERSON = 6;

    /**
     * sceneId may hold several comma-separated ids. It is stored in the fragment arguments, which
     * are kept when the fragment is re-created.
     */
    public static NewPersonFragment newInstance(String sceneId) {
        Bundle args = new Bundle();
        args.putString("sceneId", sceneId);
        NewPersonFragment fragment = new NewPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_gifts, container, false);
    }

    @Override
    protected void initPrepare(View view) {
    }

    @Override
    protected void initData() {
        // Splits sceneId on commas, trims each piece and drops blank ones: " 12, ,34" gives [12,
        // 34]. A null or empty sceneId sends null as the id list.
        String sceneId = getArguments() == null ? null : getArguments().getString("sceneId");
        List<String> ids = null;
        if (!TextUtils.isEmpty(sceneId)) {
            ids = new ArrayList<>();
            for (String id : sceneId.split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
        }
        new CommodityRequest().getOptimalPromotion(ids, TYPE_NEW_PERSON, 2, new BaseObserver<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity entity) {
                super.onNext(entity);
                // The reply can arrive after the fragment is detached. Child fragment transactions
                // and view lookups need it attached, so late results are dropped.
                if (!isAdded()) return;
                // A null entity, or a promotion id of zero or less, counts as no activity.
                if (entity == null || entity.getPromotionId() <= 0) {
                    showEmpty();
                    return;
                }
                // replace keeps at most one list fragment in the container if data loads again.
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.buy_gifts_container, BuyGiftsListFragment.newInstance(entity.getPromotionId(), TYPE_NEW_PERSON))
                        .commitAllowingStateLoss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAdded()) showEmpty();
            }
        });
    }

    private void showEmpty() {
        // getView is null once the view is destroyed, so the empty text is shown only while a view
        // exists.
        if (getView() != null) getView().findViewById(R.id.tv_buy_gifts_empty).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onInvisible() {
    }
}
