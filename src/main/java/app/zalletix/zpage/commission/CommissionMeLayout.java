/*
 * A compound view that shows the user's commission summary. On creation it inflates
 * layout_mine_commission into itself, binds its text views with ButterKnife, and makes the whole
 * view open MyCommissionActivity when tapped. bindData then fills the total commission, today's
 * sales and today's commission, each prefixed with a currency sign.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommissionBean;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CommissionMeLayout extends LinearLayout {

    @BindView(R.id.rl_myCommission)
    RelativeLayout rlMyCommission;
    @BindView(R.id.tv_total_commission)
    TextView tvTotalCommission;//总佣金
    @BindView(R.id.tv_today_sale)
    TextView tvTodaySale;//今日销售额
    @BindView(R.id.tv_today_commission)
    TextView tvTodayCommission;//今日佣金

    /**
     * All three constructors end in initView, so the view is set up the same way whether it is
     * built in code or inflated from XML.
     */
    public CommissionMeLayout(Context context) {
        super(context);
        initView(context);
    }

    public CommissionMeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommissionMeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children are added to this LinearLayout. The
        // returned view is this layout itself, and binding against it finds the ids inside.
        View view = inflater.inflate(R.layout.layout_mine_commission, this, true);
        ButterKnife.bind(this, view);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCommissionActivity.start(getContext());
            }
        });
    }

    public void bindData(CommissionBean dataBean) {
        tvTotalCommission.setText("¥" + dataBean.getTotalCommission());
        tvTodaySale.setText("¥" + dataBean.getTodaySaleAmount());
        tvTodayCommission.setText("¥" + dataBean.getTodayCommission());
    }
}
