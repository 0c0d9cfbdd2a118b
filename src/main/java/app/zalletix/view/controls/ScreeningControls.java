/*
 * A sort and filter bar with three tabs: sales, price and filter. Each click restyles all three
 * tabs and then reports the choice through OnScreeningChangeListener. The chosen tab becomes dark,
 * 16sp and marked with the red drawable, while the others become grey and 14sp. The price tab
 * keeps a direction flag in isDown2Up that flips on every price click and is passed to
 * onPriceClick. Setting a listener is optional; without one, clicks only change the styling.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.belrotia.point.BPSDK;

public class ScreeningControls extends LinearLayout implements View.OnClickListener {
    private RadioButton rbSales, rbPrice;
    /**
     * Starts true, so the first price click shows the up arrow, stores false and reports false;
     * the next click shows the down arrow and reports true.
     */
    private boolean isDown2Up = true;
    private Context mContext;
    private TextView tv_filter;

    public ScreeningControls(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ScreeningControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ScreeningControls(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public interface OnScreeningChangeListener {
        void onSaleClick();

        void onFilterClick();

        /**
         * Receives the flag value after the click has flipped it.
         */
        void onPriceClick(boolean isDown2Up);
    }

    private ScreeningControls.OnScreeningChangeListener mListener;

    public void setListener(ScreeningControls.OnScreeningChangeListener listener) {
        mListener = listener;
    }

    /**
     * The container rows and the radio buttons themselves all get this listener, and onClick
     * treats each pair of ids the same, so a tap on either reaches the same branch.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_screening_contral, this);
        LinearLayout linearLayoutSale = findViewById(R.id.ll_sales);
        LinearLayout linearLayoutPrice = findViewById(R.id.ll_price);
        rbSales = findViewById(R.id.rb_sales);
        rbPrice = findViewById(R.id.rb_price);
        RelativeLayout rlSelect = findViewById(R.id.rl_select);
        tv_filter = findViewById(R.id.tv_filter);

        rbSales.setTag(0);
        rbPrice.setTag(0);

        linearLayoutSale.setOnClickListener(this);
        linearLayoutPrice.setOnClickListener(this);
        rbSales.setOnClickListener(this);
        rbPrice.setOnClickListener(this);

        rlSelect.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
    }

    /**
     * Drawables are loaded fresh on each click. The red one marks the chosen tab in the bottom
     * slot, and grey icons sit in the end slot of the unchosen price and filter tabs.
     */
    @Override
    public void onClick(View v) {
        Drawable drawRed = getResources().getDrawable(R.drawable.filter_red_rect);
        Drawable drawGray = getResources().getDrawable(R.drawable.iv_screening_check_no);
        Drawable drawGrayFilter = getResources().getDrawable(R.drawable.filter_grey);
        drawRed.setBounds(0, 0, drawRed.getMinimumWidth(), drawRed.getMinimumHeight());
        drawGray.setBounds(0, 0, drawRed.getMinimumWidth(), drawRed.getMinimumHeight());
        drawGrayFilter.setBounds(0, 0, drawRed.getMinimumWidth(), drawRed.getMinimumHeight());
        switch (v.getId()) {
            // When sales is chosen, the price arrow goes back to the grey neutral icon, but
            // isDown2Up keeps its value, so the next price click continues the alternation.
            case R.id.rb_sales:
            case R.id.ll_sales:

                rbSales.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawRed);
                rbSales.setTextColor(getResources().getColor(R.color.color_222));
                rbSales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGray, null);
                rbPrice.setTextColor(getResources().getColor(R.color.tv_color_666));
                rbPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGrayFilter, null);
                tv_filter.setTextColor(getResources().getColor(R.color.tv_color_666));
                tv_filter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                if (mListener != null) {
                    mListener.onSaleClick();
                }
                break;
            case R.id.rb_price:
            case R.id.ll_price:
                // Picks the arrow from the current flag and then flips it; the arrow goes in the
                // end slot, with the red mark in the bottom slot.
                if (isDown2Up) {
                    //箭头向上
                    Drawable drawUp = getResources().getDrawable(R.drawable.iv_screening_check_top);
                    drawUp.setBounds(0, 0, drawRed.getMinimumWidth(), drawRed.getMinimumHeight());
                    rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawUp, drawRed);
                    isDown2Up = false;
                } else {
                    //箭头向下
                    Drawable drawDown = getResources().getDrawable(R.drawable.iv_screening_check_bottom);
                    drawDown.setBounds(0, 0, drawRed.getMinimumWidth(), drawRed.getMinimumHeight());
                    rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawDown, drawRed);
                    isDown2Up = true;
                }

                // Sales loses all its drawables, not just the red mark.
                rbSales.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                rbSales.setTextColor(getResources().getColor(R.color.tv_color_666));
                rbSales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                rbPrice.setTextColor(getResources().getColor(R.color.color_222));
                rbPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGrayFilter, null);
                tv_filter.setTextColor(getResources().getColor(R.color.tv_color_666));
                tv_filter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


                if (mListener != null) {
                    mListener.onPriceClick(isDown2Up);
                }
                break;
            // The analytics event is sent and the listener is called before the restyling, unlike
            // the other two branches, which restyle first.
            case R.id.rl_select:
            case R.id.tv_filter:
                BPSDK.getInstance().track(getContext(), "searchResult_cat_click");
                if (mListener != null) {
                    mListener.onFilterClick();
                }

                rbSales.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                rbSales.setTextColor(getResources().getColor(R.color.tv_color_666));
                rbSales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGray, null);
                rbPrice.setTextColor(getResources().getColor(R.color.tv_color_666));
                rbPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


                tv_filter.setTextColor(getResources().getColor(R.color.color_222));
                tv_filter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // The filter keeps its grey icon at the end and adds the red mark below.
                tv_filter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawGrayFilter, drawRed);

                break;
            default:
                break;
        }
    }

    /**
     * Sets only the sales and price labels; the next click overwrites these colors with the
     * resource colors.
     */
    public void setTextColor(int color) {
        rbSales.setTextColor(color);
        rbPrice.setTextColor(color);
    }
}
