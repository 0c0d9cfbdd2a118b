/*
 * Base class for the expandable category list, where each group is a higher-level category and its
 * children are the level below. It holds the shared list, the inflater and three paddings read
 * once from dimension resources. It answers group counts and ids from the list, and it also serves
 * as the list's group and child click listener. Group and child views, child data and selection
 * are left to subclasses through the abstract setGroupSelected.
 */
package app.zalletix.zpage.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.zalletix.R;

import java.util.List;

/**
 * 门店分类左侧可展开列表的基类：分组为上级分类，子项为下级分类。
 * 子类负责分组/子项视图与选中逻辑，点击由本适配器作为列表的点击监听分发
 */
public abstract class BaseStoreClassifyExpandableAdapter<T> extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    protected Context mContext;
    protected LayoutInflater inflater;
    /**
     * Group data that subclasses fill in. While it is null, the list reports zero groups and
     * getGroup returns null.
     */
    protected List<T> totalList;
    /**
     * 选中分组、子项的上下间距
     */
    protected int paddingNormal;
    protected int paddingHalf;
    protected int paddFifteen;

    public BaseStoreClassifyExpandableAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        // The pixel sizes are read once here from dp dimension resources, so they already account
        // for screen density when views are bound.
        paddingNormal = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
        paddingHalf = context.getResources().getDimensionPixelSize(R.dimen.dp_6);
        paddFifteen = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
    }

    /**
     * 选中分组
     *
     * @param onExpandGroup 仅展开时只改状态，不加载商品
     */
    public abstract void setGroupSelected(int groupSelected, boolean onExpandGroup);

    @Override
    public int getGroupCount() {
        return totalList == null ? 0 : totalList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return totalList == null ? null : totalList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false: after the list
        // changes, the same id can stand for a different category.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so child clicks reach onChildClick for all rows.
        return true;
    }

    /**
     * 分组视图：普通、选中、仅选中三种状态
     */
    protected static class ViewHolder {
        View rl_normal;
        View rl_select;
        View rl_select_only;
        TextView name_normal;
        TextView name_select;

        /**
         * Caches the group row's views so they are found once per inflated row instead of on every
         * bind.
         */
        public ViewHolder(View view) {
            rl_normal = view.findViewById(R.id.rl_normal);
            rl_select = view.findViewById(R.id.rl_select);
            rl_select_only = view.findViewById(R.id.rl_select_only);
            name_normal = view.findViewById(R.id.name_normal);
            name_select = view.findViewById(R.id.name_select);
        }
    }

    /**
     * 子项视图：普通、选中两种状态
     */
    protected static class ChildViewHolder {
        View contentView;
        View tvLine;
        View llSelecrt;
        View llNormal;
        TextView name_normal;
        TextView name_select;

        /**
         * Same caching for child rows. Any id missing from the inflated layout is left null by
         * findViewById.
         */
        public ChildViewHolder(View view) {
            contentView = view.findViewById(R.id.contentView);
            tvLine = view.findViewById(R.id.tvLine);
            llSelecrt = view.findViewById(R.id.llSelecrt);
            llNormal = view.findViewById(R.id.llNormal);
            name_normal = view.findViewById(R.id.name_normal);
            name_select = view.findViewById(R.id.name_select);
        }
    }
}
