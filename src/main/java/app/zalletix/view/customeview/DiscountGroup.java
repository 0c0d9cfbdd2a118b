/*
 * Vertical list of discount rows, each made of a title and a label inflated from
 * view_discount_item and appended by addItem with its own top margin.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

public class DiscountGroup extends LinearLayout {
    /**
     * Pixel value of the dg_divide attribute. Only the three-argument constructor reads it, so the
     * others leave it at 0.
     */
    private int divide=0;

    public DiscountGroup(Context context) {
        super(context);
        init();
    }

    public DiscountGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiscountGroup);
        if(typedArray!=null){
            // The dimension is converted to whole pixels, and 0 is used when the attribute is
            // absent.
            divide = typedArray.getDimensionPixelOffset(R.styleable.DiscountGroup_dg_divide,0);
            // The TypedArray is recycled once read, since it is a shared resource.
            typedArray.recycle();
        }


        init();
    }

    private void init() {
        setOrientation(VERTICAL);


    }

    /**
     * Each call appends one row at wrap-content size; topMargin is in pixels.
     */
    public void addItem(String text, String label, int topMargin, int labelColor) {
        DiscountItem discountItem = new DiscountItem(getContext(), text, label, labelColor);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        addView(discountItem, layoutParams);
    }


    static class DiscountItem extends RelativeLayout{


        public DiscountItem(Context context,String text, String label, int labelColor) {
            super(context);

            // Inflating with this as the root attaches the layout to the item, and the returned
            // view is the item itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.view_discount_item, this);
            TextView titleTextView = inflate.findViewById(R.id.title);
            // The desc id is taken from another package's R class, so it must match an id inside
            // view_discount_item, or findViewById returns null.
            TextView descTextView = inflate.findViewById(app.eldatix.hongtong.R.id.desc);
            titleTextView.setText(text);
            descTextView.setText(label);
            // Any non-zero int is applied as an ARGB color. A value of 0 means no color is given,
            // so it keeps the color set in the layout.
            if (labelColor != 0) {
                descTextView.setTextColor(labelColor);
            }
        }
    }
}
