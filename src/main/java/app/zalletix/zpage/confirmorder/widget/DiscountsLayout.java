/*
 * A discount row view that inflates the discounts layout into itself and binds its two text views.
 * bindData shows the discount name and the price prefixed with "-¥". Status 0 colors the price and
 * makes it bold; any other status instead sets the name text to 15sp.
 */
package app.zalletix.zpage.confirmorder.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DiscountsLayout extends FrameLayout {

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    public DiscountsLayout(Context context) {
        super(context);
        init();
    }

    public DiscountsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this layout itself, so the binding looks up the
        // name and price views among its newly added children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.discounts, this, true);
        ButterKnife.bind(this, view);
    }

    public void bindData(String name, String price, int status) {
        tvContent.setText(name);
        tvPrice.setText("-¥" + price);
        // Only status 0 changes the price; every other status leaves the price unstyled and
        // enlarges the name, e.g. status 1 gives a 15sp name.
        if (status == 0) {
            tvPrice.setTextColor(tvPrice.getResources().getColor(R.color.color_f23d3d));
            tvPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        }
    }
}
