/*
 * Shows one sticky anchor bar row that is either a text tab strip or, for style 8, an
 * icon-plus-text list, and links it to a ViewPager created elsewhere. The tab proxy or the
 * AnchorStyle8Adapter is created on the first bind and then kept. Titles from
 * setStickTitleEntityList and the pager from bindViewPager are passed on to whichever one exists,
 * and are also stored so a later first bind can pick them up. Because of this, data, pager and
 * bind can arrive in any order. Colors come from the extend entity with fixed defaults, and the
 * bound view is kept so the bar can report its real height.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.proxy.TabProxy;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 吸顶锚点；默认文字锚点，样式8为图标+文字锚点。与底部ViewPager联动
 */
public class StickyAnchorAdapter extends DelegateAdapter.Adapter<StickyAnchorAdapter.AnchorViewHolder> {

    /**
     * 默认文字锚点
     */
    public static final int DEFAULT_ANCHOR = 0;
    /**
     * 图标+文字锚点
     */
    private static final int PIC_ANCHOR = 8;

    private LayoutHelper layoutHelper;
    private List<DecorationStickTitleEntity> stickTitleEntityList;
    private DecorationExtendEntity extendEntity;
    /**
     * Picks which bar is built; set it before the first bind, since the tab proxy and the style-8
     * adapter are each created only once.
     */
    private int style = DEFAULT_ANCHOR;
    private TabProxy tabProxy;
    private AnchorStyle8Adapter anchorStyle8Adapter;
    private ViewPager viewPager;
    /**
     * Last bound row view; getAnchorHeight reads its measured height.
     */
    private View anchorView;

    public StickyAnchorAdapter(LayoutHelper layoutHelper, List<DecorationStickTitleEntity> stickTitleEntityList, DecorationExtendEntity extendEntity) {
        this.layoutHelper = layoutHelper;
        this.stickTitleEntityList = stickTitleEntityList;
        this.extendEntity = extendEntity;
    }

    /**
     * Only stored; it affects the next bind and getAnchorHeight.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * 锚点数据到达后刷新锚点
     */
    public void setStickTitleEntityList(List<DecorationStickTitleEntity> stickTitleEntityList, DecorationExtendEntity extendEntity) {
        this.stickTitleEntityList = stickTitleEntityList;
        this.extendEntity = extendEntity;
        // Existing bars get the new titles at once; a bar not yet created reads the stored list
        // when it is built.
        if (tabProxy != null) {
            tabProxy.setTitleList(getTitles());
        }
        if (anchorStyle8Adapter != null) {
            anchorStyle8Adapter.setList(stickTitleEntityList, extendEntity);
        }
        // Rebinding applies the new background color; the row count stays at one.
        notifyDataSetChanged();
    }

    public List<DecorationStickTitleEntity> getStickTitleEntityList() {
        return stickTitleEntityList;
    }

    /**
     * 底部ViewPager创建后绑定，锚点点击切页、翻页选中锚点
     */
    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (tabProxy != null) {
            tabProxy.bind(viewPager);
        }
        if (anchorStyle8Adapter != null) {
            anchorStyle8Adapter.bindViewPager(viewPager);
        }
    }

    /**
     * 锚点栏高度，未布局时取默认高度
     */
    public int getAnchorHeight() {
        // The measured height wins once the row is laid out; before that, style 8 assumes 70dp and
        // the others 48dp.
        if (anchorView != null && anchorView.getHeight() > 0) {
            return anchorView.getHeight();
        }
        return style == PIC_ANCHOR ? Decoration.getDistance(R.dimen.dp_70) : Decoration.getDistance(R.dimen.dp_48);
    }

    private List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        if (stickTitleEntityList != null) {
            for (DecorationStickTitleEntity entity : stickTitleEntityList) {
                // One title per entity, in list order, so tab indexes match the entity list and
                // the pages built from it.
                titles.add(entity.getName());
            }
        }
        return titles;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The layout helper is supplied by the caller and returned unchanged.
        return layoutHelper;
    }

    @NonNull
    @Override
    public AnchorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnchorViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_sticky_anchor));
    }

    @Override
    public void onBindViewHolder(@NonNull AnchorViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Kept so getAnchorHeight can return the real height instead of the default.
        anchorView = holder.itemView;
        Context context = holder.itemView.getContext();
        // Each color falls back when missing or when Color.parseColor rejects it; "#FF0000" and
        // names such as "red" parse, while "abc" uses the default.
        int bgColor = parseColor(extendEntity == null ? null : extendEntity.getAnchorBackgroundColor(), Color.WHITE);
        int textColor = parseColor(extendEntity == null ? null : extendEntity.getAnchorTextColor(), Color.parseColor("#666666"));
        int checkedColor = parseColor(extendEntity == null ? null : extendEntity.getAnchorCheckedTextColor(), Color.parseColor("#333333"));
        holder.itemView.setBackgroundColor(bgColor);
        // Both bar types live in the same layout, and the one not used by this style is hidden.
        if (style == PIC_ANCHOR) {
            holder.anchorIndicator.setVisibility(View.GONE);
            holder.anchorRecycler.setVisibility(View.VISIBLE);
            // Created once; later binds reattach the same adapter, so its list and pager binding
            // carry over.
            if (anchorStyle8Adapter == null) {
                anchorStyle8Adapter = new AnchorStyle8Adapter();
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.anchorRecycler.setLayoutManager(layoutManager);
                anchorStyle8Adapter.bindRecyclerLayoutManager(layoutManager);
                anchorStyle8Adapter.setList(stickTitleEntityList, extendEntity);
                // The pager is bound here only if bindViewPager ran before this first bind;
                // otherwise bindViewPager passes it on later.
                if (viewPager != null) {
                    anchorStyle8Adapter.bindViewPager(viewPager);
                }
            }
            holder.anchorRecycler.setAdapter(anchorStyle8Adapter);
        } else {
            holder.anchorRecycler.setVisibility(View.GONE);
            holder.anchorIndicator.setVisibility(View.VISIBLE);
            // 锚点代理只在第一次绑定时创建
            if (tabProxy == null) {
                // The normal and selected text colors are taken at creation, so an extend entity
                // set later changes only the background of this strip.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(textColor);
                titleView.setSelectedColor(checkedColor);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setPadding(Decoration.getDp10(), 0, Decoration.getDp10(), 0);
                CustomerLinePagerIndicator indicator = new CustomerLinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setGradientColor(checkedColor);
                indicator.setLineHeight(Decoration.getDistance(R.dimen.dp_3));
                indicator.setLineWidth(Decoration.getDistance(R.dimen.dp_18));
                indicator.setRoundRadius(Decoration.getDistance(R.dimen.dp_2));
                tabProxy = new TabProxy.Builder()
                        .addContext(context)
                        .addMagicIndicator(holder.anchorIndicator)
                        .addIPagerTitleView(titleView)
                        .addIPagerIndicator(indicator)
                        .build();
                tabProxy.setTitleList(getTitles());
                if (viewPager != null) {
                    tabProxy.bind(viewPager);
                }
            }
        }
    }

    /**
     * Null or empty values and values Color.parseColor rejects all give the default instead of
     * throwing.
     */
    private static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, even before any titles arrive.
        return 1;
    }

    static class AnchorViewHolder extends RecyclerView.ViewHolder {
        MagicIndicator anchorIndicator;
        RecyclerView anchorRecycler;

        AnchorViewHolder(View itemView) {
            super(itemView);
            anchorIndicator = itemView.findViewById(R.id.anchorIndicator);
            anchorRecycler = itemView.findViewById(R.id.anchorRecycler);
        }
    }
}
