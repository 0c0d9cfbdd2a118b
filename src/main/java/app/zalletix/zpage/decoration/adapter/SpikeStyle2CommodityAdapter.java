/*
 * Lays out the commodities of every flash-sale session one after another in a single flat list, in
 * the order the sessions are passed in. Each card is filled through
 * HorizontalScrollCommodityAdapter.dealData. Each card gets the status of the session its position
 * falls in, which it looks up through the title adapter. The flat positions match the title
 * adapter's session ranges only while both adapters are built from the same session list.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 秒杀样式2商品：各场次商品依次排列，仅抢购中的场次可加购
 */
public class SpikeStyle2CommodityAdapter extends RecyclerView.Adapter<HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder> {

    /**
     * Flattened list; sessions with 3 and 2 commodities occupy positions 0-2 and 3-4.
     */
    private List<CategoryCommoditiesResult.ListBean> commodities = new ArrayList<>();
    private SpikeStyle2TitleAdapter titleAdapter;
    private DecorationEntity.DecorationModule decorationModule;

    public SpikeStyle2CommodityAdapter(List<PromotionCommodityEntity> list, SpikeStyle2TitleAdapter titleAdapter) {
        this.titleAdapter = titleAdapter;
        // A null list, null sessions and sessions without a commodity list add nothing, which
        // matches commoditySize counting them as 0.
        if (list != null) {
            for (PromotionCommodityEntity entity : list) {
                if (entity != null && entity.getCommodities() != null) {
                    commodities.addAll(entity.getCommodities());
                }
            }
        }
    }

    /**
     * Stored and passed to every later bind; there is no refresh here.
     */
    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @NonNull
    @Override
    public HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder(Decoration.createView(parent.getContext(), R.layout.view_commodity_normal_3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder holder, int position) {
        // Reapplied on every bind because holders are reused.
        holder.commodityName.setMaxLines(2).setTextSize(13f, 10f).create();
        // The status is looked up per position, so in the 3-and-2 example position 3 gets the
        // second session's status.
        HorizontalScrollCommodityAdapter.dealData(holder, commodities, position, true, Decoration.createRequestOptions(), null,
                244, 244, R.drawable.item_corners, true, titleAdapter.statusOf(position), decorationModule, null);
    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }
}
