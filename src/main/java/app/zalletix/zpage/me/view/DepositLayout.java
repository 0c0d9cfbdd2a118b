/*
 * Custom FrameLayout that inflates the deposit layout into itself and binds six TextViews for the
 * deposit and final-payment rows. Every constructor runs init, so the fields are ready however the
 * view is created.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DepositLayout extends FrameLayout {


    /**
     * These fields have package access so that the binding class in this package can assign them.
     * They stay null until ButterKnife.bind runs in init.
     */
    @BindView(R.id.tvDepositContent)
    TextView tvDepositContent;

    @BindView(R.id.tvDepositPrice)
    TextView tvDepositPrice;

    @BindView(R.id.tvDepositBackPrice)
    TextView tvDepositBackPrice;

    @BindView(R.id.tvFinaPayContent)
    TextView tvFinaPayContent;

    @BindView(R.id.tvFinaPrice)
    TextView tvFinaPrice;

    @BindView(R.id.tvFinaBackPrice)
    TextView tvFinaBackPrice;

    public DepositLayout(Context context) {
        super(context);
        init();
    }

    public DepositLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DepositLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_deposit, this, true);
        ButterKnife.bind(this, view);

    }
}
