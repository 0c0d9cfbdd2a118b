/*
 * Shows refund reasons as a single-choice list with a checkbox on each row. setList loads the
 * reasons and resets the choice. A tap runs resetSelect, which updates the flags and pos, writes
 * the chosen name into the caller's TextView, redraws all rows, and then tells the optional
 * listener.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.RefundReasonBean;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.RefundViewHoer> {
    private List<RefundReasonBean> listBeans;
    /**
     * The caller's TextView; it receives the chosen reason's name, or an empty string once the
     * choice is cleared.
     */
    private TextView reasonName;
    /**
     * One flag per reason in the same order as listBeans. At most one flag is true, because
     * selecting a row clears all the others.
     */
    private ArrayList<Boolean> isSelected = new ArrayList<>();
    /**
     * One-based position of the chosen reason, or -1 before any choice and after it is cleared.
     */
    private int pos = -1;
    private ItemOnClickInterface itemOnClickInterface;

    /**
     * listBeans must be non-null, since its size is read here. reasonName must be set before any row is
     * tapped.
     */
    public void setList(List<RefundReasonBean> listBeans, TextView reasonName) {
        this.listBeans = listBeans;
        this.reasonName = reasonName;
        pos = -1;
        // The flags are rebuilt to match the new list's size, so a new list never keeps an old
        // choice.
        isSelected.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            isSelected.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public RefundViewHoer onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = Decoration.createView(viewGroup.getContext(), R.layout.item_refund_reason_list, viewGroup, false);
        return new RefundViewHoer(view);
    }

    @Override
    public void onBindViewHolder(final RefundViewHoer refundViewHoer, final int i) {
        if (listBeans != null) {
            RefundReasonBean refundReasonBean = this.listBeans.get(i);
            refundViewHoer.tvName.setText(refundReasonBean.getName());
            // The flag is captured at bind time. The notifyDataSetChanged in resetSelect rebinds
            // every row, so the captured value stays current.
            final Boolean selected = isSelected.get(i);
            View.OnClickListener onClickListener = v -> resetSelect(selected, i, refundReasonBean.getName());
            refundViewHoer.rlReason.setOnClickListener(onClickListener);
            // The checkbox gets the same listener as the row. The flag list, not the checkbox's
            // own toggle, decides the state, and setChecked below restores it on rebind.
            refundViewHoer.checkBox.setOnClickListener(onClickListener);
            refundViewHoer.checkBox.setChecked(selected);
        }
    }

    private void resetSelect(Boolean selected, int i,String name) {
        // Choosing an unselected row, for example the one at index 2, sets pos to 3, marks only
        // that flag true and shows its name.
        if (!selected) {
            reasonName.setText(name);
            pos = i + 1;
            isSelected.set(i, true);
            for (int i2 = 0; i2 < isSelected.size(); i2++) {
                if (i2 != i) {
                    isSelected.set(i2, false);
                }
            }
        } else {
            // Tapping the chosen row again clears the choice, so no reason is selected.
            pos = -1;
            reasonName.setText("");
            isSelected.set(i, false);
        }
        notifyDataSetChanged();
        if (itemOnClickInterface != null) {
            // The listener receives the reason TextView, not the tapped row, together with the
            // 0-based index.
            itemOnClickInterface.onItemClick(reasonName, i);
        }
    }

    public int getPosition() {
        return pos;
    }

    @Override
    public int getItemCount() {
        return listBeans != null ? listBeans.size() : 0;
    }

    /**
     * Its fields are filled by the generated binding class during ButterKnife.bind.
     */
    static class RefundViewHoer extends RecyclerView.ViewHolder{
        @BindView(app.eldatix.hongtong.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.rlReason)
        RelativeLayout rlReason;

        RefundViewHoer(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called after each tap with the reasonName TextView and the tapped 0-based index.
     */
    public interface ItemOnClickInterface {
        void onItemClick(View view, int position);
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
}
