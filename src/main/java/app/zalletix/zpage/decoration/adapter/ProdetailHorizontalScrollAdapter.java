/*
 * Shows one ingredient group of a recipe detail as a single white vlayout row: an optional group
 * name above the group's commodities. The commodities are laid out as a two-column grid for style
 * 2 and as a horizontal strip otherwise. They are rendered by one HorizontalScrollCommodityAdapter
 * kept across binds. That adapter gets no "more" target, so the whole list is shown without a
 * "more" cell. setCommodityStyle must be called before the row is first bound, because the layout
 * manager is chosen only once per inner list.
 */
package app.zalletix.zpage.decoration.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

/**
 * @Description: 菜谱详情食材清单的一组商品：分组名 + 商品（1 横向滑动，2 两列平铺）
 */
public class ProdetailHorizontalScrollAdapter extends DelegateAdapter.Adapter<ProdetailHorizontalScrollAdapter.ScrollViewHolder> {

    private static final int STYLE_GRID = 2;

    /**
     * 2 selects the grid; any other value, including the default 0, selects the horizontal strip.
     */
    private int commodityStyle;
    private String itemTitle;
    private List<CategoryCommoditiesResult.ListBean> listBeans;
    private HorizontalScrollCommodityAdapter commodityAdapter;

    public void setCommodityStyle(int commodityStyle) {
        this.commodityStyle = commodityStyle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<CategoryCommoditiesResult.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<CategoryCommoditiesResult.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(Color.WHITE);
        return helper;
    }

    @NonNull
    @Override
    public ScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScrollViewHolder(Decoration.createView(parent.getContext(), R.layout.view_prodetail_horizontal_scroll));
    }

    @Override
    public void onBindViewHolder(@NonNull ScrollViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty title hides the view, so it takes no space.
        holder.itemTitle.setVisibility(TextUtils.isEmpty(itemTitle) ? View.GONE : View.VISIBLE);
        holder.itemTitle.setText(itemTitle);
        // Chosen only for a list that has no manager yet; a later style change doesn't swap the
        // manager of an already bound holder.
        if (holder.commodityRecycle.getLayoutManager() == null) {
            if (commodityStyle == STYLE_GRID) {
                holder.commodityRecycle.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 2));
            } else {
                holder.commodityRecycle.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
        }
        if (commodityAdapter == null) {
            // A null idValue turns off the "more" cell; groupType 0 is read only by the "more"
            // jumps, which therefore never run here.
            commodityAdapter = new HorizontalScrollCommodityAdapter(Decoration.createRequestOptions(), true, null, 2, 0);
        }
        if (holder.commodityRecycle.getAdapter() != commodityAdapter) {
            holder.commodityRecycle.setAdapter(commodityAdapter);
        }
        commodityAdapter.setDataList(listBeans);
    }

    @Override
    public int getItemCount() {
        // The row shows when the title or the list has content; when both are empty there is no
        // row.
        return TextUtils.isEmpty(itemTitle) && (listBeans == null || listBeans.isEmpty()) ? 0 : 1;
    }

    static class ScrollViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitle;
        RecyclerView commodityRecycle;

        ScrollViewHolder(View itemView) {
            super(itemView);
            itemTitle = itemView.findViewById(R.id.itemTitle);
            commodityRecycle = itemView.findViewById(R.id.commodityRecycle);
        }
    }
}
