/*
 * Finds one ongoing promotion for a gift or group-buy page and embeds its product list. initData
 * reads the arguments, builds an optional id filter and calls getOptimalPromotion. A valid result
 * puts a BuyGiftsListFragment into buy_gifts_container. For the group type only, it also has
 * BuyGiftsPresenter fetch the people already in a group, who arrive through showHasFightTogether
 * as a row of avatars. A null result, a promotion id of zero or less, or an error shows the empty
 * text instead.
 */
package app.zalletix.zpage.but_gifts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 买赠活动（7）/ 超级拼购（8）页: 取当前门店进行中的活动（sceneId 指定活动 id，showAll 时由服务端挑选），
 * 下面是该活动的商品列表；拼购另在顶部显示正在拼团的人。
 */
public class BuyGiftsFragment extends BaseLazyFragment implements BuyGiftsConstract.View {

    /**
     * 活动状态: 2 进行中
     */
    private static final int STATUS_ONGOING = 2;
    /**
     * The only promotion type that also shows the row of group members.
     */
    private static final int TYPE_GROUP = 8;

    private int promotionType;
    private LinearLayout llFightTogether;
    private BuyGiftsPresenter presenter;

    /**
     * @param sceneId       活动 id（逗号分隔），可为空
     * @param promotionType 7 买赠，8 拼团
     * @param isShowAll     是否不限定活动 id
     * @param objectiveType 分组类型（跳转带来的 group_type）
     */
    public static BuyGiftsFragment newInstance(String sceneId, int promotionType, boolean isShowAll, int objectiveType) {
        Bundle args = new Bundle();
        args.putString("sceneId", sceneId);
        args.putInt("promotionType", promotionType);
        args.putBoolean("isShowAll", isShowAll);
        args.putInt("objectiveType", objectiveType);
        BuyGiftsFragment fragment = new BuyGiftsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_gifts, container, false);
    }

    @Override
    protected void initPrepare(View view) {
        llFightTogether = view.findViewById(R.id.ll_fight_together);
    }

    @Override
    protected void initData() {
        // Falls back to 7 when the argument is missing.
        promotionType = getArguments().getInt("promotionType", 7);
        String sceneId = getArguments().getString("sceneId");
        boolean isShowAll = getArguments().getBoolean("isShowAll", false);
        // null means no id filter, which is used when isShowAll is set or sceneId is empty.
        // Example: " 12, ,34" gives [12, 34], because blank pieces are dropped. A sceneId made
        // only of commas and spaces gives an empty list, not null.
        List<String> ids = null;
        if (!isShowAll && !TextUtils.isEmpty(sceneId)) {
            ids = new ArrayList<>();
            for (String id : sceneId.split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
        }
        new CommodityRequest().getOptimalPromotion(ids, promotionType, STATUS_ONGOING, new BaseObserver<PromotionEntity>() {
            @Override
            public void onNext(PromotionEntity entity) {
                super.onNext(entity);
                // The response can arrive after the fragment is detached; in that case the result
                // is dropped.
                if (!isAdded()) return;
                if (entity == null || entity.getPromotionId() <= 0) {
                    showEmpty();
                    return;
                }
                // commitAllowingStateLoss lets the transaction run even if state was already saved
                // when the response came in.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.buy_gifts_container, BuyGiftsListFragment.newInstance(entity.getPromotionId(), promotionType))
                        .commitAllowingStateLoss();
                onPromotion(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAdded()) showEmpty();
            }
        });
    }

    private void showEmpty() {
        if (getView() != null) getView().findViewById(R.id.tv_buy_gifts_empty).setVisibility(View.VISIBLE);
    }

    private void onPromotion(PromotionEntity entity) {
        if (promotionType != TYPE_GROUP) return;
        // The presenter is created lazily, on the first group promotion.
        if (presenter == null) presenter = new BuyGiftsPresenter(this);
        presenter.getPerson(entity.getPromotionId());
    }

    @Override
    public void showHasFightTogether(List<FightTogetherEntity> list) {
        // A null or empty list leaves the row exactly as it was.
        if (llFightTogether == null || list == null || list.isEmpty()) return;
        llFightTogether.setVisibility(View.VISIBLE);
        LinearLayout avatars = llFightTogether.findViewById(R.id.ll_fight_avatars);
        // Old avatars are cleared so that a repeated call does not stack them.
        avatars.removeAllViews();
        // Each person gets a square avatar of dp_30 with a dp6 left margin, added in list order.
        int size = Decoration.getDistance(R.dimen.dp_30);
        for (FightTogetherEntity entity : list) {
            ImageView avatar = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = Decoration.getDp6();
            avatars.addView(avatar, params);
            GlideNUtils.loadUserIcon(getContext(), avatar, entity.getImageUrl());
        }
    }

    @Override
    protected void onInvisible() {
    }
}
