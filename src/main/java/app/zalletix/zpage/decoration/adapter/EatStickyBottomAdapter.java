/*
 * Shows, below the sticky anchor row of the "what to eat" module, one row holding a ViewPager with
 * one recipe list page per group. The groups are read live from the StickyAnchorAdapter, and the
 * row exists only while that list is non-empty. The pager adapter takes its group list the first
 * time a row binds. setNewData swaps the inputs, drops the pager adapter and refreshes, so the
 * next bind builds pages for the new groups. Each page, when the pager creates it, builds its own
 * list and requests that group's recipes through one shared CommodityRequest, filling the page's
 * EatAdapter when the result arrives.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.entity.resulte.EatTabEntity;
import app.zalletix.view.customeview.ChildRecyclerView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 吃什么吸顶锚点下方的分组分页，每个分组一页菜谱列表（页面为普通列表视图，不占用FragmentManager）
 */
public class EatStickyBottomAdapter extends DelegateAdapter.Adapter<EatStickyBottomAdapter.EatStickyBottomViewHolder> {

    private LayoutHelper layoutHelper;
    private StickyAnchorAdapter anchorAdapter;
    /**
     * Tag id sent with every group request; replaced by setNewData.
     */
    private int requestTagId;
    private DecorationEntity.DecorationModule module;
    private DecorationExtendEntity extendEntity;
    /**
     * Created on the first group load and reused by every later load.
     */
    private CommodityRequest commodityRequest;
    /**
     * Built lazily in onBindViewHolder from the groups present at that moment; null means the next
     * bind must build a new one.
     */
    private EatPagerAdapter pagerAdapter;

    public EatStickyBottomAdapter(LayoutHelper layoutHelper, StickyAnchorAdapter anchorAdapter, FragmentManager fragmentManager,
                                  int requestTagId, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {
        this.layoutHelper = layoutHelper;
        this.anchorAdapter = anchorAdapter;
        this.requestTagId = requestTagId;
        this.module = module;
        this.extendEntity = extendEntity;
    }

    /**
     * 分组（锚点）数据到达后重建分页
     */
    public void setNewData(int requestTagId, StickyAnchorAdapter anchorAdapter, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {
        this.requestTagId = requestTagId;
        this.anchorAdapter = anchorAdapter;
        this.module = module;
        this.extendEntity = extendEntity;
        // Clearing the adapter makes the next bind create one over the new groups, instead of
        // keeping pages built from the old list.
        pagerAdapter = null;
        notifyDataSetChanged();
    }

    private List<DecorationStickTitleEntity> getGroups() {
        // Returns null when no anchor adapter is set, which getItemCount and the pager adapter
        // both treat as zero groups.
        return anchorAdapter == null ? null : anchorAdapter.getStickTitleEntityList();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public EatStickyBottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EatStickyBottomViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_stick_bottom));
    }

    @Override
    public void onBindViewHolder(@NonNull EatStickyBottomViewHolder holder, int position) {
        if (pagerAdapter == null) {
            pagerAdapter = new EatPagerAdapter(getGroups());
        }
        // Setting an adapter on ViewPager destroys and recreates its pages, which would reissue
        // every group request, so it is set only when the holder shows a different adapter.
        if (holder.viewPager.getAdapter() != pagerAdapter) {
            holder.viewPager.setAdapter(pagerAdapter);
        }
        // The limit equals the page count, so every page stays alive once created: with 4 groups
        // the limit is 4, and all four lists and their requests exist at once. Math.max keeps the
        // value at least 1 when there are no groups.
        holder.viewPager.setOffscreenPageLimit(Math.max(pagerAdapter.getCount(), 1));
        // The anchor adapter gets this holder's pager on each bind, so after a rebind or recycle
        // it refers to the pager now on screen.
        if (anchorAdapter != null) {
            anchorAdapter.bindViewPager(holder.viewPager);
        }
        StickyBottomAdapter.fitPageHeight(holder.itemView, holder.viewPager, anchorAdapter);
    }

    /**
     * 加载一个分组的菜谱
     */
    private void loadGroup(String groupId, EatAdapter eatAdapter) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        // Only the tag id and the group id vary between calls; the result is delivered to the
        // observer below.
        commodityRequest.getMarketingTabList(null, true, 1, requestTagId, false, groupId, new BaseObserver<HashMap<Integer, EatTabEntity>>() {
            @Override
            public void onNext(HashMap<Integer, EatTabEntity> result) {
                super.onNext(result);
                // An empty or missing result leaves the page's list as it was.
                if (result == null || result.isEmpty()) {
                    return;
                }
                // Only one entry is read: the value under whichever key the map's iterator yields
                // first.
                EatTabEntity tabEntity = result.get(result.keySet().iterator().next());
                if (tabEntity != null && tabEntity.getMarketList() != null) {
                    eatAdapter.setDataList(tabEntity.getMarketList());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        List<DecorationStickTitleEntity> groups = getGroups();
        // At most one row, because the pager inside it holds every group; the row exists only when
        // there is at least one group.
        return groups == null || groups.isEmpty() ? 0 : 1;
    }

    /**
     * 每页一个菜谱列表，页面创建时加载该分组数据
     */
    private class EatPagerAdapter extends PagerAdapter {
        /**
         * Holds the list reference passed at construction; a new anchor list reaches the pager
         * only through setNewData, which forces a new pager adapter.
         */
        private List<DecorationStickTitleEntity> groups;

        EatPagerAdapter(List<DecorationStickTitleEntity> groups) {
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is keyed by its own view, which is the object instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            // Each page gets a fresh ChildRecyclerView with a vlayout manager and a
            // DelegateAdapter holding one EatAdapter, so every group has its own list and data.
            ChildRecyclerView recyclerView = new ChildRecyclerView(context);
            VirtualLayoutManager manager = new VirtualLayoutManager(context);
            recyclerView.setLayoutManager(manager);
            DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
            EatAdapter eatAdapter = new EatAdapter(0);
            eatAdapter.setExtendEntity(extendEntity);
            delegateAdapter.addAdapter(eatAdapter);
            recyclerView.setAdapter(delegateAdapter);
            container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Loading starts as soon as the page is created; the EatAdapter captured here is
            // filled when that group's response arrives.
            loadGroup(groups.get(position).getIdStr(), eatAdapter);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view; if the page is created again, it builds a new list and
            // requests its group again.
            container.removeView((View) object);
        }
    }

    static class EatStickyBottomViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;

        EatStickyBottomViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.viewPager);
        }
    }
}
