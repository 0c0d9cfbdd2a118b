/*
 * Shows share targets in a GridView inside a dialog that is anchored to the bottom and spans the
 * full width. Both constructors run init, which builds the Dialog, styles it from the base class
 * getters and attaches an empty ItemAdapter to the grid. onDataCreate hands the item list to the
 * adapter, and onResume shows the dialog. A tap on the grid dismisses the dialog and then passes
 * the chosen item's platform to onPlatformClick.
 */
package app.draleria.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.draleria.umengcenter.R;

import java.util.ArrayList;
import java.util.List;

public class NormalShareDialog extends BaseShareUi {
    /**
     * Created in init with no data and filled later through setItemDatas.
     */
    private ItemAdapter itemAdapter;
    private Dialog shareWindow;
    private Context context;

    public NormalShareDialog(Context context,ItemDataGenerator itemDataGenerator){
        super(itemDataGenerator);
        this.context = context;
        init();
    }



    /**
     * Calls the superclass's no-argument constructor instead of passing a generator.
     */
    public NormalShareDialog(Context context) {
        this.context = context;
        init();
    }

    /**
     * Must run after context is assigned, because the Dialog and the colour lookups use it.
     */
    private void init() {
        shareWindow = new Dialog(context, R.style.dialog_bottom);
        shareWindow.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        shareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        shareWindow.setContentView(R.layout.dialog_normal_share); // 设置布局
        shareWindow.findViewById(R.id.root).setBackgroundResource(getBackgroundDrawableResource());
        shareWindow.findViewById(R.id.btn_cancel).setBackgroundColor(context.getResources().getColor(getCofirmBtnColor()));
        ((TextView)shareWindow.findViewById(R.id.tv_title)).setTextColor(context.getResources().getColor(getTipColorResource()));
        WindowManager.LayoutParams lp = shareWindow.getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        shareWindow.getWindow().setAttributes(lp);

        GridView gridView = shareWindow.findViewById(R.id.gv_content);
        // Starts with null, which the adapter turns into an empty list, so the grid shows nothing
        // until onDataCreate runs.
        itemAdapter = new ItemAdapter(null);

        gridView.setAdapter(itemAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read back from the grid's adapter by position, so a click refers to
                // the list last given to setItemDatas.
                ItemData itemData = (ItemData)parent.getAdapter().getItem(position);
                shareWindow.dismiss();

                onPlatformClick(itemData.platform);
            }
        });

        shareWindow.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareWindow.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        shareWindow.show();
    }

    @Override
    protected void onDataCreate(List<ItemData> dataList) {
        // Replaces the adapter's list and refreshes the grid.
        itemAdapter.setItemDatas(dataList);
    }


    private class ItemAdapter extends BaseAdapter {

        private List<ItemData> itemDatas;

        /**
         * A null list becomes an empty ArrayList, so getCount works before any data arrives.
         */
        ItemAdapter(List<ItemData> datas) {
            itemDatas = datas;
            if (itemDatas == null) {
                itemDatas = new ArrayList<>();
            }
        }

        /**
         * Keeps the caller's list reference as it is and tells the grid to rebuild its views.
         */
        public void setItemDatas(List<ItemData> itemDatas) {
            this.itemDatas = itemDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return itemDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return itemDatas.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The two child views are inflated and cached only when no recycled view is offered.
            // Recycled views reuse the ViewHolder stored in their tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.layout_base_share_item, null);
                holder = new ViewHolder();
                holder.ivItemIcon = convertView.findViewById(R.id.iv_item_icon);
                holder.tvName = convertView.findViewById(R.id.tv_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ItemData itemData = itemDatas.get(position);
            holder.tvName.setText(itemData.title);
            // A positive resource id is preferred, and otherwise the item's Drawable is used.
            if(itemData.iconRes > 0)
            {
                holder.ivItemIcon.setImageResource(itemData.iconRes);
            }else{
                holder.ivItemIcon.setImageDrawable(itemData.icon);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        private class ViewHolder {
            ImageView ivItemIcon;
            TextView tvName;
        }

    }
}
