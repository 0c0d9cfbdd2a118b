/*
 * Shows one title cell per promotion, with its start time and a status tip, and keeps one selected
 * cell matched to a ViewPager. Selection is stored on the PromotionEntity objects and tracked by
 * lastSelectedPosition. A tap selects the cell and moves the pager. A page change from the pager
 * selects the cell without moving the pager again. notifyTitle updates one promotion's status in
 * place.
 */
package app.zalletix.zpage.spike;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.SpikeHelper;
import app.zalletix.zpage.decoration.help.TimerHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SpikeTitleAdapter extends RecyclerView.Adapter<SpikeTitleAdapter.ViewHolder>{
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.spikeTime)
        TextView spikeTime;
        @BindView(R.id.spikeTip)
        TextView spikeTip;
        @BindView(R.id.selectArrow)
        ImageView selectArrow;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<PromotionEntity> list;
    /**
     * Starts at 0, so the first entry counts as selected. setList does not reset this value, so
     * the isSelected flags of a new list must agree with it.
     */
    private int lastSelectedPosition = 0;
    private ViewPager viewPager;

    @Override
    public SpikeTitleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(Decoration.createView(parent.getContext(), R.layout.item_spike_title));
    }

    public void setList(List<PromotionEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void notifyTitle(int position, int status){
        // A null list or a position at or past the list size is ignored. The position passed as a
        // payload is not read by onBindViewHolder, so the whole cell is rebound.
        if(list != null && position < list.size()){
            list.get(position).setStatus(status);
            notifyItemChanged(position, position);
        }
    }

    @Override
    public void onBindViewHolder(SpikeTitleAdapter.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(view -> {
            dealItemSelected(position, false);
        });
        if(list != null){
            // A selected cell shows the arrow at full opacity; any other cell hides the arrow and
            // fades its texts to half opacity.
            holder.selectArrow.setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
            holder.spikeTime.setAlpha(list.get(position).isSelected() ? 1f : 0.5f);
            holder.spikeTip.setAlpha(list.get(position).isSelected() ? 1f : 0.5f);
            holder.spikeTime.setText(TimerHelper.getInstance().getHourAndMinute(list.get(position).getStartTime()));
            int day = TimerHelper.getInstance().getDay(list.get(position).getStartTime());
            // A day value of 0 or less shows the text for the promotion's status from
            // SpikeHelper.StatusMap; 1 or more shows a fixed label. Together the two branches
            // cover every int.
            if(day <= 0){
                holder.spikeTip.setText(SpikeHelper.StatusMap.get(list.get(position).getStatus()));
            }else if(day >= 1){
                holder.spikeTip.setText("明日开抢");
            }
        }
    }

    /**
     * Choosing the cell that is already selected does nothing. Otherwise the new entry is flagged,
     * the old one is cleared, both cells are redrawn and lastSelectedPosition moves. A tap passes
     * false, which moves the pager without animation, and only when position is below
     * viewPager.getChildCount(). The pager listener passes true, which leaves the pager where it
     * already is.
     */
    private void dealItemSelected(int position, boolean needSelectPager){
        if(position != lastSelectedPosition){
            if(list != null){
                list.get(position).setSelected(true);
                notifyItemChanged(position);
                list.get(lastSelectedPosition).setSelected(false);
                notifyItemChanged(lastSelectedPosition);
                lastSelectedPosition = position;
                if(viewPager != null && position < viewPager.getChildCount() && !needSelectPager) {
                    viewPager.setCurrentItem(position, false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void bindViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
        if(viewPager != null){
            // Only onPageSelected acts; the two scroll callbacks are empty.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    dealItemSelected(position, true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }
}
