/*
 * Lists promotion sessions, each showing its start time and a tip built from the start day and
 * status, and tracks one selected entry. Clicks, and page changes of a pager linked through
 * bindViewPager, both go through dealItemSelected. That method moves the selected flag on the
 * PromotionEntity objects and records the position in lastSelectedPosition. notifyTitle changes
 * one entry's status and rebinds it. setList keeps the caller's list, so flag and status changes
 * land in the caller's entities.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;
import android.view.ViewGroup;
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

public class SpikeNewTitleAdapter extends RecyclerView.Adapter<SpikeNewTitleAdapter.ViewHolder> {

    /**
     * Position treated as selected at the start, so selecting 0 first does nothing, and this entry
     * is cleared on the next selection.
     */
    private int lastSelectedPosition=0;
    private ViewPager viewPager;

    private List<PromotionEntity> list;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(Decoration.createView(parent.getContext(), R.layout.item_spike_title_new));
    }

    public void setList(List<PromotionEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the list size are ignored. The position is also passed as the change
     * payload, which the two-argument onBindViewHolder does not read, so the item is fully
     * rebound.
     */
    public void notifyTitle(int position,int status){
        if(list!=null&&position<list.size()) {
            list.get(position).setStatus(status);
            notifyItemChanged(position,position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener captures the position at bind time and is set again on every bind.
        holder.itemView.setOnClickListener(v -> dealItemSelected(position,false));
        if(list!=null) {
            holder.spikeTime.setAlpha(list.get(position).isSelected()?1.0f: .5f);
            holder.spikeTip.setAlpha(!list.get(position).isSelected()?.5f: 1.0f);

            String startTime = list.get(position).getStartTime();
            holder.spikeTime.setText(TimerHelper.getInstance().getHourAndMinute(startTime));
            // Day offset TimerHelper gives for the start time: 0 shows the status text from
            // SpikeHelper.StatusMap, 1 and -1 show fixed tomorrow and yesterday labels, below -1
            // shows a month.day label, and offsets above 1 set no text.
            int day = TimerHelper.getInstance().getDay(startTime);
            if (day==0) {
                holder.spikeTip.setText(SpikeHelper.StatusMap.get(list.get(position).getStatus()));
            } else if (day==1){
                holder.spikeTip.setText("明日开抢");
            } else if (day==-1){
                holder.spikeTip.setText("昨日已开抢");
            }else if(day<-1){
                String ymd = TimerHelper.getInstance().getYmd(startTime);
                // Cuts up to the first dash and turns the remaining dashes into dots, so a
                // year-month-day string becomes month.day.
                String dateM = ymd.substring(ymd.indexOf("-") + 1).replace("-", ".");
                holder.spikeTip.setText(dateM + "已开抢");
            }
        }
    }

    /**
     * Marks position selected and lastSelectedPosition unselected and rebinds both items.
     * Reselecting the current position returns before any change.
     */
    private void dealItemSelected(int position,boolean needSelectPager) {
        if (position == lastSelectedPosition) return;
        if(list!=null) {
            list.get(position).setSelected(true);
            notifyItemChanged(position);

            list.get(lastSelectedPosition).setSelected(false);
            notifyItemChanged(lastSelectedPosition);
            lastSelectedPosition = position;
            if (viewPager != null) {
                // page changes coming from the pager itself don't move it again
                if(position<viewPager.getChildCount()&&!needSelectPager) {
                    viewPager.setCurrentItem(position,false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if(list!=null)
        return list.size();
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.spikeTime)
        TextView spikeTime;
        @BindView(R.id.spikeTip)
        TextView spikeTip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Links the pager both ways: page selections update the highlighted title, and title clicks
     * move the pager without animation.
     */
    public void bindViewPager(ViewPager viewPager) {
        this.viewPager=viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    dealItemSelected(position,true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }
}
