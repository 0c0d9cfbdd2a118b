/*
 * Tells the user an order is too heavy for delivery, shows the limit in kilograms, and reports the
 * choice through a BaseObserver: the go button sends onNext with an empty string and the pick
 * button sends onComplete, each then closing the dialog. bottomStyle decides whether the pick
 * option and its divider are shown, and setOverweight reads that visibility to choose the message
 * ending, so bottomStyle should be called first.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;

public class StoreOverweightDialog extends BaseDialog {
    @BindView(R.id.tvGo)
    TextView tvGo;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tvPick)
    TextView tvPick;
    @BindView(R.id.view)
    View view;
    private BaseObserver<String> observer;

    public StoreOverweightDialog(Context context) {
        super(context, R.style.dialog_common);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_overweigh, null);
        // Binding against the inflated view rather than the window fills the fields before
        // contentView attaches the layout.
        ButterKnife.bind(this, view);
        contentView(view).canceledOnTouchOutside(false);
        animType(BaseDialog.AnimInType.CENTER);
    }


    @OnClick({R.id.tvGo, R.id.tvPick})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGo:
                // With no observer set, either button only closes the dialog.
                if (observer != null) {
                    observer.onNext("");
                }
                dismiss();
                break;
            case R.id.tvPick:
                if (observer != null) {
                    observer.onComplete();
                }
                dismiss();
                break;
        }
    }

    /**
     * The weight string is divided by 1000 and rounded up to one decimal, so "2501" shows 2.6 kg
     * and "3000" shows 3.0 kg; a non-numeric string makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public void setOverweight(String weight) {
        String endStr = "";
        if(tvPick.getVisibility() == View.VISIBLE) {
            endStr = "可切换成门店自提或返回购物车重新选择商品";
        } else {
            endStr = "返回重新选择商品吧！";
        }
        tvContent.setText("配送小哥还没法配送超" + new BigDecimal(weight).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "kg的订单哦，" + endStr);
    }

    public void setObserver(BaseObserver<String> observer) {
        this.observer = observer;
    }

    /**
     * true shows the pick option with its divider and labels the go button as a back action; false
     * hides both and gives the go button an acknowledgement label.
     */
    public void bottomStyle(boolean showPick) {
        view.setVisibility(showPick ? View.VISIBLE : View.GONE);
        tvPick.setVisibility(showPick ? View.VISIBLE : View.GONE);
        tvGo.setText(showPick ? "返回" : "知道了");
    }
}
