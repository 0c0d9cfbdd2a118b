/*
 * Lists ConfirmBean entries by name, one text row each, with no selection or click handling.
 * setList replaces the list and redraws every row. Rows are built from the view_pay_group_pop
 * layout through Decoration.createView, and the holder binds its text view with ButterKnife when
 * it is created.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class PayGroupAdapter extends RecyclerView.Adapter<PayGroupAdapter.ConfirmOrderAdapterViewHolder> {

    private List<ConfirmBean> listBeans;

    public void setList(List<ConfirmBean> list){
        listBeans = list;
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public ConfirmOrderAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConfirmOrderAdapterViewHolder(Decoration.createView(parent.getContext(), R.layout.view_pay_group_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmOrderAdapterViewHolder holder, int position) {
        // A null list makes getItemCount return 0, so this guard matters only if a bind is
        // requested anyway.
        if (listBeans == null) {
            return;
        }
        ConfirmBean confirmBean = listBeans.get(position);
        holder.stockout.setText(confirmBean.getName());
    }

    @Override
    public int getItemCount() {
        if (listBeans != null) {
            return listBeans.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds one row's name view; ButterKnife fills stockout in the constructor, so it is ready
     * before the first bind.
     */
    class ConfirmOrderAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stockout)
        TextView stockout;

        public ConfirmOrderAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
