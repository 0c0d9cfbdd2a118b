/*
 * Shows one filter group as a full-height dropdown, with the group's name as the title and its
 * child entries in a three-column grid. Each tap toggles a single selected code, which is sent to
 * the listener. The constructor fills the adapter right after super(...), so it relies on initView
 * having already run inside that call. The selection is kept in selectedCode on the popup, and the
 * adapter reads it on every bind to choose highlight colours.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.FilterBean;
import app.draleria.bussinessutils.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的筛选下拉框: 显示一组筛选项(标题为 filterBean 的名字，选项为它的 children)，
 * 点选一项回调该项的 code；再点已选中的项取消筛选，回调 null。点下方空白处关闭。
 */
public class FilterPop extends BasePopupWindow {

    private final FilterBean filterBean;
    /**
     * rvFilter and adapter have no initializers because initView assigns them during the super
     * constructor, and an initializer here would run afterwards and reset them to null.
     */
    private RecyclerView rvFilter;
    private FilterAdapter adapter;
    private OnPopFilterListener onPopFilterListener;
    /**
     * Null means no filter is chosen, and at most one code is selected at a time.
     */
    private String selectedCode;

    public FilterPop(Activity activity, FilterBean filterBean) {
        super(activity, R.layout.pop_filter, 0);
        this.filterBean = filterBean;
        // Full height lets the v_filter_outside view fill the space below the grid, so a tap there
        // closes the popup.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvTitle = mContentView.findViewById(R.id.tv_filter_title);
        tvTitle.setText(filterBean == null ? "" : filterBean.getName());
        // A null bean or a null child list gives an empty grid; otherwise the adapter keeps the
        // bean's own child list, not a copy.
        List<FilterBean> children = filterBean == null ? null : filterBean.getChildList();
        adapter.setList(children == null ? new ArrayList<>() : children);
    }

    @Override
    public void initView() {
        rvFilter = mContentView.findViewById(R.id.rv_filter);
        rvFilter.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new FilterAdapter();
        rvFilter.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mContentView.findViewById(R.id.v_filter_outside).setOnClickListener(v -> dismiss());
    }

    public void setOnPopFilterListener(OnPopFilterListener onPopFilterListener) {
        this.onPopFilterListener = onPopFilterListener;
    }

    public interface OnPopFilterListener {
        /**
         * @param code 选中项的 code，取消选中时为 null
         */
        void onFilter(String code);
    }

    private class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<FilterBean> list = new ArrayList<>();

        void setList(List<FilterBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_found_filter, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView tvItem = holder.itemView.findViewById(R.id.tv_filter_item);
            FilterBean item = list.get(position);
            tvItem.setText(item.getName());
            // Codes are compared as strings, and an item with a null code is never highlighted,
            // even while selectedCode is null.
            boolean selected = item.getCode() != null && item.getCode().equals(selectedCode);
            tvItem.setTextColor(selected ? Color.parseColor("#E8352E") : Color.parseColor("#333333"));
            tvItem.setBackgroundColor(selected ? Color.parseColor("#FDECEB") : Color.parseColor("#F5F5F5"));
            tvItem.setOnClickListener(v -> {
                // The position is read at click time because the position captured at bind time
                // can be stale after the list changes; NO_POSITION means the row is going away, so
                // the click is ignored.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                String code = list.get(index).getCode();
                // Toggle example: with A selected, tapping A gives null and tapping B gives B;
                // tapping an item whose code is null also clears the selection.
                selectedCode = code != null && code.equals(selectedCode) ? null : code;
                // A full refresh rebinds both the previously selected row and the newly selected
                // one, so both change colour.
                notifyDataSetChanged();
                if (onPopFilterListener != null) {
                    onPopFilterListener.onFilter(selectedCode);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
