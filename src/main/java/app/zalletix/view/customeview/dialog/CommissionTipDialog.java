/*
 * Builds a centred, dimmed help dialog whose title and text are picked by the type code fixed at
 * construction. The constructor fills the text at once with the day count "0".
 * setWaitSettlementNeedDay reruns the same switch with a new day value, and the visible text only
 * changes for type 4. Unknown codes get a generic title with empty content. The acknowledge button
 * only dismisses.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

/**
 * 我的佣金页各金额旁"?"的说明弹框。type: 1 累计提现，2 可提现佣金，3 提现中，
 * 4 待结算佣金(需先 setWaitSettlementNeedDay)，5 总佣金，6 我的销售额。
 */
public class CommissionTipDialog extends BaseDialog {

    private final int type;
    private final TextView tvTitle;
    private final TextView tvContent;

    public static CommissionTipDialog newInstance(Context context, int type) {
        return new CommissionTipDialog(context, type);
    }

    public CommissionTipDialog(Context context, int type) {
        super(context);
        this.type = type;
        contentView(R.layout.dialog_commission_tip);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        canceledOnTouchOutside(true);
        dimAmount(0.6f);
        animType(AnimInType.CENTER);
        tvTitle = findViewById(R.id.tv_commission_tip_title);
        tvContent = findViewById(R.id.tv_commission_tip_content);
        findViewById(R.id.tv_commission_tip_know).setOnClickListener(v -> dismiss());
        // The text is filled immediately, so a type-4 dialog shown without
        // setWaitSettlementNeedDay reads as zero days.
        showTip("0");
    }

    /**
     * 待结算佣金的结算天数，例如 "7" 显示"订单完成7天后..."
     */
    public void setWaitSettlementNeedDay(String day) {
        showTip(day);
    }

    private void showTip(String day) {
        switch (type) {
            case 1:
                tvTitle.setText("累计提现");
                tvContent.setText("已成功提现到账的佣金总额。");
                break;
            case 2:
                tvTitle.setText("可提现佣金");
                tvContent.setText("已结算、当前可以申请提现的佣金。");
                break;
            case 3:
                tvTitle.setText("提现中");
                tvContent.setText("已申请提现、正在处理中的佣金，处理完成后到账。");
                break;
            case 4:
                tvTitle.setText("待结算佣金");
                // day is concatenated as given, so a null argument prints the word "null" in the
                // sentence.
                tvContent.setText("顾客订单完成" + day + "天后，佣金由待结算转为可提现佣金；期间发生退款的订单不计佣金。");
                break;
            case 5:
                tvTitle.setText("总佣金");
                tvContent.setText("通过分享获得的全部佣金，包括可提现、提现中和待结算的佣金。");
                break;
            case 6:
                tvTitle.setText("我的销售额");
                tvContent.setText("通过您的分享下单并完成的订单金额合计。");
                break;
            default:
                tvTitle.setText("说明");
                tvContent.setText("");
                break;
        }
    }
}
