/*
 * Shows a single-column list of refund reasons. Tapping one writes its name into a TextView
 * supplied by the caller, reports the tapped index to the listener and dismisses the window.
 * initView builds the adapter and initListener attaches it, so the list field is still null until
 * setData runs, and getItemCount reports zero in the meantime. setData swaps in the reason list
 * and the target view together and then refreshes. Showing and dismissing the window make paired
 * lightOff calls on the host Activity.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.RefundReasonBean;
import app.draleria.bussinessutils.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款/退货原因选择: 列出原因，点选后把原因名写到传入的 TextView，回调位置并关闭。
 */
public class RefundReasonPopWindow extends BasePopupWindow {

    private RecyclerView rvReason;
    private ReasonAdapter adapter;
    private ItemOnClickInterface itemOnClickInterface;
    private TextView tvName;
    /**
     * Not initialized here, so it holds whatever setData last stored and is null before the first
     * setData.
     */
    private List<RefundReasonBean> list;

    public RefundReasonPopWindow(Context context, int animStyle) {
        super(context, R.layout.pop_refund_reason, animStyle);
    }

    @Override
    public void initView() {
        rvReason = mContentView.findViewById(R.id.rv_refund_reason);
        rvReason.setLayoutManager(new LinearLayoutManager(mContext));
        // 字段初始化在父类构造之后才执行，所以适配器在这里创建
        adapter = new ReasonAdapter();
    }

    @Override
    public void initListener() {
        rvReason.setAdapter(adapter);
        mContentView.findViewById(R.id.tv_refund_reason_cancel).setOnClickListener(v -> dismiss());
        setOnDismissListener(() -> {
            if (mContext instanceof Activity) {
                lightOff((Activity) mContext, 1.0f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mContext instanceof Activity) {
            lightOff((Activity) mContext);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * @param tvName 选中后显示原因名的控件
     */
    public void setData(List<RefundReasonBean> list, TextView tvName) {
        // Null input becomes an empty list; otherwise the caller's own list is kept, so later
        // changes to it appear after the next refresh.
        this.list = list == null ? new ArrayList<>() : list;
        this.tvName = tvName;
        adapter.notifyDataSetChanged();
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public interface ItemOnClickInterface {
        void onItemClick(View view, int position);
    }

    private class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_found_pop_choice, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            RefundReasonBean bean = list.get(position);
            textView.setText(bean.getName());
            textView.setOnClickListener(v -> {
                // The index comes from the holder at click time rather than from the bind
                // position, which can be stale; NO_POSITION skips the click.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                // The text view is updated before the listener runs, so the listener already sees
                // the new reason name; dismiss() comes last.
                if (tvName != null) {
                    tvName.setText(list.get(index).getName());
                }
                if (itemOnClickInterface != null) {
                    itemOnClickInterface.onItemClick(v, index);
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            // The null check covers a window that is shown before setData has been called.
            return list == null ? 0 : list.size();
        }
    }
}
