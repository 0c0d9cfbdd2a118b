/*
 * Presents share targets as equally weighted items in one container, inside a dialog that is
 * anchored to the bottom, spans the full width and has an image button for closing. The
 * constructor builds and sizes the Dialog, onDataCreate rebuilds the items from the given list,
 * and onResume shows the dialog. Tapping an item dismisses the dialog and then passes the item's
 * platform to onPlatformClick.
 */
package app.draleria.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.draleria.umengcenter.R;

import java.util.List;

public class OtherShareDialog extends BaseShareUi {

    private Context mContext;
    private Dialog mShareWindow;

    public OtherShareDialog(Context context, ItemDataGenerator generator) {
        super(generator);

        mContext =context;

        mShareWindow = new Dialog(mContext, R.style.dialog_bottom);
        mShareWindow.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        mShareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mShareWindow.setContentView(R.layout.dialog_other_share); // 设置布局
        WindowManager.LayoutParams lp = mShareWindow.getWindow().getAttributes();
        // Stretches the window to the full display width in pixels.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mShareWindow.getWindow().setAttributes(lp);


        ImageView iv_cancel=mShareWindow.findViewById(R.id.iv_cancel);

        //对话框取消
        iv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mShareWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        mShareWindow.show();
    }

    @Override
    protected void onDataCreate(List<ItemData> dataList) {
        LinearLayout container = mShareWindow.findViewById(R.id.ll_item_container);
        // Cleared first so that a second call replaces the items rather than appending to them.
        container.removeAllViews();

        for(final ItemData item : dataList)
        {
            View itemView = View.inflate(mContext, R.layout.item_share, null);
            // Zero base width with weight 1 makes the items split the container's space evenly by
            // weight.
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayoutParams.weight = 1f;
            itemView.setLayoutParams(itemLayoutParams);
            TextView tvName = itemView.findViewById(R.id.tv_item_name);
            tvName.setText(item.title);
            ImageView ivIcon = itemView.findViewById(R.id.iv_item_icon);
            // Only iconRes sets the icon here, and no Drawable is read.
            ivIcon.setImageResource(item.iconRes);
            container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the platform is handed to onPlatformClick.
                    mShareWindow.dismiss();
                    onPlatformClick(item.platform);
                }
            });
        }
    }

}
