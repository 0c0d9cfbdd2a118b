/*
 * Shows the session tabs for flash-sale style 2. It maps between session indexes and positions in
 * the flat commodity list by adding up each session's commodity count. Tapping a tab selects it,
 * calls reset on the SpikeStyle2Adapter and scrolls the commodity list so that session's first
 * commodity sits at the leading edge. checkPosition and statusOf let the commodity adapter go from
 * a flat position back to its session and that session's status.
 */
package app.zalletix.zpage.decoration.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.Decoration;

import java.util.List;

/**
 * @Description: 秒杀样式2场次标题：点击场次滚到该场第一个商品，商品滚动时选中所在场次
 */
public class SpikeStyle2TitleAdapter extends RecyclerView.Adapter<SpikeStyle2TitleAdapter.TitleViewHolder> {

    private List<PromotionCommodityEntity> list;
    private RecyclerView commodityRecyclerView;
    private SpikeStyle2Adapter spikeStyle2Adapter;
    /**
     * Index of the highlighted tab; starts at the first session.
     */
    private int selected = 0;

    public SpikeStyle2TitleAdapter(List<PromotionCommodityEntity> list, RecyclerView commodityRecyclerView, SpikeStyle2Adapter spikeStyle2Adapter) {
        this.list = list;
        this.commodityRecyclerView = commodityRecyclerView;
        this.spikeStyle2Adapter = spikeStyle2Adapter;
    }

    /**
     * 商品位置所在的场次，找不到返回-1
     */
    public int checkPosition(int commodityPosition) {
        // Walks the running ranges. With counts [3, 0, 2], positions 0-2 give 0, 3-4 give 2
        // (session 1's range is empty), and 5 or more gives -1.
        if (list == null || commodityPosition < 0) {
            return -1;
        }
        int start = 0;
        for (int i = 0; i < list.size(); i++) {
            int size = commoditySize(list.get(i));
            if (commodityPosition < start + size) {
                return i;
            }
            start += size;
        }
        return -1;
    }

    /**
     * 场次第一个商品的位置
     */
    int firstCommodityPosition(int titlePosition) {
        // Sums the counts before titlePosition, so [3, 0, 2] with title 2 gives 3. Indexes past
        // the end give the total count.
        int start = 0;
        for (int i = 0; i < titlePosition && i < list.size(); i++) {
            start += commoditySize(list.get(i));
        }
        return start;
    }

    /**
     * 商品位置所在场次的状态
     */
    int statusOf(int commodityPosition) {
        // A position outside every session gets status 0, which statusText shows as ended.
        int index = checkPosition(commodityPosition);
        return index < 0 ? 0 : list.get(index).getStatus();
    }

    /**
     * Null sessions and null commodity lists count as 0, the same rule the commodity adapter uses
     * when it flattens.
     */
    static int commoditySize(PromotionCommodityEntity entity) {
        return entity == null || entity.getCommodities() == null ? 0 : entity.getCommodities().size();
    }

    public void select(int position) {
        // A full refresh also redraws the tab that was selected before.
        selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_spike_style2_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        PromotionCommodityEntity entity = list.get(position);
        holder.spikeHour.setText(hour(entity.getStartTime()));
        holder.spikeStatus.setText(statusText(entity.getStatus()));
        holder.itemView.setSelected(position == selected);
        holder.spikeHour.setTextColor(holder.itemView.getResources().getColor(position == selected ? R.color.main_color : R.color.tv_color_222_two));
        // The click handler captures this bind's position and replaces the handler from any
        // earlier bind of the holder.
        holder.itemView.setOnClickListener(v -> {
            select(position);
            spikeStyle2Adapter.reset();
            RecyclerView.LayoutManager manager = commodityRecyclerView.getLayoutManager();
            // The scroll happens only with a LinearLayoutManager; an offset of 0 puts the
            // session's first commodity at the leading edge.
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(firstCommodityPosition(position), 0);
            }
        });
    }

    /**
     * 开始时间的时:分，如 2020-01-01 10:00:00 取 10:00
     */
    static String hour(String startTime) {
        // Values shorter than 16 characters, such as "10:00", come back unchanged, and null
        // becomes ""; longer values give characters 11 to 15.
        if (TextUtils.isEmpty(startTime) || startTime.length() < 16) {
            return startTime == null ? "" : startTime;
        }
        return startTime.substring(11, 16);
    }

    /**
     * Only 1 and 2 have their own labels; every other value, including the 0 from statusOf, reads
     * as ended.
     */
    static String statusText(int status) {
        switch (status) {
            case 1:
                return "即将开抢";
            case 2:
                return "抢购中";
            default:
                return "已结束";
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView spikeHour;
        TextView spikeStatus;

        TitleViewHolder(View itemView) {
            super(itemView);
            spikeHour = itemView.findViewById(R.id.spikeHour);
            spikeStatus = itemView.findViewById(R.id.spikeStatus);
        }
    }
}
