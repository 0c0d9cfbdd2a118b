/*
 * Shared base for the group-buy carousels. Subclasses bind their own fields and supply an end
 * time. This class maps the endless position onto the data list, keeps the set of currently bound
 * holders, and runs a main-thread runnable that refreshes every bound holder's countdown once a
 * second. setNewData starts the tick, recycling drops holders from the set, and onDestroy stops
 * the repeating post.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.draleria.bussinessutils.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 拼团轮播共用：多于loopAbove条时无限循环（位置对数据取模），剩余时间每秒刷新，点击回调位置
 */
public abstract class BaseAutoRollAdapter<T, VH extends BaseAutoRollAdapter.RollViewHolder<T>> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected Context context;
    private final int loopAbove;
    /**
     * Held by reference, not copied; never null, because setNewData replaces null with an empty
     * list.
     */
    private List<T> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Holders currently showing data; the tick updates only these.
     */
    private final Set<VH> boundHolders = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each pass, so it keeps running every second until removeCallbacks is
     * called.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (VH holder : boundHolders) {
                showLeftTime(holder);
            }
            handler.postDelayed(this, 1000);
        }
    };

    BaseAutoRollAdapter(Context context, int loopAbove) {
        this.context = context;
        this.loopAbove = loopAbove;
    }

    /**
     * Removing the pending tick before posting keeps a single tick chain alive however often new
     * data arrives; an empty list leaves the countdown stopped.
     */
    public void setNewData(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
        handler.removeCallbacks(tick);
        if (!this.list.isEmpty()) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 停止倒计时
     */
    public void onDestroy() {
        // Without this the runnable keeps reposting itself on the main looper after the screen is
        // gone.
        handler.removeCallbacks(tick);
        boundHolders.clear();
    }

    /**
     * 显示一条数据（剩余时间除外）
     */
    protected abstract void bind(VH holder, T bean);

    protected abstract String getEndTime(T bean);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Loop mode lets positions run past the data size, so the index wraps: with 3 groups,
        // position 7 binds 7 % 3 = 1.
        T bean = list.get(position % list.size());
        holder.bean = bean;
        bind(holder, bean);
        // Shown at once so a fresh row does not wait up to a second for the first tick.
        showLeftTime(holder);
        boundHolders.add(holder);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The listener receives the adapter position as it is, not reduced modulo the data
                // size.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
        // Stops the tick from writing into a view that now shows another item or none.
        boundHolders.remove(holder);
    }

    private void showLeftTime(VH holder) {
        if (holder.bean == null) {
            return;
        }
        // Seconds from the server-aligned current time to the end time. For example, 90 seconds
        // becomes 90000 ms for formatting, and zero or less shows the ended text.
        long seconds = DateUtils.calSeconds(String.valueOf(TimeCenter.getRealCurrentTime()), getEndTime(holder.bean));
        holder.tvCountDown.setText(seconds > 0 ? "剩余" + DateUtils.getTimeStr(seconds * 1000) : "已结束");
    }

    @Override
    public int getItemCount() {
        if (list.isEmpty()) {
            return 0;
        }
        // With loopAbove 2, two items give a count of 2, and three give Integer.MAX_VALUE so the
        // list can scroll on without end.
        return list.size() > loopAbove ? Integer.MAX_VALUE : list.size();
    }

    static class RollViewHolder<T> extends RecyclerView.ViewHolder {
        TextView tvCountDown;
        /**
         * Item last bound to this holder and read by the tick; while it is null, showLeftTime does
         * nothing.
         */
        T bean;

        RollViewHolder(View itemView) {
            super(itemView);
            tvCountDown = itemView.findViewById(R.id.tv_roll_count_down);
        }
    }
}
