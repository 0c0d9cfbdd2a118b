/*
 * Shows a single page-indicator row in a vlayout list. The dot count is fixed at construction, and
 * the caller supplies the layout helper. Callers move the highlight through setSelectedPosition,
 * which refreshes item 0 with a payload so that only the selection changes rather than the whole
 * row being rebound.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.customeview.CustomerIndicator;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class IndexAdapter extends DelegateAdapter.Adapter<IndexAdapter.IndexViewHolder> {

    private int indexCount;
    private LayoutHelper layoutHelper;
    /**
     * Starts at 0, so the first dot is highlighted until a caller selects another.
     */
    private int selectedPosition = 0;

    public IndexAdapter(int indexCount, LayoutHelper layoutHelper) {
        this.indexCount = indexCount;
        this.layoutHelper = layoutHelper;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Passing a payload routes the refresh to the payload overload of onBindViewHolder. That
        // overload reads this field, not the payload value.
        notifyItemChanged(0, selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any payload is treated as a selection change. A full bind sets the count and then the
        // selection.
        if (!ListUtils.isEmpty(payloads)) {
            holder.indexView.setSelection(selectedPosition);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever indexCount is.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position) {
        holder.indexView.setItemCount(indexCount);
        holder.indexView.setSelection(selectedPosition);
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper instance passed to the constructor on every call.
        return layoutHelper;
    }

    @NonNull
    @Override
    public IndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndexViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_index));
    }


    class IndexViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.indexView)
        CustomerIndicator indexView;

        public IndexViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
