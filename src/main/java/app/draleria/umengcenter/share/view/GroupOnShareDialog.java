/*
 * Builds a share dialog for a group-buy success screen that sits at the bottom of the screen and
 * spans its full width, and lays out share targets in rows of five. The constructor creates the
 * Dialog and styles it from the base class's colour and background getters. onDataCreate later
 * fills the item container from the list it is given, and onResume shows the dialog. Tapping an
 * item dismisses the dialog and then passes that item's platform to onPlatformClick. setTipInfo
 * fills the header texts and works only after construction, because it looks up views in the
 * dialog's content.
 */
package app.draleria.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.umengcenter.R;

import java.util.List;

public class GroupOnShareDialog extends BaseShareUi {

    /**
     * One Dialog instance is kept for every show, and all view lookups and dismissals go through
     * it.
     */
    private Dialog mShareWindow;

    private Context mContext;

    public GroupOnShareDialog(Context context){
        this(context,new DefaultItemDataGenerator());
    }

    /**
     * Styling reads resource ids from the base getters here, so those getters must already return
     * valid ids when this constructor runs.
     */
    public GroupOnShareDialog(Context context,ItemDataGenerator generator){
        super(generator);
        mContext = context;


        mShareWindow = new Dialog(mContext, R.style.dialog_bottom);
        mShareWindow.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        // The transparent window background lets the layout's own background drawable, set just
        // below, form the visible shape.
        mShareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mShareWindow.setContentView(R.layout.dialog_share_groupon_success); // 设置布局
        mShareWindow.findViewById(R.id.ll_fenxiang_kuang_bg).setBackgroundResource(getBackgroundDrawableResource());
        Button btnCancelView = mShareWindow.findViewById(R.id.btn_cancel);
        btnCancelView.setTextColor(ContextCompat.getColor(mContext,getCofirmBtnTextColor()));
        btnCancelView.setBackgroundColor(ContextCompat.getColor(mContext,getCofirmBtnColor()));
        ((TextView)mShareWindow.findViewById(R.id.tv_title)).setTextColor(ContextCompat.getColor(mContext,getTipColorResource()));

        // Stretches the window to the full display width in pixels.
        WindowManager.LayoutParams lp = mShareWindow.getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mShareWindow.getWindow().setAttributes(lp);

        mShareWindow.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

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
        // Clearing first means a repeated call replaces the items instead of appending a second
        // set.
        container.removeAllViews();

        // five items per row
        int rowCount = dataList.size() % 5 == 0 ? (dataList.size() /5) : (dataList.size()/5+1);

        // This index runs across all rows, so each ItemData is used once and in list order,
        // independent of the cell index i.
        int dataIndex = 0;
        // The row count is a ceiling division by five: 7 items give 7 % 5 = 2, so rowCount = 7 / 5
        // + 1 = 2. Ten items give exactly 2 rows. An empty list gives 0 rows and leaves the
        // container empty.
        for(int row = 0 ; row < rowCount  ; row++)
        {
            LinearLayout rowLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setLayoutParams(rowLayoutParams);

            // A thin grey divider with a 15dp top margin and 10dp side margins goes before every
            // row except the first.
            if(row!=0){
                View split = new View(mContext);
                LinearLayout.LayoutParams splitParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        ,DimensUtil.dpToPixels(mContext,0.5f));
                splitParams.topMargin = DimensUtil.dpToPixels(mContext,15);
                splitParams.leftMargin = DimensUtil.dpToPixels(mContext,10);
                splitParams.rightMargin = DimensUtil.dpToPixels(mContext,10);
                split.setBackgroundColor(Color.parseColor("#DDDDDD"));
                split.setLayoutParams(splitParams);
                container.addView(split);

                // rowLayoutParams is already attached to rowLayout, and this margin is set before
                // the row is added, so each later row sits 15dp below its divider.
                rowLayoutParams.topMargin = DimensUtil.dpToPixels(mContext,15);
            }

            container.addView(rowLayout);

            // Full rows hold 5 items and the last row holds the remainder. For 7 items, row 1 gets
            // 7 - 1*5 = 2.
            int itemNum = row==rowCount-1 ? dataList.size()-row*5:5;
            // Five equal-weight cells are always added, and unused ones stay empty, so a short
            // last row keeps the same column widths as full rows.
            for(int i = 0 ; i < 5 ; i++)
            {
                FrameLayout frameLayout = new FrameLayout(mContext);
                LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1);
                frameLayout.setLayoutParams(frameLayoutParams);
                if(i<itemNum){
                    View itemView = View.inflate(mContext, R.layout.layout_base_share_item, null);
                    ImageView ivItemIcon = itemView.findViewById(R.id.iv_item_icon);
                    TextView tvItemName = itemView.findViewById(R.id.tv_item_name);
                    final ItemData itemData = dataList.get(dataIndex);
                    tvItemName.setText(itemData.title);
                    // A positive resource id takes priority, and otherwise the item's Drawable is
                    // shown.
                    if(itemData.iconRes > 0)
                    {
                        ivItemIcon.setImageResource(itemData.iconRes);
                    }else{
                        ivItemIcon.setImageDrawable(itemData.icon);
                    }

                    FrameLayout.LayoutParams itemParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    itemView.setLayoutParams(itemParam);
                    frameLayout.addView(itemView);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is closed before the platform is handed on to
                            // onPlatformClick.
                            mShareWindow.dismiss();
                            onPlatformClick(itemData.platform);
                        }
                    });
                    dataIndex++;
                }
                rowLayout.addView(frameLayout);
            }


        }
    }


    /**
     * Sets a fixed title plus the caller's count and tip strings, and makes a tap on the success
     * area close the dialog. Each call installs a new listener on that area.
     */
    public void setTipInfo(String num,String tip){
        TextView tvTitle = mShareWindow.findViewById(R.id.tv_title);

        TextView  tv_num = mShareWindow.findViewById(R.id.dialog_share_peopleNum_tv);
        TextView  tv_tip = mShareWindow.findViewById(R.id.dialog_share_tip_tv);
        mShareWindow.findViewById(R.id.groupon_pay_success_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareWindow.dismiss();
            }
        });
        tvTitle.setText("分享到");
        tv_num.setText(num);
        tv_tip.setText(tip);
    }


}
