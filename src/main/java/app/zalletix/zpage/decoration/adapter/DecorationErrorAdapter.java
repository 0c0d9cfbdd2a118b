/*
 * Shows one placeholder row for a decoration section inside a vlayout DelegateAdapter. The row is
 * inflated from the shared empty layout and bound through ErrorViewHolder. On each bind it gets
 * the configured height and, if one was given, the tip text. The item count is fixed at one, and a
 * SingleLayoutHelper places that row alone across the section.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * @Describe 装修 错误占位
 */
public class DecorationErrorAdapter extends DelegateAdapter.Adapter<DecorationErrorAdapter.ErrorViewHolder> {

    private String tips;
    /**
     * 内容 宽度
     */
    private int width;
    /**
     * 内容 高度
     */
    private int height;

    /**
     * tips may be null, in which case bind leaves the layout's own text in place.
     */
    public DecorationErrorAdapter(String tips, int width, int height) {
        this.tips = tips;
        this.width = width;
        this.height = height;
    }

    @NonNull
    @Override
    public ErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ErrorViewHolder(Decoration.createView(parent.getContext(), R.layout.empty_common_nothing));
    }

    @Override
    public void onBindViewHolder(@NonNull ErrorViewHolder holder, int position) {
        // New layout params on every bind make the row span the parent's width and take exactly
        // height pixels. Wrapping them in VirtualLayoutManager.LayoutParams gives the params type
        // that the vlayout manager lays out.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)));
        if (tips != null) {
            holder.tvEmpty.setText(tips);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }


    @Override
    public int getItemCount() {
        // Always one row, whether or not tips is set, so the placeholder stays on screen for as
        // long as this adapter is part of the page.
        return 1;
    }

    class ErrorViewHolder extends RecyclerView.ViewHolder {
        @BindView(app.eldatix.hongtong.R.id.iv_empty)
        ImageView ivEmpty;
        @BindView(app.eldatix.hongtong.R.id.tv_empty)
        TextView tvEmpty;
        @BindView(R.id.parent)
        LinearLayout parent;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
