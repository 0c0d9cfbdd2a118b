/*
 * Drives a two-level expandable category list in which each second-level category is a group and
 * its child categories are the rows under it. One selected group (mGroupSelected) and one selected
 * row (mChildSelected) are the shared state, and the group and child views are both drawn from
 * them. A group click expands or collapses the group; expanding it also selects it, which asks the
 * listener to load that category's goods and then selects its first row. Row selection reports the
 * chosen child through showThirdClass. setData must run before any group is selected, because
 * setGroupSelected reads the primary category that setData stores.
 */
package app.zalletix.zpage.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.StoreSecondaryClassificationBean;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.List;

public class StoreSecondClassifyAdapter extends BaseStoreClassifyExpandableAdapter<StoreSecondaryClassificationBean>{
    /**
     * Receives two callbacks: onLoadSecondClassGoods when a group is selected, and showThirdClass
     * when a row is selected.
     */
    private OnClassSelectedListener onClassSelectedListener;

    public void setOnClassSelectedListener(OnClassSelectedListener onClassSelectedListener) {
        this.onClassSelectedListener = onClassSelectedListener;
    }

    /**
     * A value of -1 means no row is selected. setGroupSelected resets it to -1 on every group
     * change, so the old group's row index never carries over.
     */
    private int mChildSelected = -1;
    /**
     * Starts at 0, so the first group is drawn as selected before any click.
     */
    private int mGroupSelected = 0;

    /**
     * The list is held by reference. setData later clears and refills this same object, so the
     * caller's list changes with it.
     */
    public StoreSecondClassifyAdapter(Context context, List<StoreSecondaryClassificationBean> list) {
        super(context);
        this.totalList = list;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there is no list or when the group has no child list. The group index
        // itself is not range-checked.
        return totalList != null && totalList.get(groupPosition).getChildCategory() != null ?
                totalList.get(groupPosition).getChildCategory().size()
                : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // When the group's child list is null, this returns an autoboxed 0 rather than a child.
        // getChildView checks for that case before it casts the result.
        return totalList == null ? null : totalList.get(groupPosition).getChildCategory() == null ? 0 : totalList
                .get(groupPosition).getChildCategory().get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder hold;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_primary_style2, parent, false);
            hold = new ViewHolder(convertView);
            convertView.setTag(hold);
        } else {
            hold = (ViewHolder) convertView.getTag();
        }
        StoreSecondaryClassificationBean entity = (StoreSecondaryClassificationBean) getGroup(groupPosition);
        // Recycled views keep their old state, so each branch sets the visibility of all three
        // containers.
        if (groupPosition == mGroupSelected) {
            hold.rl_normal.setVisibility(View.GONE);
            hold.rl_select_only.setVisibility(View.GONE);
            hold.rl_select.setVisibility(View.VISIBLE);
            hold.name_select.setText(entity.getName());
            hold.name_select.setTextColor(mContext.getResources().getColor(R.color.tv_color_222_two));
            hold.rl_select.setPadding(0, paddingNormal, 0, paddingHalf);
        } else {
            hold.rl_normal.setVisibility(View.VISIBLE);

            // Only the neighbours of the selected group get corner drawables. For example, with
            // group 3 selected, group 2 gets the right-bottom corner, group 4 gets the right-top
            // corner, and every other group gets the flat f5f5f5 colour.
            if (groupPosition < mGroupSelected) {
                if ((mGroupSelected - groupPosition) == 1)
                    hold.rl_normal.setBackground(mContext.getResources().getDrawable(R.drawable.classify_item_right_bottom));
                else
                    hold.rl_normal.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
            } else {
                if ((groupPosition - mGroupSelected) == 1)
                hold.rl_normal.setBackground(mContext.getResources().getDrawable(R.drawable.classify_item_right_top));
                else
                    hold.rl_normal.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f5f5));
            }

            hold.rl_select_only.setVisibility(View.GONE);
            hold.rl_select.setVisibility(View.GONE);
            hold.name_normal.setText(entity.getName());
            hold.rl_normal.setPadding(0, paddFifteen, 0, paddFifteen);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
            parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_secondary_style2, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A group without a child list hides the row's content and returns before the cast,
        // because getChild would return 0 for such a group.
        if (totalList.get(groupPosition).getChildCategory() == null) {
            holder.contentView.setVisibility(View.GONE);
            return convertView;
        }

        StoreThirdClassificationBean entity = (StoreThirdClassificationBean) getChild(groupPosition, childPosition);
        holder.contentView.setVisibility(View.VISIBLE);
        holder.tvLine.setVisibility(View.GONE);
        // A row is drawn as selected only when both its group and its index match the selection.
        // Row 2 of an unselected group stays normal even when mChildSelected is 2.
        if (groupPosition == mGroupSelected && childPosition == mChildSelected) {
            holder.llSelecrt.setVisibility(View.VISIBLE);
            holder.llNormal.setVisibility(View.GONE);

            // Names longer than four characters are cut to their first four characters plus an
            // ellipsis, so "ABCDEF" is shown as "ABCD...".
            if (!TextUtils.isEmpty(entity.getName()) && entity.getName().length() > 4) {
                String newContent = entity.getName().substring(0, 4);
                newContent = new StringBuilder().append(newContent).append("...").toString();
                holder.name_select.setText(newContent);
            } else {
                holder.name_select.setText(entity.getName());
            }
            // The last row of a group gets the larger bottom padding; every other row gets half
            // padding above and below.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                holder.llSelecrt.setPadding(0, paddingHalf, 0, paddingNormal);
            } else {
                holder.llSelecrt.setPadding(0, paddingHalf, 0, paddingHalf);
            }
        } else {
            holder.llSelecrt.setVisibility(View.GONE);
            holder.llNormal.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getName()) && entity.getName().length() > 4) {
                String newContent = entity.getName().substring(0, 4);
                newContent = new StringBuilder().append(newContent).append("...").toString();
                holder.name_normal.setText(newContent);
            } else {
                holder.name_normal.setText(entity.getName());
            }
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                holder.llNormal.setPadding(0, paddingHalf, 0, paddingNormal);
            } else {
                holder.llNormal.setPadding(0, paddingHalf, 0, paddingHalf);
            }
        }
        return convertView;
    }

    private StorePrimaryClassificationBean primaryClassificationBean;

    public void setData(List<StoreSecondaryClassificationBean> data, StorePrimaryClassificationBean
            primaryClassifyEntity) {
        // The contents are replaced in place rather than by swapping the list, and
        // notifyDataSetChanged then redraws the list with the new groups.
        totalList.clear();
        this.totalList.addAll(data);
        this.primaryClassificationBean = primaryClassifyEntity;
        notifyDataSetChanged();
    }

    public List<StoreThirdClassificationBean> getChildTab() {
        // Returns the child list of the currently selected group, which can be null.
        return totalList.get(mGroupSelected).getChildCategory();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // setChildSelected stores the index, notifies the listener and redraws, unless this index
        // is already selected.
        setChildSelected(childPosition, true);
        mChildSelected = childPosition;
        StoreClassifyFragment.trackEvent(totalList.get(groupPosition).getChildCategory().get(childPosition).getCategoryCode(), totalList.get(groupPosition).getChildCategory().get
                (childPosition).getName());
        // Returning false leaves the click to the list's default handling.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // A group whose name is empty or only whitespace takes the click and does nothing: it is
        // neither expanded nor tracked.
        if (totalList.get(groupPosition) != null && (TextUtils.isEmpty
                (totalList.get(groupPosition).getName()) || TextUtils.isEmpty
                (totalList.get(groupPosition).getName().trim()))) {
            return true;
        }
        // Expanding a group also selects it, with onExpandGroup set to false so that the listener
        // is told. Collapsing a group leaves the selection as it was.
        if (!parent.isGroupExpanded(groupPosition)) {
            parent.expandGroup(groupPosition, false);
            setGroupSelected(groupPosition, false);
        } else {
            parent.collapseGroup(groupPosition);
        }
        StoreClassifyFragment.trackEvent(totalList.get(groupPosition).getCategoryCode(), totalList.get(groupPosition).getName());
        // Returning true stops ExpandableListView from running its own expand or collapse toggle
        // on top of the one done here.
        return true;
    }

    @Override
    public void setGroupSelected(int groupSelected, boolean onExpandGroup) {
        mGroupSelected = groupSelected;

        String categoryType = primaryClassificationBean.getCategoryType();
        String parentCategoryCode = primaryClassificationBean.getCategoryCode();
        // Resetting the row to -1 here lets the setChildSelected(0) call below get past its early
        // return, even when row 0 was selected in the previous group.
        mChildSelected = -1;
        // With onExpandGroup set to true, only the stored selection changes: the listener is not
        // called and nothing here triggers a redraw.
        if (!onExpandGroup && onClassSelectedListener != null) {
            StoreSecondaryClassificationBean mCurrentTab = (StoreSecondaryClassificationBean) getGroup(groupSelected);
            onClassSelectedListener.onLoadSecondClassGoods(categoryType, mCurrentTab.getCategoryCode(),
                    parentCategoryCode, true);
            if(!ListUtils.isEmpty(mCurrentTab.getChildCategory()) && ((StoreThirdClassificationBean) getChild(groupSelected,0)) != null){
                setChildSelected(0,true);
            }
        }
    }

    public void setChildSelected(int mSelectedChildIndex, boolean onChildTabClick) {
        // Selecting the row that is already selected returns at once, so the listener is not
        // notified twice.
        if (mChildSelected == mSelectedChildIndex)
            return;
        mChildSelected = mSelectedChildIndex;
        // The child is looked up in the selected group, whichever group the index came from.
        StoreSecondaryClassificationBean groupTab = (StoreSecondaryClassificationBean) getGroup(mGroupSelected);
        if (onClassSelectedListener != null && groupTab != null) {
            onClassSelectedListener.showThirdClass(mSelectedChildIndex, groupTab
                    .getChildCategory().get(mChildSelected));
        }
        notifyDataSetChanged();
    }
}
