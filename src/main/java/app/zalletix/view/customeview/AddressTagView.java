/*
 * Builds a horizontal row of address tag chips, each an ItemTagView whose background is either
 * given by the caller or picked from four fixed tag names. Every addItem overload funnels into one
 * of the two int-margin forms, which place the chip through the overridden addView methods. Those
 * overrides set isHasFirst, so only chips after the first get a left margin. clear() empties the
 * row and resets that flag, so the next chip again starts without a margin. settingMaginLeft
 * stores the default gap used by the boolean overloads.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

public class AddressTagView extends LinearLayout {

    /**
     * Gap used when a boolean overload is passed true; it stays 0 until settingMaginLeft is
     * called, so true adds no margin before then.
     */
    private int marginLeft;

    /**
     * Maps each known tag name to its background drawable; addItem(String, int) ignores any name
     * not found here.
     */
    private HashMap<String, Integer> resMap = new HashMap<>();

    /**
     * True once any child was added through either overridden addView, meaning the next chip is
     * not the first.
     */
    private boolean isHasFirst = false;

    public AddressTagView(Context context) {
        super(context);
        init();
    }

    public AddressTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddressTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        resMap.put("默认", R.drawable.address_tag_default);
        resMap.put("公司", R.drawable.address_tag_company_8dp);
        resMap.put("家", R.drawable.address_tag_home);
        resMap.put("学校", R.drawable.address_tag_school);
    }

    /**
     * Returns this so calls can be chained, as in settingMaginLeft(8).addItem(a, true).addItem(b,
     * true): a gets no margin because it is first, and b gets leftMargin 8.
     */
    public AddressTagView settingMaginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public void clear() {
        this.removeAllViews();
        isHasFirst = false;
    }

    /**
     * Both overrides mark the row as non-empty so addItem knows to apply the margin from then on.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        isHasFirst = true;
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        isHasFirst = true;
    }

    /**
     * Draws the chip with a caller-supplied background instead of looking one up.
     */
    public AddressTagView addItem(String tagName, int drawle, int marginLeft) {
        ItemTagView itemTagView = new ItemTagView(getContext());
        itemTagView.setName(tagName);
        itemTagView.setBackgroundResource(drawle);
        // The first chip and any margin of 0 or less fall back to default layout params, so no gap
        // is placed before the row.
        if (isHasFirst && marginLeft > 0) {
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = marginLeft;
            addView(itemTagView, layoutParams);
        } else {
            addView(itemTagView);
        }
        return this;
    }

    /**
     * A name missing from resMap adds nothing, and the call still returns this so a chain does not
     * break.
     */
    public AddressTagView addItem(String tagName, int marginLeft) {
        if (resMap.containsKey(tagName)) {
            if (resMap.get(tagName) != null) {
                ItemTagView itemTagView = new ItemTagView(getContext());
                itemTagView.setName(tagName);
                itemTagView.setBackgroundResource(resMap.get(tagName));
                if (isHasFirst && marginLeft > 0) {
                    LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = marginLeft;
                    addView(itemTagView, layoutParams);
                } else {
                    addView(itemTagView);
                }
            }
        }
        return this;
    }

    public AddressTagView addItem(String tagName, boolean marginLeft) {
        addItem(tagName, marginLeft ? this.marginLeft : 0);
        return this;
    }

    /**
     * The boolean is turned into the stored gap or 0, then handled exactly like the int form.
     */
    public AddressTagView addItem(String tagName, int drawle, boolean marginLeft) {
        addItem(tagName, drawle, marginLeft ? this.marginLeft : 0);
        return this;
    }


    /**
     * One chip: the inflated tag layout with its label TextView bound by ButterKnife.
     */
    class ItemTagView extends RelativeLayout {

        @BindView(R.id.tagName)
        TextView tagName;

        public ItemTagView(Context context) {
            super(context);
            // Inflating with this as root attaches the layout to the chip and returns the chip
            // itself, so the bind below searches the chip's own children.
            View view = LayoutInflater.from(context).inflate(R.layout.item_address_tag, this);
            ButterKnife.bind(this, view);
        }

        public void setName(String name) {
            // Guarded so that a layout without the tagName view does not cause a crash when the
            // label is set.
            if (tagName != null) {
                tagName.setText(name);
            }
        }

        /**
         * Sets the background of the inner label only, while addItem sets the background of the
         * whole chip.
         */
        public void setBg(int res) {
            if (tagName != null) {
                tagName.setBackgroundResource(res);
            }
        }


    }
}
