/*
 * Shows one error row inside a vlayout DelegateAdapter. The row can have a fixed height, an
 * optional message and a retry area that shows a progress bar and calls the registered
 * OnErrorRefreshListener. isShowLoading lasts across rebinds: a tap sets it to true, and only
 * reset() clears it and redraws the row. Until then, further taps are ignored.
 */
package app.zalletix.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.listener.OnErrorRefreshListener;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 网络请求失败时的错误提示视图
 */
public class ErrorAdapter extends DelegateAdapter.Adapter<ErrorAdapter.ErrorViewHolder> {

    /**
     * Row height applied in onBindViewHolder; a value of zero or less keeps the height from the
     * inflated layout.
     */
    private int height;
    private boolean isShowLoading = false;
    private String errorContent;
    private OnErrorRefreshListener errorRefreshListener;

    public ErrorAdapter(String errorContent, int height) {
        this.errorContent = errorContent;
        this.height = height;
    }

    public void reset() {
        this.isShowLoading = false;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout helper, matching getItemCount() always returning 1.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ErrorViewHolder(Decoration.createView(parent.getContext(), R.layout.base_error, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ErrorViewHolder holder, int position) {
        // Only a positive height replaces the layout params. The width stays MATCH_PARENT, and the
        // params are wrapped so that VirtualLayoutManager accepts them.
        if (height > 0) {
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)));

        }

        // Rebuilt from the flag on every bind, so the spinner state survives a rebind until
        // reset() is called.
        holder.loading.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);

        holder.reLoad.setOnClickListener(view -> {
            // The guard checks the spinner's visibility rather than the flag. A tap while the
            // spinner shows does nothing, which prevents duplicate refresh calls.
            if (holder.loading.getVisibility() == View.GONE) {
                isShowLoading = true;
                holder.loading.setVisibility(View.VISIBLE);
                // With no listener set, the spinner still turns on and stays on until reset() is
                // called.
                if (errorRefreshListener != null)
                    errorRefreshListener.onErrorFefresh();
            }
        });

        // A null or empty message leaves the text already in the layout unchanged.
        if (!TextUtils.isEmpty(errorContent)) {
            holder.errorContent.setText(errorContent);
        }
    }

    public void setErrorRefreshListener(OnErrorRefreshListener errorRefreshListener) {
        this.errorRefreshListener = errorRefreshListener;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whether or not a message has been set.
        return 1;
    }

    class ErrorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.errorImage)
        ImageView errorImage;
        @BindView(R.id.loading)
        ProgressBar loading;
        @BindView(R.id.loadingTip)
        TextView loadingTip;
        @BindView(R.id.reLoad)
        LinearLayout reLoad;
        @BindView(R.id.errorContent)
        TextView errorContent;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
