/*
 * Builds a single horizontal list for one recipe that is passed in as a Parcelable argument. The
 * list starts with an empty card row and is followed by every commodity of the recipe, marked as
 * product rows. The card's content (image, image type, page id, subtitle) goes to the adapter
 * separately through EatData, because the card bean itself holds no data. When no recipe argument
 * is present, the inflated layout stays without an adapter.
 */
package app.zalletix.zpage.prodetails.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.EatData;
import app.zalletix.entity.RecommendEatEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.prodetails.adapter.RecommendMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情里的一道推荐菜谱: 横向列表，第一张是菜谱卡片（点开菜谱详情），后面是菜谱用到的商品。
 */
public class RecommendMenuFragment extends Fragment {

    private static final String EAT = "eat";

    public static RecommendMenuFragment newInstance(RecommendEatEntity eatEntity) {
        Bundle args = new Bundle();
        // The key must match the one read in onViewCreated.
        args.putParcelable(EAT, eatEntity);
        RecommendMenuFragment fragment = new RecommendMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecommendEatEntity eat = getArguments() == null ? null : getArguments().getParcelable(EAT);
        // Without arguments or a recipe, the list is never set up.
        if (eat == null) return;
        List<CategoryCommoditiesResult.ListBean> items = new ArrayList<>();
        // 类型 0: 菜谱卡片，数据由 setEatData 给出
        CategoryCommoditiesResult.ListBean card = new CategoryCommoditiesResult.ListBean();
        card.setItemType(0);
        items.add(card);
        if (eat.getStoreCommoditys() != null) {
            for (CategoryCommoditiesResult.ListBean bean : eat.getStoreCommoditys()) {
                // Sets the item type on the beans held by the argument entity itself, so each
                // commodity renders as a product row.
                bean.setItemType(1);
                items.add(bean);
            }
        }
        RecommendMenuAdapter adapter = new RecommendMenuAdapter(items);
        // The card row is drawn from this EatData, not from its own bean.
        adapter.setEatData(new EatData(eat.getImgUrl(), eat.getImgUrlType(), eat.getPageId(), eat.getSubHead()));
        RecyclerView recyclerView = view.findViewById(R.id.rv_recommend_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
