/*
 * Lists DiscountResult entries, one row per entry, showing its name and its price with a ¥ sign in
 * front. setList swaps in a new list and redraws every row. When no list is set, the adapter
 * reports zero rows, so no row is bound against a null list.
 */
package app.zalletix.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DiscountResult;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {

    private List<DiscountResult> mList;
    public void setList(List<DiscountResult> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This guard matches getItemCount, which returns 0 for a null list.
        if(mList != null){
            holder.tv_discount_name.setText(mList.get(position).getName());
            // The price is joined to the sign as text, so a price of 12.5 shows as ¥12.5.
            holder.tv_discount_price.setText("¥"+mList.get(position).getPrice());
        }
    }

    @Override
    public int getItemCount() {
        if(mList != null){
            return mList.size();
        }else{
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_discount_name)
        TextView tv_discount_name;
        @BindView(R.id.tv_discount_price)
        TextView tv_discount_price;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
