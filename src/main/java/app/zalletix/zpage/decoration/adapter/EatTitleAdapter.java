/*
 * Renders the "what to eat" title row: the tab name in the configured text color, plus a "more"
 * link that opens the eat list and passes whether categories should be shown. The row exists only
 * when the tab name is non-empty. Its background comes from the extend entity's color when an
 * extend entity is given.
 */
package app.zalletix.zpage.decoration.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * @Description: 吃什么标题（标签名 + 更多）
 */
public class EatTitleAdapter extends DelegateAdapter.Adapter<EatTitleAdapter.EatTitleViewHolder> {

    private String tabName;
    private DecorationExtendEntity extendEntity;

    public EatTitleAdapter(String tabName, DecorationExtendEntity extendEntity) {
        this.tabName = tabName;
        this.extendEntity = extendEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Builds a new single-item helper per call, tinted only when an extend entity is set;
        // otherwise the default background stays.
        SingleLayoutHelper helper = new SingleLayoutHelper();
        if (extendEntity != null) {
            helper.setBgColor(extendEntity.getBackgroundColorInt());
        }
        return helper;
    }

    @NonNull
    @Override
    public EatTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EatTitleViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_eat_title));
    }

    @Override
    public void onBindViewHolder(@NonNull EatTitleViewHolder holder, int position) {
        // vlayout row params: full width, with the height taken from the content.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.eatTitle.setText(tabName);
        // Color.parseColor throws IllegalArgumentException for a string it rejects; the exception
        // is swallowed, so the title keeps its layout color.
        if (extendEntity != null && !TextUtils.isEmpty(extendEntity.getTextColor())) {
            try {
                holder.eatTitle.setTextColor(Color.parseColor(extendEntity.getTextColor()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Read at bind time and captured by the listener; it is false when there is no extend
        // entity. The empty string is passed as the first jump argument.
        boolean showCategory = extendEntity != null && extendEntity.isShowCategory();
        holder.eatMore.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpEatMore(v.getContext(), "", showCategory));
    }

    @Override
    public int getItemCount() {
        // One row or none, decided only by the tab name.
        return TextUtils.isEmpty(tabName) ? 0 : 1;
    }

    static class EatTitleViewHolder extends RecyclerView.ViewHolder {
        TextView eatTitle;
        TextView eatMore;

        EatTitleViewHolder(View itemView) {
            super(itemView);
            eatTitle = itemView.findViewById(R.id.eatTitle);
            eatMore = itemView.findViewById(R.id.eatMore);
        }
    }
}
