/*
 * Shows a second flash-sale style as one vlayout item: a horizontal row of time titles above a
 * horizontal commodity list, over an optional background image. Tapping the whole block opens
 * SpikeNewActivity. Each bind builds a fresh SpikeStyle2TitleAdapter and
 * SpikeStyle2CommodityAdapter over the same PromotionCommodityEntity list and links them. A scroll
 * listener on the commodity list maps its first visible item to a title and selects that title.
 * lastTitleP holds the last selected title, so the selection changes only when the mapped title
 * changes.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.spike_new.SpikeNewActivity;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 秒杀样式2
 */
public class SpikeStyle2Adapter extends DelegateAdapter.Adapter<SpikeStyle2Adapter.SpikeStyle2ViewHolder> {
    private LayoutHelper layoutHelper;
    private List<PromotionCommodityEntity> list;
    private LinearLayoutManager titleLayoutManager;
    private LinearLayoutManager layoutManager;

    private String promotionIds;
    private String bgUrl;
    /**
     * Index of the title last selected by the scroll listener; -1 means none, so the next mapped
     * title is always selected.
     */
    private int lastTitleP = -1;
    private int groupType = 0;
    private DecorationEntity.DecorationModule decorationModule;

    public SpikeStyle2Adapter(LayoutHelper layoutHelper, String promotionIds, String bgUrl,int groupType) {
        this.layoutHelper = layoutHelper;
        this.promotionIds = promotionIds;
        this.bgUrl = bgUrl;
        this.lastTitleP = -1;
        this.groupType = groupType;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    /**
     * A null or empty list makes getItemCount return 0, so no holder is bound.
     */
    public void setList(List<PromotionCommodityEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void reset(){
        lastTitleP = -1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public SpikeStyle2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpikeStyle2ViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_spike_style2, parent, false));
    }

    @Override
    public void onBindViewHolder(SpikeStyle2ViewHolder holder, int position) {
        if (list != null) {
            // Clearing the last title on each bind means the first scroll afterwards selects a
            // title even if its index matches the old one.
            lastTitleP = -1;
            RecyclerView timeRecycleView = holder.timeRecycleView;
            RecyclerView commodityRecyclerView = holder.commodityRecyclerView;
            Context context = holder.itemView.getContext();
            if (titleLayoutManager == null) {
                LinearLayoutManager titleManager = new LinearLayoutManager(context);
                titleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                timeRecycleView.setLayoutManager(titleManager);
            }
            // Created once per commodity list view; the scroll listener reads this field, so it must
            // stay the manager of the commodity list.
            if (layoutManager == null || commodityRecyclerView.getLayoutManager() != layoutManager) {
                layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                commodityRecyclerView.setLayoutManager(layoutManager);
            }
            // Rebuilt on each bind over the current list; the title adapter receives the commodity
            // list view and this adapter, and the commodity adapter receives the title adapter.
            SpikeStyle2TitleAdapter titleAdapter = new SpikeStyle2TitleAdapter(list, commodityRecyclerView,this);
            SpikeStyle2CommodityAdapter commodityAdapter = new SpikeStyle2CommodityAdapter(list,titleAdapter);
            commodityAdapter.setDecorationModule(decorationModule);
            timeRecycleView.setAdapter(titleAdapter);
            commodityRecyclerView.setAdapter(commodityAdapter);

            // With no URL the image view keeps whatever it already shows.
            if (!TextUtils.isEmpty(this.bgUrl)) {
                Glide.with(context).load(this.bgUrl).centerCrop().into(holder.bg);
            }
            // Opens SpikeNewActivity with promotionIds and groupType as extras under the keys
            // "promotionIds" and "group_type".
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SpikeNewActivity.class);
                    intent.putExtra("promotionIds", SpikeStyle2Adapter.this.promotionIds);
                    intent.putExtra("group_type", SpikeStyle2Adapter.this.groupType);
                    context.startActivity(intent);
                }
            });

            // A reused holder still carries the listener from its last bind; removing it stops the
            // old closure, with its old title adapter, from also firing.
            if (holder.scrollListener != null) {
                commodityRecyclerView.removeOnScrollListener(holder.scrollListener);
            }
            holder.scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A checkPosition result of -1 is ignored. Example: if the first visible
                    // commodity maps to 1 while lastTitleP is 0, title 1 is selected and scrolled
                    // into view. While the mapping stays 1, later scroll events do nothing.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int checkPosition = titleAdapter.checkPosition(firstVisibleItemPosition);
                    if (checkPosition != -1 && lastTitleP != checkPosition) {
                        lastTitleP = checkPosition;
                        titleAdapter.select(checkPosition);
                        timeRecycleView.scrollToPosition(checkPosition);
                    }
                }
            };
            commodityRecyclerView.addOnScrollListener(holder.scrollListener);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(list) ? 0 : 1;
    }

    class SpikeStyle2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.timeRecycleView)
        RecyclerView timeRecycleView;
        @BindView(R.id.commodityRecyclerView)
        RecyclerView commodityRecyclerView;
        @BindView(R.id.bg)
        ImageView bg;
        /**
         * Kept per holder so the next bind can remove it before adding a new one.
         */
        RecyclerView.OnScrollListener scrollListener;

        public SpikeStyle2ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
