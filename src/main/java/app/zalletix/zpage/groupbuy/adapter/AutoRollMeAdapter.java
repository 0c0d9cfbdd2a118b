package app.zalletix.zpage.groupbuy.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.entity.resulte.GroupBuyMeBean;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的拼团/待付尾款轮播：商品图、标题、剩余时间；多于1条时无限循环，剩余时间每秒刷新
 */
public class AutoRollMeAdapter extends RecyclerView.Adapter<AutoRollMeAdapter.AutoRollMeViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<GroupBuyMeBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private final Set<AutoRollMeViewHolder> boundHolders = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (AutoRollMeViewHolder holder : boundHolders) {
                showLeftTime(holder);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public AutoRollMeAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<GroupBuyMeBean> list) {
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
        handler.removeCallbacks(tick);
        boundHolders.clear();
    }

    @NonNull
    @Override
    public AutoRollMeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AutoRollMeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_buy_me_roll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AutoRollMeViewHolder holder, int position) {
        GroupBuyMeBean bean = list.get(position % list.size());
        holder.bean = bean;
        holder.tvTitle.setText(bean.getTitle());
        Decoration.dealPic(holder.itemView.getContext(), bean.getCommodityUrl(), holder.ivCommodity, 120, 120, Decoration.createRequestOptions(), null);
        showLeftTime(holder);
        boundHolders.add(holder);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull AutoRollMeViewHolder holder) {
        super.onViewRecycled(holder);
        boundHolders.remove(holder);
    }

    private void showLeftTime(AutoRollMeViewHolder holder) {
        if (holder.bean == null) {
            return;
        }
        long seconds = DateUtils.calSeconds(String.valueOf(TimeCenter.getRealCurrentTime()), holder.bean.getEndTime());
        holder.tvCountDown.setText(seconds > 0 ? "剩余" + DateUtils.getTimeStr(seconds * 1000) : "已结束");
    }

    @Override
    public int getItemCount() {
        if (list.isEmpty()) {
            return 0;
        }
        return list.size() > 1 ? Integer.MAX_VALUE : list.size();
    }

    static class AutoRollMeViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCommodity;
        TextView tvTitle;
        TextView tvCountDown;
        GroupBuyMeBean bean;

        AutoRollMeViewHolder(View itemView) {
            super(itemView);
            ivCommodity = itemView.findViewById(R.id.iv_roll_commodity);
            tvTitle = itemView.findViewById(R.id.tv_roll_title);
            tvCountDown = itemView.findViewById(R.id.tv_roll_count_down);
        }
    }
}
