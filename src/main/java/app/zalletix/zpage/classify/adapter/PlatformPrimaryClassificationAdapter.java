/*
 * Renders the first-level category list, one row per PlatformPrimaryClassificationBean. A row is
 * inflated only when no recycled view is given, and its views are cached in a ViewHolder kept as
 * the view's tag. The row at mCurrentItem is drawn as selected: its marker is shown and its
 * background and text color change, while every other row gets the normal style. setCurrentItem
 * only moves that index.
 */
package app.zalletix.zpage.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.CommBaseAdapter;
import app.zalletix.entity.resulte.PlatformPrimaryClassificationBean;

import java.util.List;

/**
 * 一级
 */

public class PlatformPrimaryClassificationAdapter extends CommBaseAdapter<PlatformPrimaryClassificationBean> {

    public PlatformPrimaryClassificationAdapter(List<PlatformPrimaryClassificationBean> list, Context context) {
        super(list, context);
    }

    /**
     * Index of the selected row. It starts at 0, so the first row is highlighted until
     * setCurrentItem is called.
     */
    private int mCurrentItem = 0;

    @Override
    public View getContentView(int position, View convertView, ViewGroup parent) {
        PlatformPrimaryClassificationAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_primary, parent, false);
            holder = new PlatformPrimaryClassificationAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PlatformPrimaryClassificationAdapter.ViewHolder) convertView.getTag();
        }
        // Both branches set all three properties because a recycled row may still carry the
        // selected style of the position it showed before.
        if(mCurrentItem == position){
            holder.icon.setVisibility(View.VISIBLE);
            holder.root.setBackgroundResource(R.color.white);
            holder.name.setTextColor(Color.parseColor("#f23d3d"));
        }else{
            holder.icon.setVisibility(View.GONE);
            holder.root.setBackgroundResource(R.color.background_color);
            holder.name.setTextColor(Color.parseColor("#666666"));
        }
        PlatformPrimaryClassificationBean bean = list.get(position);
        holder.name.setText(bean.getName());
        return convertView;
    }

    class ViewHolder {
        private TextView icon;
        private TextView name;
        private LinearLayout root;

        public ViewHolder(View convertView) {
            icon = convertView.findViewById(R.id.tv_item_platform_classify_activity_primary_tag_select);
            name = convertView.findViewById(R.id.tv_item_platform_classify_activity_primary_name_select);
            root = convertView.findViewById(R.id.rl_item_platform_classify_activity_primary);
        }
    }

    /**
     * Stores the index without refreshing. Rows already on screen keep their old style until the
     * list is redrawn.
     */
    public void setCurrentItem(final int item){
        mCurrentItem = item;
    }

}
