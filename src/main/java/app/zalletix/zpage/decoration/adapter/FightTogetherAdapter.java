/*
 * Shows the group-buy block as one vlayout row: a horizontal list of commodities and a "more"
 * link. The row exists only while the data list is non-empty. setDataList replaces the list and
 * refreshes the row, and each bind pushes the list into one HorizontalScrollCommodityAdapter that
 * this adapter keeps across binds. linkValue and linkType serve as the "more" target, both for the
 * link and for the inner list's trailing "more" cell.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

/**
 * @Description: 拼团：标题 + 横向拼团商品
 */
public class FightTogetherAdapter extends DelegateAdapter.Adapter<FightTogetherAdapter.FightTogetherViewHolder> {

    private String linkValue;
    private LayoutHelper layoutHelper;
    private int linkType;
    /**
     * Copied into the inner adapter only when that adapter is created, on the first bind, so
     * setDecorationModule must be called before then to reach the commodity items. The "more" link
     * reads this field on every bind.
     */
    private DecorationEntity.DecorationModule decorationModule;
    private List<CategoryCommoditiesResult.ListBean> dataList;
    private HorizontalScrollCommodityAdapter commodityAdapter;

    public FightTogetherAdapter(String linkValue, LayoutHelper layoutHelper, int linkType) {
        this.linkValue = linkValue;
        this.layoutHelper = layoutHelper;
        this.linkType = linkType;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setDataList(List<CategoryCommoditiesResult.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public FightTogetherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FightTogetherViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_fight_together));
    }

    @Override
    public void onBindViewHolder(@NonNull FightTogetherViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout manager is set once per inner RecyclerView; a recycled holder keeps its
        // horizontal manager.
        if (holder.horizontalRecycle.getLayoutManager() == null) {
            holder.horizontalRecycle.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        if (commodityAdapter == null) {
            // With linkValue as the inner idValue, lists of more than ten items end in a "more"
            // cell. 2 is the normal-commodity type, and the cart button is enabled.
            commodityAdapter = new HorizontalScrollCommodityAdapter(Decoration.createRequestOptions(), true, linkValue, 2, linkType);
            commodityAdapter.setDecorationModule(decorationModule);
        }
        // Setting the adapter resets the inner list's views, so it is set only when this holder
        // shows a different adapter.
        if (holder.horizontalRecycle.getAdapter() != commodityAdapter) {
            holder.horizontalRecycle.setAdapter(commodityAdapter);
        }
        // Pushes the current list on every bind, which also refreshes the inner list.
        commodityAdapter.setDataList(dataList);
        holder.fightMore.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpMore(v.getContext(), linkValue, linkType, decorationModule));
    }

    @Override
    public int getItemCount() {
        return dataList == null || dataList.isEmpty() ? 0 : 1;
    }

    static class FightTogetherViewHolder extends RecyclerView.ViewHolder {
        TextView fightMore;
        RecyclerView horizontalRecycle;

        FightTogetherViewHolder(View itemView) {
            super(itemView);
            fightMore = itemView.findViewById(R.id.fightMore);
            horizontalRecycle = itemView.findViewById(R.id.horizontalRecycle);
        }
    }
}
