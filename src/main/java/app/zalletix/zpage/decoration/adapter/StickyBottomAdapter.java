/*
 * Shows one row below the sticky anchors holding a ViewPager with one DecorationAnchorFragment per
 * anchor title, read from the anchor adapter. Fragments are created on the first bind and kept,
 * and each holder's pager adapter is set once. The pager is handed to the anchor adapter on every
 * bind so tapping an anchor and swiping pages stay linked. Row and pager heights are set to the
 * list's visible height minus the anchor bar, so once the list is scrolled to the end the anchors
 * sit at the top above one full page. The row exists only when there is at least one anchor title.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationAnchorFragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 吸顶锚点下方的商品分页：每个锚点一个DecorationAnchorFragment，
 * 高度为列表可见高度减去锚点高度，滑到底时锚点停在顶部
 */
public class StickyBottomAdapter extends DelegateAdapter.Adapter<StickyBottomAdapter.StickyBottomViewHolder> {

    private LayoutHelper layoutHelper;
    private StickyAnchorAdapter anchorAdapter;
    private boolean isShowShoppingCart;
    private FragmentManager fragmentManager;
    /**
     * Base for each page's cache tag in createFragments.
     */
    private int tagId;
    private boolean isCache;
    private DecorationEntity.DecorationModule module;
    private DecorationExtendEntity extendEntity;
    /**
     * 底部商品列表样式：3 一列，5 大图，其余两列瀑布流
     */
    private int bottomStyle;
    private String bg;
    private int pageType;
    private List<Fragment> fragments;

    public StickyBottomAdapter(LayoutHelper layoutHelper, StickyAnchorAdapter anchorAdapter, boolean isShowShoppingCart,
                               FragmentManager fragmentManager, int tagId, boolean isCache,
                               DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity,
                               int bottomStyle, String bg, int pageType) {
        this.layoutHelper = layoutHelper;
        this.anchorAdapter = anchorAdapter;
        this.isShowShoppingCart = isShowShoppingCart;
        this.fragmentManager = fragmentManager;
        this.tagId = tagId;
        this.isCache = isCache;
        this.module = module;
        this.extendEntity = extendEntity;
        this.bottomStyle = bottomStyle;
        this.bg = bg;
        this.pageType = pageType;
    }

    /**
     * 锚点样式（决定锚点栏及其高度），与锚点保持一致
     */
    public void setStyle(int style) {
        // The style lives on the anchor adapter, where it also sets the bar height that pageHeight
        // subtracts.
        if (anchorAdapter != null) {
            anchorAdapter.setStyle(style);
        }
    }

    /**
     * 每个锚点一页；锚点带商品配置（大图）时按配置的商品id请求
     */
    private List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        // Pages come from the anchor adapter's titles, so page index i matches anchor i.
        List<DecorationStickTitleEntity> titles = anchorAdapter == null ? null : anchorAdapter.getStickTitleEntityList();
        if (titles == null) {
            return list;
        }
        for (int i = 0; i < titles.size(); i++) {
            DecorationStickTitleEntity title = titles.get(i);
            // By default a page requests the ids in the title's id string.
            String ids = title.getIdStr();
            HashMap<String, BigPicEntity> bigPicEntityHashMap = null;
            // A configured commodity list replaces those ids with its commodity ids joined by
            // commas in list order, so 11 and 12 give "11,12". It also fills a map keyed by
            // commodity number for the page; without such a list the map stays null.
            if (title.getCommodities() != null && !title.getCommodities().isEmpty()) {
                bigPicEntityHashMap = new HashMap<>();
                StringBuilder builder = new StringBuilder();
                for (BigPicEntity bigPicEntity : title.getCommodities()) {
                    bigPicEntityHashMap.put(bigPicEntity.getCommodityNo(), bigPicEntity);
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(bigPicEntity.getCommodityId());
                }
                ids = builder.toString();
            }
            // 每页的缓存标记按模块标记区分
            DecorationAnchorFragment fragment = DecorationAnchorFragment.newInstance(ids, isShowShoppingCart, tagId * 100 + i, isCache, bottomStyle, bg, title.getGroupType());
            fragment.setModule(module);
            fragment.setExtendEntity(extendEntity);
            fragment.setPageType(pageType);
            fragment.setBigPicEntityHashMap(bigPicEntityHashMap);
            list.add(fragment);
        }
        return list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public StickyBottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickyBottomViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_stick_bottom));
    }

    @Override
    public void onBindViewHolder(@NonNull StickyBottomViewHolder holder, int position) {
        // Built on the first bind only, so titles that arrive later do not change the set of
        // pages.
        if (fragments == null) {
            fragments = createFragments();
        }
        // Every page is kept alive off screen; the lower bound of 1 keeps the limit valid when
        // there are no pages.
        holder.viewPager.setOffscreenPageLimit(Math.max(fragments.size(), 1));
        // Set once per holder, so rebinding does not replace the pager's fragments.
        if (holder.viewPager.getAdapter() == null) {
            holder.viewPager.setAdapter(new AnchorPagerAdapter(fragmentManager, fragments));
        }
        if (anchorAdapter != null) {
            // Called on each bind so the anchors follow the pager of whichever holder is currently
            // bound.
            anchorAdapter.bindViewPager(holder.viewPager);
        }
        fitPageHeight(holder.itemView, holder.viewPager, anchorAdapter);
    }

    /**
     * 分页条目与分页的高度设为页高，布局后按列表实际高度修正（吃什么分页共用）
     */
    static void fitPageHeight(View itemView, ViewPager viewPager, StickyAnchorAdapter anchorAdapter) {
        // The first pass has no parent and uses fallback heights; the posted pass below
        // re-measures after layout.
        int height = pageHeight(null, anchorAdapter);
        itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.height = height;
        viewPager.setLayoutParams(params);
        // Posting waits until the row is attached and the list has a height, then relays out only
        // when the height changed.
        itemView.post(() -> {
            int realHeight = pageHeight(itemView.getParent(), anchorAdapter);
            if (realHeight != itemView.getLayoutParams().height) {
                itemView.getLayoutParams().height = realHeight;
                viewPager.getLayoutParams().height = realHeight;
                itemView.requestLayout();
            }
        });
    }

    /**
     * 列表可见高度减去锚点栏高度；列表未布局时用装修页记录的高度
     */
    private static int pageHeight(ViewParent parent, StickyAnchorAdapter anchorAdapter) {
        // Prefers the list's real height, then the larger of the two recorded heights, then the
        // screen height; a 1600px list with a 144px bar gives 1456px, and the result is never
        // below 100dp.
        int listHeight = 0;
        if (parent instanceof View) {
            listHeight = ((View) parent).getHeight();
        }
        if (listHeight <= 0) {
            listHeight = Math.max(Decoration.getCalculateMainHeight(), Decoration.getCalculateSecondHeight());
        }
        if (listHeight <= 0) {
            listHeight = Decoration.screenHeight();
        }
        int anchorHeight = anchorAdapter == null ? 0 : anchorAdapter.getAnchorHeight();
        return Math.max(listHeight - anchorHeight, Decoration.getDistance(R.dimen.dp_100));
    }

    @Override
    public int getItemCount() {
        List<DecorationStickTitleEntity> titles = anchorAdapter == null ? null : anchorAdapter.getStickTitleEntityList();
        // No row until the anchor adapter holds at least one title.
        return titles == null || titles.isEmpty() ? 0 : 1;
    }

    static class StickyBottomViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;

        StickyBottomViewHolder(View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.viewPager);
        }
    }
}
