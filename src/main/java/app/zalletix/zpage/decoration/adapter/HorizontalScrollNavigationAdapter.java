/*
 * Shows navigation icons as one vlayout row holding a ViewPager whose pages are grids of row by
 * column items. Each bind sizes the row to row times a fixed item height and gives the pager a
 * fresh page adapter. It also reports page changes, including the page shown right after binding,
 * to the index listener for the page indicator. Each page builds its grid when the pager creates
 * it. An item's icon and name come from parsing its detail value as JSON, and a click carries the
 * item's index in the whole list.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationNavigationEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.List;

/**
 * @Description: 分页横滑金刚位，每页 row 行 column 列；翻页时通知索引变化（配合底部页码指示）
 */
public class HorizontalScrollNavigationAdapter extends DelegateAdapter.Adapter<HorizontalScrollNavigationAdapter.NavigationPagerHolder> {

    public interface OnIndexChangeListener {
        void onIndexChange(int position);
    }

    private LayoutHelper layoutHelper;
    private int row;
    private int column;
    private List<DecorationEntity.DecorationDetail> list;
    private DecorationEntity.DecorationModule decorationModule;
    private String navigationNameTextColor;
    /**
     * Receives the selected page index; when it is null, nothing is reported.
     */
    private OnIndexChangeListener indexChangeListener;
    /**
     * Shared parser for every item's detail value.
     */
    private Gson gson = new Gson();

    public HorizontalScrollNavigationAdapter(LayoutHelper layoutHelper, int row, int column, List<DecorationEntity.DecorationDetail> list) {
        this.layoutHelper = layoutHelper;
        // Clamped to 1, so the page size row * column in getPageCount is never zero.
        this.row = Math.max(row, 1);
        this.column = Math.max(column, 1);
        this.list = list;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setNavigationNameTextColor(String navigationNameTextColor) {
        this.navigationNameTextColor = navigationNameTextColor;
    }

    public void setIndexChangeListener(OnIndexChangeListener indexChangeListener) {
        this.indexChangeListener = indexChangeListener;
    }

    /**
     * 总页数
     */
    public int getPageCount() {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        int pageSize = row * column;
        // Ceiling division: 11 items on a 2 by 5 grid give (11 + 9) / 10 = 2 pages.
        return (list.size() + pageSize - 1) / pageSize;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public NavigationPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavigationPagerHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_navigation_pager));
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationPagerHolder holder, int position) {
        int itemHeight = Decoration.getDistance(R.dimen.dp_75);
        // The height is row times the item height; for example, 2 rows give twice the dimension.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * row));
        // A new page adapter on each bind, so the pages follow the current list, row and column.
        holder.navigationPager.setAdapter(new NavigationPageAdapter(itemHeight));
        // Listeners are cleared first, so a rebound holder doesn't collect one listener per bind.
        holder.navigationPager.clearOnPageChangeListeners();
        holder.navigationPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                if (indexChangeListener != null) {
                    indexChangeListener.onIndexChange(page);
                }
            }
        });
        // The listener is attached after setAdapter, so the page showing now is reported here
        // directly.
        if (indexChangeListener != null) {
            indexChangeListener.onIndexChange(holder.navigationPager.getCurrentItem());
        }
    }

    @Override
    public int getItemCount() {
        // One row when there is at least one page; none for an empty or null list.
        return getPageCount() > 0 ? 1 : 0;
    }

    /**
     * 每页按行列排布金刚位图标
     */
    private class NavigationPageAdapter extends PagerAdapter {
        private int itemHeight;

        NavigationPageAdapter(int itemHeight) {
            this.itemHeight = itemHeight;
        }

        @Override
        public int getCount() {
            // Read live from the outer adapter, so it follows the current list and grid size.
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            Context context = container.getContext();
            LinearLayout pageView = new LinearLayout(context);
            pageView.setOrientation(LinearLayout.VERTICAL);
            // Index of the page's first item. With 2 rows, 4 columns and page 1 it is 8, and the
            // cell at row 1, column 2 maps to 8 + 4 + 2 = 14.
            int start = page * row * column;
            for (int r = 0; r < row; r++) {
                LinearLayout rowView = new LinearLayout(context);
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                pageView.addView(rowView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                for (int c = 0; c < column; c++) {
                    int index = start + r * column + c;
                    View item = Decoration.createView(context, R.layout.view_decoration_navigation_pager_item);
                    // Zero width with weight 1 splits each row evenly among the columns.
                    rowView.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    if (list != null && index < list.size()) {
                        bindItem(item, list.get(index), index);
                    } else {
                        // Cells past the end stay INVISIBLE rather than GONE, so they keep their
                        // slot and the last page's items line up with full pages.
                        item.setVisibility(View.INVISIBLE);
                    }
                }
            }
            container.addView(pageView);
            return pageView;
        }

        private void bindItem(View item, DecorationEntity.DecorationDetail detail, int index) {
            ImageView pic = item.findViewById(R.id.navigationPic);
            TextView name = item.findViewById(R.id.navigationName);
            // A null detail leaves the cell blank and without a click listener.
            if (detail == null) {
                return;
            }
            // 明细值为图标与名称的json
            DecorationNavigationEntity entity = gson.fromJson(detail.getValue(), DecorationNavigationEntity.class);
            // Gson returns null for a null value, which leaves the icon and name unset.
            if (entity != null) {
                Decoration.dealPic(item.getContext(), entity.getIconUrl(), pic, 0, 0, null, null);
                name.setText(entity.getName());
            }
            if (!TextUtils.isEmpty(navigationNameTextColor)) {
                try {
                    name.setTextColor(Color.parseColor(navigationNameTextColor));
                } catch (IllegalArgumentException ignored) {
                }
            }
            // index is the position in the whole list, not within the page.
            item.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpByLinkType(v.getContext(), detail, decorationModule, index));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // When a page is needed again, instantiateItem rebuilds it from scratch.
            container.removeView((View) object);
        }
    }

    static class NavigationPagerHolder extends RecyclerView.ViewHolder {
        ViewPager navigationPager;

        NavigationPagerHolder(View itemView) {
            super(itemView);
            navigationPager = itemView.findViewById(R.id.navigationPager);
        }
    }
}
