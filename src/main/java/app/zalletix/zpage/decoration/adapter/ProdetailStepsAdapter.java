package app.zalletix.zpage.decoration.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * @Description: 菜谱详情步骤：富文本内容，链接地址直接加载，否则按html渲染
 */
public class ProdetailStepsAdapter extends DelegateAdapter.Adapter<ProdetailStepsAdapter.StepsViewHolder> {

    private String h5Url;

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
        // Full refresh, since the row may appear, disappear or need to load new content.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper helper = new SingleLayoutHelper();
        helper.setBgColor(Color.WHITE);
        return helper;
    }

    @NonNull
    @Override
    public StepsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StepsViewHolder(Decoration.createView(parent.getContext(), R.layout.view_prodetail_steps));
    }

    @Override
    public void onBindViewHolder(@NonNull StepsViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 同一内容不重复加载
        if (TextUtils.equals(h5Url, (String) holder.stepsWeb.getTag())) {
            return;
        }
        // The tag records what this WebView last loaded, so the check above compares each new
        // value against it.
        holder.stepsWeb.setTag(h5Url);
        if (h5Url.startsWith("http://") || h5Url.startsWith("https://")) {
            holder.stepsWeb.loadUrl(h5Url);
        } else {
            // With a null base URL, relative links and resources in the markup have no page to
            // resolve against.
            holder.stepsWeb.loadDataWithBaseURL(null, h5Url, "text/html", "utf-8", null);
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty content gives no row, so onBindViewHolder never sees a null value.
        return TextUtils.isEmpty(h5Url) ? 0 : 1;
    }

    static class StepsViewHolder extends RecyclerView.ViewHolder {
        WebView stepsWeb;

        StepsViewHolder(View itemView) {
            super(itemView);
            stepsWeb = itemView.findViewById(R.id.stepsWeb);
        }
    }
}
