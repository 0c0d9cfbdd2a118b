/*
 * Shows a product price row: a current price drawn as a yen-prefixed string in three text sizes,
 * an optional original price, start and end side labels, and one of three badge views. The mode
 * methods setVipNormal, setVipHJ, setVipBJ and setVipGroup switch which badge is visible. setText
 * builds the sized price span and then calls addPricePreTag(SpannableString), which loads the
 * image whose URL was stored earlier and, on success, places it over the first character. Both the
 * size array and the tag URL are read inside setText, so setPriceSize, setTextSize and
 * addPricePreTag(String) must be called before setText to affect it.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.view.customeview.PromotionTagSpan;
import app.zalletix.zpage.decoration.Decoration;

import com.bumptech.glide.Glide;

import java.util.Arrays;

public class PriceTagsView extends LinearLayout {

    private TextView tv_tag_group, tv_price, tv_original_price;
    private ImageView iv_bj, iv_hj;
    /**
     * Default sizes in dp for the currency sign, the integer part and the decimal part, in that
     * order; replaced only through setPriceSize.
     */
    private int[] priceSizeArray = new int[]{12, 14, 10};
    private TextView tv_shop_item_socket, tv_shop_item_socket_end;
    private LinearLayout parent;

    public PriceTagsView(Context context) {
        super(context);
        initView(context, null);
    }

    public PriceTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PriceTagsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Inflates the layout into this view, so the found children live under it; attrs is not read
     * here.
     */
    private void initView(Context context, AttributeSet attrs) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_price_tags, this);
        tv_tag_group = inflate.findViewById(R.id.tv_tag_group);
        tv_original_price = inflate.findViewById(R.id.tv_original_price);
        tv_shop_item_socket = inflate.findViewById(R.id.tv_shop_item_socket);
        tv_shop_item_socket_end = inflate.findViewById(R.id.tv_shop_item_socket_end);
        tv_price = inflate.findViewById(app.eldatix.hongtong.R.id.tv_price);
        iv_hj = inflate.findViewById(R.id.iv_hj);
        iv_bj = inflate.findViewById(R.id.iv_bj);
        parent = inflate.findViewById(R.id.parent);

    }

    /**
     * Orientation and gravity go to the inner parent container, not to this view itself;
     * horizontal centers the children, vertical aligns them to the start. The null check covers
     * calls made before initView has run, such as one from the superclass constructor.
     */
    @Override
    public void setOrientation(int orientation) {
        if (parent != null) {
            parent.setOrientation(orientation);
            if (orientation == HORIZONTAL) {
                parent.setGravity(Gravity.CENTER);
            } else {
                parent.setGravity(Gravity.START);
            }
        }

    }

    /**
     * Hides all three badges; setVipHJ, setVipBJ and setVipGroup each show exactly one of iv_hj,
     * iv_bj and tv_tag_group and hide the other two.
     */
    public void setVipNormal() {
        iv_hj.setVisibility(GONE);
        iv_bj.setVisibility(GONE);
        tv_tag_group.setVisibility(GONE);
    }

    public void setVipHJ() {
        iv_hj.setVisibility(VISIBLE);
        iv_bj.setVisibility(GONE);
        tv_tag_group.setVisibility(GONE);
    }

    public void setVipBJ() {
        iv_hj.setVisibility(GONE);
        iv_bj.setVisibility(VISIBLE);
        tv_tag_group.setVisibility(GONE);
    }

    public ImageView getIv_bj() {
        return iv_bj;
    }

    public ImageView getIv_hj() {
        return iv_hj;
    }

    public void setVipGroup() {
        iv_hj.setVisibility(GONE);
        iv_bj.setVisibility(GONE);
        tv_tag_group.setVisibility(VISIBLE);
    }

    /**
     * Prefixes the yen sign, applies the three sizes from priceSizeArray and shows the text in
     * bold. It then starts the optional tag image load on the same span object, so the image can
     * be added to it later.
     */
    public void setText(String text) {
        SpannableString spanString = getSpannableString("¥" + text);
        tv_price.setText(spanString);
        tv_price.setTypeface(Typeface.DEFAULT_BOLD);
        addPricePreTag(spanString);
    }

    /**
     * URL of the image put in front of the price; null or empty means no image is loaded.
     */
    private String pricePreTag;

    /**
     * Returns early when no URL is stored. Otherwise it loads the bitmap asynchronously. When a
     * non-null bitmap arrives, it puts a PromotionTagSpan with preTagMargin over index 0 to 1, the
     * currency sign, and sets the text again so the changed span is shown.
     */
    public void addPricePreTag(SpannableString spanString) {
        if (TextUtils.isEmpty(pricePreTag) || tv_price == null || spanString == null) {
            return;
        }
        BmpCenter.getBmpByUrl(Glide.with(this), pricePreTag, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                if (bitmap != null) {
                    spanString.setSpan(new PromotionTagSpan(bitmap, preTagMargin), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_price.setText(spanString);
                }
            }
        }, Decoration.getDistance(R.dimen.dp_16));
    }

    /**
     * Only stores the URL; the load happens on the next setText call.
     */
    public void addPricePreTag(String url) {
        this.pricePreTag = url;
    }

    /**
     * Spacing handed to each new PromotionTagSpan; a change affects only tags created afterwards.
     */
    private int preTagMargin = Decoration.getDistance(R.dimen.dp_5);

    public void addPreTagMargin(int margin) {
        this.preTagMargin = margin;
    }



    public TextView getTv_price() {
        return tv_price;
    }

    /**
     * Splits the string into three size spans. For "¥12.50", index 0 gets priceSizeArray[0]. The
     * dot is at 3, so "12" (1 to 3) gets priceSizeArray[1] and ".50" (3 to 6) gets
     * priceSizeArray[2]. Without a dot, as in "¥99", everything after the sign gets
     * priceSizeArray[1] and no third span is set. Any exception is printed, and the string is
     * returned with whatever spans were already set.
     */
    private SpannableString getSpannableString(String priceString) {

        SpannableString spanString = new SpannableString(priceString);
        try {
            spanString.setSpan(new AbsoluteSizeSpan(priceSizeArray[0], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int length = priceString.length();
            int middle = -1;
            if (priceString.contains(".")) {
                length = priceString.indexOf(".");
                middle = length;
            }
            spanString.setSpan(new AbsoluteSizeSpan(priceSizeArray[1], true), 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (middle != -1) {
                spanString.setSpan(new AbsoluteSizeSpan(priceSizeArray[2], true), middle, priceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanString;
    }

    /**
     * Shows the original price with the yen sign and no size spans. hideSourcePrice uses
     * INVISIBLE, so that view keeps its space, unlike hideOnlyLeft and hideOnlyEnd, which use
     * GONE.
     */
    public void setSourceText(String text) {
        text = "¥" + text;
        tv_original_price.setVisibility(VISIBLE);
        tv_original_price.setText(text);
    }

    public void hideSourcePrice() {
        tv_original_price.setVisibility(INVISIBLE);
    }

    public TextView getSourceText() {
        return tv_original_price;
    }


    public void setOnlyLeftText(String text) {
        tv_shop_item_socket.setVisibility(VISIBLE);
        tv_shop_item_socket.setText(text);
    }

    /**
     * Does nothing when this view's own getOrientation() is VERTICAL, so the end label only
     * appears in horizontal mode.
     */
    public void setOnlyEndText(String text) {
        if (getOrientation() == VERTICAL) {
            return;
        }
        tv_shop_item_socket_end.setVisibility(VISIBLE);
        tv_shop_item_socket_end.setText(text);
    }


    public void hideOnlyLeft() {
        tv_shop_item_socket.setVisibility(GONE);
    }

    public void hideOnlyEnd() {
        tv_shop_item_socket_end.setVisibility(GONE);
    }


    /**
     * Both margin setters cast to LinearLayout.LayoutParams, so tv_original_price must sit
     * directly in a LinearLayout; start and end are written to the left and right margins.
     */
    public void setOriginalPriceBottomMargin(int margin) {
        if (tv_original_price != null) {
            LayoutParams layoutParams = (LayoutParams) tv_original_price.getLayoutParams();
            layoutParams.bottomMargin = margin;
            tv_original_price.setLayoutParams(layoutParams);
        }
    }

    public void setOriginalPriceMargin(int start, int top, int end, int bottom) {
        if (tv_original_price != null) {
            LayoutParams layoutParams = (LayoutParams) tv_original_price.getLayoutParams();
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
            layoutParams.topMargin = top;
            layoutParams.bottomMargin = bottom;
            tv_original_price.setLayoutParams(layoutParams);
        }
    }

    /**
     * Changes the bottom margin of the inner parent container, with the same
     * LinearLayout.LayoutParams cast.
     */
    public void setBottomMargin(int margin) {
        if (parent != null) {
            LayoutParams layoutParams = (LayoutParams) parent.getLayoutParams();
            layoutParams.bottomMargin = margin;
            parent.setLayoutParams(layoutParams);
        }
    }


    /**
     * originalSize is in sp, the unit TextView.setTextSize(float) uses; priceSize goes through
     * setPriceSize and is ignored unless it has at least three values.
     */
    public void setTextSize(float originalSize, int... priceSize) {
        setPriceSize(priceSize);
        if (tv_original_price != null) {
            tv_original_price.setTextSize(originalSize);
        }
    }

    /**
     * Copies the array, so later changes by the caller do not alter the sizes; only the first
     * three entries are read.
     */
    public void setPriceSize(int... priceSize) {
        if (priceSize != null && priceSize.length >= 3) {
            this.priceSizeArray = Arrays.copyOf(priceSize, priceSize.length);
        }
    }

}
