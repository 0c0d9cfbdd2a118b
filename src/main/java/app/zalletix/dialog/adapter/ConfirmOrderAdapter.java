/*
 * Shows ConfirmBean names in rows where at most one row is checked, and mirrors the checked name
 * into a TextView the caller passes in. setList resets the selection to the first row. A click on
 * a row or on its check box goes to resetSelect, which flips the selection, updates that TextView
 * and pos, then redraws all rows. Callers read the choice through getPosition.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends RecyclerView.Adapter<ConfirmOrderAdapter.ConfirmOrderAdapterViewHolder> {

    private List<ConfirmBean> listBeans;
    /**
     * Holds one flag per row, matched to listBeans by index, so its size must equal the list's
     * size.
     */
    private ArrayList<Boolean> isSelected = new ArrayList<>();
    private TextView stock;
    /**
     * Holds the 1-based index of the checked row, or -1 after the user unchecks it; e.g. checking
     * the row at position 2 sets it to 3.
     */
    private int pos = 1;

    /**
     * list must not be null because its size is read at once, and stockView must be set before any
     * click because resetSelect writes to it.
     */
    public void setList(List<ConfirmBean> list,TextView stockView){
        listBeans = list;
        stock = stockView;
        isSelected.clear();
        pos = 1;
        for (int i = 0; i < listBeans.size(); i++) {
            if(i ==0){
                isSelected.add(true); // 初始化时，默认第一个选中
            }else{
                isSelected.add(false); // 初始化时，其他都不选中
            }
        }
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public ConfirmOrderAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConfirmOrderAdapterViewHolder(Decoration.createView(parent.getContext(), R.layout.view_confrim_order_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmOrderAdapterViewHolder holder, int position) {
        if (listBeans == null) {
            return;
        }
        ConfirmBean confirmBean = listBeans.get(position);
        holder.stockout.setText(confirmBean.getName());
        // The listener keeps this flag as it was at bind time; the full redraw after each click
        // rebinds every row and refreshes it.
        Boolean checked = isSelected.get(position);
        View.OnClickListener listener = v -> resetSelect(checked,position,confirmBean.getName());
        holder.parent.setOnClickListener(listener);
        holder.checkView.setOnClickListener(listener);
        holder.checkView.setChecked(checked);
    }

    private void resetSelect(Boolean checked, int position,String name){
        // An unchecked row becomes the only checked one, while clicking the checked row leaves no
        // row checked.
        if(!checked){
            stock.setText(name);
            pos = position + 1;
            isSelected.set(position, true);
            // 作用：刷新之前先取消上一次选中的item
            for (int i = 0; i < isSelected.size(); i++) {
                if(i != position){
                    isSelected.set(i, false);
                }
            }
        }else{
            pos = -1;
            stock.setText("");
            isSelected.set(position, false);
        }
        notifyDataSetChanged();
    }

    public int getPosition(){
        return pos;
    }

    @Override
    public int getItemCount() {
        if (listBeans != null) {
            return listBeans.size();
        } else {
            return 0;
        }
    }

    class ConfirmOrderAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stockout)
        TextView stockout;
        @BindView(R.id.checkView)
        CheckBox checkView;
        @BindView(R.id.parent)
        ConstraintLayout parent;

        public ConfirmOrderAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
