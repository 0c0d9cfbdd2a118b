/*
 * Shows a popup list of real-name records so one can be picked. setData copies the records into
 * the popup's own list and setCardId stores the ID number to mark as current. The inner adapter
 * reads both each time it binds a row. Tapping a row goes through select, which remembers that
 * row's ID number, hands its four fields to the PriorityListener with nulls turned into empty
 * strings, and closes the popup. setCardId and setData both call the adapter created in initView,
 * so initView must have run before either is used.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.RealNameResult;
import app.draleria.bussinessutils.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算页切换实名认证信息: 列出已有的实名信息，当前身份证号那条标为"当前使用"，
 * 点一条回调 PriorityListener 后关闭。
 */
public class RealNamePop extends BasePopupWindow {

    private final Activity activity;
    /**
     * The popup owns this list. setData copies references into it, so later changes to the
     * caller's list do not show here until setData runs again.
     */
    private final List<RealNameResult> list = new ArrayList<>();
    private RealNameAdapter adapter;
    /**
     * Null or empty means no row gets the "current" badge. select also updates it, so the last
     * tapped record is marked if the popup is shown again.
     */
    private String cardId;
    private PriorityListener priorityListener;

    public RealNamePop(Activity activity) {
        super(activity, R.layout.pop_real_name, R.style.PopAnim);
        this.activity = activity;
        setOnDismissListener(activity);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = mContentView.findViewById(R.id.rv_real_name);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RealNameAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mContentView.findViewById(R.id.iv_real_name_close).setOnClickListener(v -> dismiss());
    }

    public void setPriorityListener(PriorityListener priorityListener) {
        this.priorityListener = priorityListener;
    }

    /**
     * 当前使用的身份证号
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
        // Rebinds every row so the "current" badge moves to the new ID number.
        adapter.notifyDataSetChanged();
    }

    public void setData(List<RealNameResult> data) {
        // A null argument leaves the list empty instead of failing.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The activity is dimmed before the popup appears; lightOff takes the Activity kept from
        // the constructor.
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void select(RealNameResult result) {
        // The tapped record becomes current even when no listener is set.
        cardId = result.getIdCardNo();
        if (priorityListener != null) {
            // 接收方要求都不为空
            priorityListener.refreshPriorityUI(nonNull(result.getName()), nonNull(result.getIdCardNo()),
                    nonNull(result.getIdCardFrontUrl()), nonNull(result.getIdCardBackUrl()));
        }
        // Closes whether or not a listener was notified.
        dismiss();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public interface PriorityListener {
        /**
         * @param name  姓名
         * @param card  身份证号
         * @param front 身份证正面照
         * @param side  身份证反面照
         */
        void refreshPriorityUI(String name, String card, String front, String side);
    }

    class RealNameAdapter extends RecyclerView.Adapter<RealNameAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_real_name, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            RealNameResult result = list.get(position);
            holder.tvName.setText(result.getName());
            holder.tvCard.setText(result.getIdCardNo());
            // A row is current only for a non-empty cardId equal to its ID number. With cardId
            // null or "", no row is marked. If two records share the current ID number, both show
            // the badge.
            boolean current = !TextUtils.isEmpty(cardId) && cardId.equals(result.getIdCardNo());
            holder.tvCurrent.setVisibility(current ? View.VISIBLE : View.GONE);
            // The click captures this position's record, and rebinding a recycled holder replaces
            // the listener.
            holder.itemView.setOnClickListener(v -> select(result));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final TextView tvCard;
            final TextView tvCurrent;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_real_name_name);
                tvCard = itemView.findViewById(R.id.tv_real_name_card);
                tvCurrent = itemView.findViewById(R.id.tv_real_name_current);
            }
        }
    }
}
