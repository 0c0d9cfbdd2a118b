/*
 * Shows one white section header row with a text label and a configurable bottom padding in
 * pixels. Both setters only store values without refreshing, so a change shows up on the next bind
 * of the row.
 */
package app.zalletix.zpage.decoration.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * @Description: 详情页分区标题（如"食材清单""相关推荐"）
 */
public class ProdetailTitleTagAdapter extends DelegateAdapter.Adapter<ProdetailTitleTagAdapter.TitleTagViewHolder> {

    private String titleTagName;
    /**
     * 标题下方间距(px)
     */
    private int bottom;

    public void setTitleTagName(String titleTagName) {
        // No refresh here; a row that is already bound keeps its old text until it is rebound.
        this.titleTagName = titleTagName;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(Color.WHITE);
        return helper;
    }

    @NonNull
    @Override
    public TitleTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleTagViewHolder(Decoration.createView(parent.getContext(), R.layout.view_prodetail_title_tag));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleTagViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only the bottom padding is replaced, and the other sides keep the layout's padding; the
        // default 0 removes any bottom padding.
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), bottom);
        holder.titleTagName.setText(titleTagName);
    }

    @Override
    public int getItemCount() {
        // Always one row, even when no title text has been set.
        return 1;
    }

    static class TitleTagViewHolder extends RecyclerView.ViewHolder {
        TextView titleTagName;

        TitleTagViewHolder(View itemView) {
            super(itemView);
            titleTagName = itemView.findViewById(R.id.titleTagName);
        }
    }
}
