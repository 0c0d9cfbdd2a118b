/*
 * Shows an order line's price as one row: an optional left label, the price text and a
 * platinum-member badge, all inflated from one layout in init. setText stores the raw price and
 * setOrderDetailPrice swaps the size set. Both re-render through showPrice, so they can be called
 * in either order. Until a price is set, nothing is rendered.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 订单详情商品行的价格: [前缀文字] ¥价格 [白金会员标]。
 * 价格按 "¥"、整数、小数分三段字号，setOrderDetailPrice 切换为订单详情用的字号。
 */
public class OrderDetailPriceTagsView extends LinearLayout {

    private TextView tvOnlyLeft;
    private TextView tvPrice;
    private ImageView ivBj;
    /** "¥"、整数部分、小数部分的字号(dp) */
    private int[] priceSizes = new int[]{12, 14, 10};
    /**
     * Raw price without the currency sign; it stays null until setText, and showPrice renders
     * nothing while it is null.
     */
    private String price;

    public OrderDetailPriceTagsView(Context context) {
        super(context);
        init(context);
    }

    public OrderDetailPriceTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderDetailPriceTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_price_tags, this);
        tvOnlyLeft = findViewById(R.id.tv_order_price_left);
        tvPrice = findViewById(R.id.tv_order_price);
        ivBj = findViewById(R.id.iv_order_price_bj);
    }

    public void hideOnlyLeft() {
        tvOnlyLeft.setVisibility(GONE);
    }

    /**
     * 例如 "12.50" 显示为 "¥12.50"
     */
    public void setText(String text) {
        this.price = text;
        showPrice();
    }

    /**
     * 订单详情字号: ¥ 12dp，整数 16dp，小数 12dp
     */
    public void setOrderDetailPrice() {
        // A new array replaces the old one; the new sizes show at once only if a price is already
        // set, otherwise they apply on the next setText.
        priceSizes = new int[]{12, 16, 12};
        showPrice();
    }

    /**
     * 白金会员价标
     */
    public void setVipBJ() {
        ivBj.setVisibility(VISIBLE);
    }

    public TextView getTv_price() {
        return tvPrice;
    }

    private void showPrice() {
        if (price == null) {
            return;
        }
        String text = "¥" + price;
        SpannableString span = new SpannableString(text);
        // With no dot, the integer part runs to the end of the text. For "¥12.50" dot is 3, so "¥"
        // covers 0–1, "12" covers 1–3 and ".50" covers 3–6, and the dot takes the decimal size.
        int dot = text.indexOf('.');
        int intEnd = dot == -1 ? text.length() : dot;
        // The true argument makes the size dp, matching the units in priceSizes.
        span.setSpan(new AbsoluteSizeSpan(priceSizes[0], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Skips the integer span when it would be empty, as for an empty price ("¥" gives intEnd
        // 1) or ".5" (dot at 1).
        if (intEnd > 1) {
            span.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), 1, intEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (dot != -1) {
            span.setSpan(new AbsoluteSizeSpan(priceSizes[2], true), dot, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvPrice.setText(span);
        tvPrice.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
