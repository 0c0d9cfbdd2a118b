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
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.draleria.bussinessutils.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品详情拼团轮播：团长头像、昵称、还差人数、剩余时间、去拼团。
 * 多于2个团时无限循环（位置对数据取模），剩余时间每秒刷新
 */
public class AutoRollAdapter extends RecyclerView.Adapter<AutoRollAdapter.AutoRollViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<GroupBuyInfoBean.ListBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private final Set<AutoRollViewHolder> boundHolders = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (AutoRollViewHolder holder : boundHolders) {
                showLeftTime(holder);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public AutoRollAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<GroupBuyInfoBean.ListBean> list) {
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
    public AutoRollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AutoRollViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_buy_roll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AutoRollViewHolder holder, int position) {
        GroupBuyInfoBean.ListBean bean = list.get(position % list.size());
        holder.bean = bean;
        holder.tvName.setText(bean.getHeadName());
        holder.tvLeave.setText("还差" + bean.getNeedPeopleNum() + "人成团");
        if (bean.getProcessGroupDetailVoList() != null && !bean.getProcessGroupDetailVoList().isEmpty()) {
            GlideNUtils.loadIcon(holder.ivAvator, bean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
        }
        showLeftTime(holder);
        boundHolders.add(holder);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull AutoRollViewHolder holder) {
        super.onViewRecycled(holder);
        boundHolders.remove(holder);
    }

    private void showLeftTime(AutoRollViewHolder holder) {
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
        // 多于2个团时循环滚动
        return list.size() > 2 ? Integer.MAX_VALUE : list.size();
    }

    static class AutoRollViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvator;
        TextView tvName;
        TextView tvLeave;
        TextView tvCountDown;
        GroupBuyInfoBean.ListBean bean;

        AutoRollViewHolder(View itemView) {
            super(itemView);
            ivAvator = itemView.findViewById(R.id.iv_roll_avator);
            tvName = itemView.findViewById(R.id.tv_roll_name);
            tvLeave = itemView.findViewById(R.id.tv_roll_leave);
            tvCountDown = itemView.findViewById(R.id.tv_roll_count_down);
        }
    }
}
