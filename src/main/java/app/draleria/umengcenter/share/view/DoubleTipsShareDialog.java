/*
 * Shows share items in a bottom-anchored, full-width dialog built from dialog_product_share, in
 * rows of five, with reward tips above them. The constructor builds the window, wires the cancel
 * icon and applies getBackgroundDrawableResource to the root layout. BaseShareUi.show then fills
 * the grid through onDataCreate and shows the dialog through onResume. The setProductTipInfo and
 * setIntegralTipInfo overloads write into the shared tv_tip, tv_tip_0, tv_desc and tv_desc2 views
 * and change their visibility, so the last call decides what is visible. Cell taps dismiss the
 * dialog and report the platform through onPlatformClick.
 */
package app.draleria.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.R;

import java.util.List;

public class DoubleTipsShareDialog extends BaseShareUi {
    /**
     * Selects the product wording in setIntegralTipInfo; every other integraType value, not only
     * INTEGRAL_TYPE_ARTICLE, gets the article wording.
     */
    public static final int INTEGRAL_TYPE_PRODUCT = 1;
    public static final int INTEGRAL_TYPE_ARTICLE = 2;
    private Context mContext;
    private Dialog mShareWindow;

    public DoubleTipsShareDialog(Context context, ItemDataGenerator generator) {
        super(generator);
        this.mContext = context;
        mShareWindow = new Dialog(context, R.style.dialog_bottom);
        mShareWindow.getWindow().setGravity(Gravity.BOTTOM);
        mShareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mShareWindow.setContentView(R.layout.dialog_product_share);
        WindowManager.LayoutParams lp = mShareWindow.getWindow()
                .getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 设置宽度
        mShareWindow.getWindow().setAttributes(lp);
        ImageView iv_cancel = mShareWindow
                .findViewById(R.id.iv_cancel);

        iv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mShareWindow.dismiss();
            }
        });
        //设置弹框背景
        LinearLayout ll_parent = mShareWindow.findViewById(R.id.ll_tankuang_parent);
        // Called from the constructor, so a subclass override of getBackgroundDrawableResource
        // runs before the subclass's own fields are set.
        ll_parent.setBackgroundResource(getBackgroundDrawableResource());
    }

    public DoubleTipsShareDialog(Context context) {
        this(context, new DefaultItemDataGenerator());
    }

    @Override
    protected void onResume() {
        mShareWindow.show();

    }

    @Override
    protected void onDataCreate(List<ItemData> data) {
        final LinearLayout shareLayout = mShareWindow.findViewById(R.id.ll_item_container);
        // Removes the previous grid, so a repeated show does not add a second one.
        shareLayout.removeAllViews();

        // 分享渠道行数
        int lineNum = 0;
        // Ceiling division by five: 7 items give 7/5+1 = 2 rows, and the last row holds 7 - 5 = 2
        // filled cells and three empty ones. Zero items give no rows.
        if (data.size() % 5 == 0) {
            lineNum = data.size() / 5;
        } else {
            lineNum = data.size() / 5 + 1;
        }
        // 分享渠道的游标
        int index = 0;

        for (int i = 0; i < lineNum; i++) {
            // 对行布局
            LinearLayout lineLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            lineLayout.setLayoutParams(lineLayoutParams);

            // Rows after the first get a #DDDDDD divider 0.5dp tall with 15dp top and 10dp side
            // margins, plus a 15dp top margin on the row itself. The params object is already set
            // on the row, so the margin change still applies.
            if (i != 0) {
                // 添加分割线
                View divider = new View(mContext);
                LinearLayout.LayoutParams lineLayoutParams1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DimensUtil.dpToPixels(mContext, 0.5f));
                lineLayoutParams1.topMargin = DimensUtil.dpToPixels(
                        mContext, 15f);
                lineLayoutParams1.leftMargin = DimensUtil.dpToPixels(
                        mContext, 10f);
                lineLayoutParams1.rightMargin = DimensUtil.dpToPixels(
                        mContext, 10f);
                divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
                divider.setLayoutParams(lineLayoutParams1);
                shareLayout.addView(divider);

                // 添加上边距
                int topMargin = DimensUtil.dpToPixels(mContext,
                        15f);
                lineLayoutParams.topMargin = topMargin;
            }

            // 将行布局添加到shareLayout中
            shareLayout.addView(lineLayout);

            // 当前行中有效单元格的数量
            int currentLineNum = i == lineNum - 1 ? data.size() - i * 5
                    : 5;

            // Five equal-weight cells are always added so the columns stay aligned. Only the first
            // currentLineNum are filled, and index advances only for those, so it tracks the
            // position in data.
            for (int j = 0; j < 5; j++) {
                // 单元格布局
                FrameLayout unitLayout = new FrameLayout(mContext);
                unitLayout
                        .setLayoutParams(new LinearLayout.LayoutParams(0,
                                ViewGroup.LayoutParams.MATCH_PARENT, 1));
                if (j < currentLineNum) {
                    // 如果单元格有效则对单元格中内容进行填充
                    View view = View.inflate(mContext,
                            R.layout.layout_base_share_item, null);
                    ImageView iv_item_icon = view
                            .findViewById(R.id.iv_item_icon);
                    TextView tv_item_name = view
                            .findViewById(R.id.tv_item_name);
                    final ItemData dataTemp = data.get(index);
                    tv_item_name.setText(dataTemp.title);
                    // A positive iconRes is used; otherwise the icon Drawable is shown, and a null
                    // icon leaves the image empty.
                    if (dataTemp.iconRes > 0) {
                        iv_item_icon.setImageResource(dataTemp.iconRes);
                    } else {
                        iv_item_icon.setImageDrawable(dataTemp.icon);
                    }
                    FrameLayout.LayoutParams unitParam = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER);
                    view.setLayoutParams(unitParam);
                    unitLayout.addView(view);

                    // Each listener holds its own dataTemp, and dismiss runs before the click is
                    // reported.
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mShareWindow.dismiss();
                            onPlatformClick(dataTemp.platform);
                        }
                    });
                    index++;
                }
                lineLayout.addView(unitLayout);
            }
        }
    }

    /**
     * Puts "赚" plus the amount in tv_tip and a sentence in tv_desc with the amount colored in
     * main_color. The fixed prefix of the format string is 20 characters long, so the span runs
     * from 20 to 20 + length; for "1.50" that is 20 to 24.
     */
    public void setProductTipInfo(String rebateMoney) {

        String tipMoney = rebateMoney;

        // When StringUtils.isEmpty is true the amount becomes "", which gives an empty colored
        // span and just "赚" in tv_tip.
        if (StringUtils.isEmpty(rebateMoney)) {
            tipMoney = "";
        }
        TextView tv_tip = mShareWindow.findViewById(R.id.tv_tip);
        TextView tv_desc = mShareWindow.findViewById(R.id.tv_desc);
        tv_tip.setTextColor(ContextCompat.getColor(mContext, getTipColorResource()));
        SpannableStringBuilder tipDesc = SpannableStringUtil.getColoredText(String
                .format("只要分享该商品给好友购买，你就能赚到至少%s元的佣金哦~", tipMoney), mContext.getResources()
                .getColor(R.color.main_color), 20, tipMoney == null ? 0 : 20 + tipMoney.length());
        // A zero amount, "0.00" or the range "0.00-0.00", hides tv_tip and leaves tv_desc
        // unchanged. tv_tip's text is still set below.
        if (!"0.00".equals(tipMoney) && !"0.00-0.00".equals(tipMoney)) {
            tv_desc.setText(tipDesc);
        } else {
            tv_tip.setVisibility(View.GONE);
        }

        String tipStr = "赚" + tipMoney;
        tv_tip.setText(tipStr);
    }

    /**
     * Fills tv_tip with "+score积分" and tv_desc with a daily-limit sentence; the two branches
     * differ only in product or article wording. Both sentences have a 20-character prefix, so
     * shareNum 50 is colored from 20 to 22. No visibility is changed.
     */
    public void setIntegralTipInfo(int score, int shareNum, int integraType) {
        TextView tv_tip = mShareWindow.findViewById(R.id.tv_tip);
        TextView tv_desc = mShareWindow.findViewById(R.id.tv_desc);
        tv_tip.setText("+" + score + "积分");
        if (integraType == INTEGRAL_TYPE_PRODUCT) {
            String shareNumString = shareNum + "";
            tv_desc.setText(SpannableStringUtil.getColoredText("分享商品返回本应用即可获得积分，每日上限" + shareNumString + "积分", mContext.getResources()
                    .getColor(R.color.main_color), 20, 20 + shareNumString.length()));
        } else {
            String shareNumString = shareNum + "";
            tv_desc.setText(SpannableStringUtil.getColoredText("分享资讯返回本应用即可获得积分，每日上限" + shareNumString + "积分", mContext.getResources()
                    .getColor(R.color.main_color), 20, 20 + shareNumString.length()));
        }

    }

    /**
     * Hides tv_tip, although its text is still set, and shows tv_tip_0 with the per-share score;
     * the daily limit goes in tv_desc. The score is colored after the 13-character prefix, so "10"
     * spans 13 to 15, and the limit is colored after the 4-character "每日上限". score must not be
     * null, since its length bounds the span.
     */
    public void setIntegralTipInfo(String score, String shareNum, int integraType) {
        TextView tv_tip = mShareWindow.findViewById(R.id.tv_tip);
        TextView tv_desc = mShareWindow.findViewById(R.id.tv_desc);
        TextView tv_tip0 = mShareWindow.findViewById(R.id.tv_tip_0);
        tv_tip.setText("+" + score + "积分");
        String suffixText = mContext.getResources().getString(R.string.share_tip_jifen_show);
        // Only the product branch puts the share_tip_jifen_show text after the score; the article
        // branch uses literal text there. Both branches use that text after the limit.
        if (integraType == INTEGRAL_TYPE_PRODUCT) {
            tv_tip.setVisibility(View.GONE);
            tv_tip0.setVisibility(View.VISIBLE);
            tv_tip0.setText(SpannableStringUtil.getColoredText("分享商品返回本应用即可获得" + score + suffixText + ",", mContext.getResources()
                    .getColor(R.color.viewpage_tab_text_and_line_c), 13, 13 + score.length()));

            // Concatenating with "" turns a null shareNum into the text "null", which is then
            // shown and colored.
            String shareNumString = shareNum + "";
            tv_desc.setText(SpannableStringUtil.getColoredText("每日上限" + shareNumString + suffixText, mContext.getResources()
                    .getColor(R.color.viewpage_tab_text_and_line_c), 4, 4 + shareNumString.length()));

        } else {
            tv_tip.setVisibility(View.GONE);
            tv_tip0.setVisibility(View.VISIBLE);
            tv_tip0.setText(SpannableStringUtil.getColoredText("分享资讯返回本应用即可获得" + score + "积分,", mContext.getResources()
                    .getColor(R.color.viewpage_tab_text_and_line_c), 13, 13 + score.length()));

            String shareNumString = shareNum + "";
            tv_desc.setText(SpannableStringUtil.getColoredText("每日上限" + shareNumString + suffixText, mContext.getResources()
                    .getColor(R.color.viewpage_tab_text_and_line_c), 4, 4 + shareNumString.length()));
        }

    }

    /**
     * Like the three-argument overload, but for products it adds a purchase-bonus line in
     * tv_desc2. For articles it shows tv_tip and hides tv_tip_0, reversing what that overload
     * sets.
     */
    public void setIntegralTipInfo(String score, String shareNum, int integraType, String goodsNum) {
        TextView tv_tip = mShareWindow.findViewById(R.id.tv_tip);
        TextView tv_desc = mShareWindow.findViewById(R.id.tv_desc);
        TextView tv_desc2 = mShareWindow.findViewById(R.id.tv_desc2);
        TextView tv_tip0 = mShareWindow.findViewById(R.id.tv_tip_0);
        tv_tip.setText("+" + score + "积分");
        if (integraType == INTEGRAL_TYPE_PRODUCT) {
            String suffixText = mContext.getResources().getString(R.string.share_tip_jifen_show);
            // With an empty goodsNum this branch changes no visibility and leaves tv_tip_0 and
            // tv_desc2 as earlier calls left them. Otherwise tv_desc2 is shown with goodsNum
            // colored after the 8-character "成功购买,再奖励".
            if (!StringUtils.isEmpty(goodsNum)) {
                tv_tip.setVisibility(View.GONE);
                tv_tip0.setVisibility(View.VISIBLE);
                tv_tip0.setText(SpannableStringUtil.getColoredText("分享商品返回本应用即可获得" + score + suffixText + "，", mContext.getResources()
                        .getColor(R.color.viewpage_tab_text_and_line_c), 13, 13 + score.length()));
                tv_desc2.setVisibility(View.VISIBLE);
                tv_desc2.setText(SpannableStringUtil.getColoredText("成功购买,再奖励" + goodsNum + suffixText, mContext
                        .getResources().getColor(R.color.viewpage_tab_text_and_line_c), 8, 8 + goodsNum.length()));
            }
            // shareNum is used directly here, so it must not be null, since its length bounds the
            // colored span.
            tv_desc.setText(SpannableStringUtil.getColoredText("每日上限" + shareNum + suffixText + ";", mContext.getResources()
                    .getColor(R.color.viewpage_tab_text_and_line_c), 4, 4 + shareNum.length()));
        } else {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip0.setVisibility(View.GONE);
            // The article limit is colored after the same 20-character prefix used in the int
            // overload.
            tv_desc.setText(SpannableStringUtil.getColoredText("分享资讯返回本应用即可获得积分，每日上限" + shareNum + "积分", mContext.getResources()
                    .getColor(R.color.viewpage_tab_text_and_line_c), 20, 20 + shareNum.length()));
        }

    }
}
