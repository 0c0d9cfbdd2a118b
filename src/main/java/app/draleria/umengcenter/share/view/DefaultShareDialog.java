/*
 * Shows share items in a bottom-anchored, full-width dialog, laid out in rows of four. The
 * constructor builds the dialog from dialog_default_share and wires the cancel icon.
 * BaseShareUi.show then calls onDataCreate, which rebuilds the item grid in ll_item_container, and
 * onResume, which shows the dialog. Tapping a cell dismisses the dialog and reports its platform
 * through onPlatformClick. getHeadContainer exposes a layout in the dialog header.
 */
package app.draleria.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.umengcenter.R;

import java.util.List;

public class DefaultShareDialog extends BaseShareUi {
    private int bgColor = Color.TRANSPARENT;
    protected Context context;
    private Dialog shareWindow;
    private RelativeLayout headContainer;

    /**
     * Implicitly calls the no-argument super constructor, so items come from
     * DefaultItemDataGenerator.
     */
    public DefaultShareDialog(Context context) {
        this.context = context;
        init();
    }

    public DefaultShareDialog(Context context, ItemDataGenerator generator) {
        super(generator);
        this.context = context;
        init();
    }

    /**
     * Runs from the constructors, so overrides of getBackground and getTipColorResource are called
     * before a subclass's own fields are set and must not depend on them.
     */
    private void init() {
        shareWindow = new Dialog(context, R.style.dialog_bottom);
        shareWindow.getWindow().setGravity(Gravity.BOTTOM);
        shareWindow.getWindow().setBackgroundDrawableResource(getBackground());
        shareWindow.setContentView(R.layout.dialog_default_share);
        shareWindow.findViewById(R.id.ll_top_bg);
        ImageView iv_cancel = shareWindow
                .findViewById(R.id.iv_cancel);
        TextView tv_tip = shareWindow
                .findViewById(R.id.tv_title);
        tv_tip.setTextColor(ContextCompat.getColor(context, getTipColorResource()));
        WindowManager.LayoutParams lp = shareWindow.getWindow()
                .getAttributes();
        // Makes the window as wide as the display in pixels; setAttributes below applies the
        // changed params.
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 设置宽度
        shareWindow.getWindow().setAttributes(lp);
        iv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareWindow.dismiss();
            }
        });
        headContainer = shareWindow.findViewById(R.id.default_share_head_container);
    }

    public RelativeLayout getHeadContainer() {
        return headContainer;
    }

    @Override
    protected void onResume() {
        shareWindow.show();
    }

    /**
     * 设置content View的背景色
     */
    public void setBgOfContentView(int bgColor) {
        this.bgColor = bgColor;
    }


    public int getBackground() {
        return android.R.color.transparent;
    }

    /**
     * 将不同渠道的分享渠道展示出来
     */
    @Override
    protected void onDataCreate(List<ItemData> data) {
        final LinearLayout shareLayout = shareWindow
                .findViewById(R.id.ll_item_container);
        // Clears cells from any earlier show call, so repeated calls do not stack grids.
        shareLayout.removeAllViews();

        // 分享渠道行数
        int lineNum;
        // Ceiling division of the item count by four: 6 items give 6/4+1 = 2 rows and 8 give 2. An
        // empty list gives 0 rows, which leaves the container empty while the dialog is still
        // shown.
        if (data.size() % 4 == 0) {
            lineNum = data.size() / 4;
        } else {
            lineNum = data.size() / 4 + 1;
        }
        // 分享渠道的游标
        int index = 0;

        for (int i = 0; i < lineNum; i++) {
            // 对行布局
            LinearLayout lineLayout = new LinearLayout(context);
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            lineLayout.setLayoutParams(lineLayoutParams);

            // Every row but the first is preceded by a 0.5dp divider view with a 15dp top margin
            // and 10dp side margins.
            if (i != 0) {
                // 添加分割线
                View divider = new View(context);
                LinearLayout.LayoutParams lineLayoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DimensUtil.dpToPixels(context, 0.5f));
                lineLayoutParams1.topMargin = DimensUtil.dpToPixels(
                        context, 15f);
                lineLayoutParams1.leftMargin = DimensUtil.dpToPixels(
                        context, 10f);
                lineLayoutParams1.rightMargin = DimensUtil.dpToPixels(
                        context, 10f);
                divider.setLayoutParams(lineLayoutParams1);
                shareLayout.addView(divider);

                // 添加上边距
                int topMargin = DimensUtil.dpToPixels(context,
                        15f);
                // lineLayoutParams is already set on the row, so raising its top margin here still
                // applies when the row is added below.
                lineLayoutParams.topMargin = topMargin;
            }

            // 将行布局添加到shareLayout中
            shareLayout.addView(lineLayout);

            // 当前行中有效单元格的数量
            int currentLineNum = i == lineNum - 1 ? data.size() - i * 4
                    : 4;

            // Four equal-weight cells are always created so the columns line up, and only the
            // first currentLineNum get content. With 6 items the second row has 6 - 4 = 2 filled
            // cells and two empty ones.
            for (int j = 0; j < 4; j++) {
                // 单元格布局
                FrameLayout unitLayout = new FrameLayout(context);
                unitLayout
                        .setLayoutParams(new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT, 1));
                if (j < currentLineNum) {
                    // 如果单元格有效则对单元格中内容进行填充
                    View view = View.inflate(context,
                            R.layout.layout_base_share_item, null);
                    ImageView iv_item_icon = view
                            .findViewById(R.id.iv_item_icon);
                    TextView tv_item_name = view
                            .findViewById(R.id.tv_item_name);
                    // index runs across all rows and advances only for filled cells, so it matches
                    // the position in data.
                    final ItemData dataTemp = data.get(index);
                    tv_item_name.setText(dataTemp.title);
                    // A positive iconRes is used first; otherwise the Drawable is shown, and a
                    // null icon leaves the image empty.
                    if (dataTemp.iconRes > 0) {
                        iv_item_icon.setImageResource(dataTemp.iconRes);
                    } else {
                        iv_item_icon.setImageDrawable(dataTemp.icon);
                    }
                    FrameLayout.LayoutParams unitParam = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER);
                    view.setLayoutParams(unitParam);
                    unitLayout.addView(view);

                    // Each cell captures its own dataTemp, so the listener reports that item's
                    // platform. The dialog is dismissed before the listener runs.
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 应该根据分享渠道的来源来区分分享行为
                            shareWindow.dismiss();
                            onPlatformClick(dataTemp.platform);
                        }
                    });
                    index++;
                }
                lineLayout.addView(unitLayout);
            }
        }
    }
}
