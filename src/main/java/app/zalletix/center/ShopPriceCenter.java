/*
 * Fills a PriceTagsView with the selling price, a struck-through original price and a member-price
 * tag chosen by the buyer's tier, and sets limit-purchase labels on plain TextViews. The ordinary
 * path decides separately whether to strike the original price and whether to hint the platinum
 * price. The two member paths share dealVip and differ only in the tag they set last. Every price
 * comparison goes through isDifferent, so an empty price never triggers a strike-through or a
 * hint.
 */
package app.zalletix.center;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.view.controls.PriceTagsView;

/**
 * 商品价格和限购的展示：按会员类型（普通、铂金 BJ、黄金 HJ）显示售价、划线原价和会员价标识
 */
public class ShopPriceCenter {

    public static final ShopPriceCenter instance = new ShopPriceCenter();

    private ShopPriceCenter() {
    }

    public static ShopPriceCenter getInstance() {
        return instance;
    }

    /**
     * 取图片并设好边界，可直接用于 setCompoundDrawables
     */
    public Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // Compound drawables are drawn at their bounds, so without this they would have zero
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * 普通用户：显示售价；有促销时划线显示原价；没有促销且有铂金会员价时在后面提示会员价
     */
    public void dealOrdinary(boolean isPromotion, String salesPrice, String postedPrice, String platinumVipPrice,
                             PriceTagsView priceView, boolean isDiscount, PriceConfig config) {
        priceView.setText(salesPrice);
        // The original price is struck through only under a promotion or discount, and only when
        // it differs from the selling price, e.g. 9.9 against 12.8.
        if ((isPromotion || isDiscount) && isDifferent(salesPrice, postedPrice)) {
            showOriginalPrice(priceView, postedPrice, config);
        } else {
            // 不显示时原价也留在控件里（菜谱一键加购按它合计原价）
            priceView.setSourceText(postedPrice);
            priceView.hideSourcePrice();
        }
        // The platinum hint appears only with neither a promotion nor a discount, and the config
        // check below can still hide it afterwards.
        if (!isPromotion && !isDiscount && isDifferent(salesPrice, platinumVipPrice)) {
            priceView.setVipBJ();
            priceView.setOnlyEndText("¥" + platinumVipPrice);
        } else {
            priceView.setVipNormal();
            priceView.hideOnlyEnd();
        }
        if (config != null && config.getSinglePriceBottomVisibility() != View.VISIBLE) {
            priceView.hideOnlyEnd();
        }
    }

    /**
     * 铂金会员：售价即会员价，带铂金标识，原价不同时划线显示
     */
    public void dealBJ(String salesPrice, String postedPrice, PriceTagsView priceView, PriceConfig config) {
        dealVip(salesPrice, postedPrice, priceView, config);
        // Called after dealVip, which sets no tag itself, so the platinum tag is the final state.
        priceView.setVipBJ();
    }

    /**
     * 黄金会员：售价即会员价，带黄金标识，原价不同时划线显示
     */
    public void dealHJ(String salesPrice, String postedPrice, PriceTagsView priceView, PriceConfig config) {
        dealVip(salesPrice, postedPrice, priceView, config);
        priceView.setVipHJ();
    }

    private void dealVip(String salesPrice, String postedPrice, PriceTagsView priceView, PriceConfig config) {
        priceView.setText(salesPrice);
        // Member buyers never see the end-price hint.
        priceView.hideOnlyEnd();
        if (isDifferent(salesPrice, postedPrice)) {
            showOriginalPrice(priceView, postedPrice, config);
        } else {
            priceView.setSourceText(postedPrice);
            priceView.hideSourcePrice();
        }
    }

    private void showOriginalPrice(PriceTagsView priceView, String postedPrice, PriceConfig config) {
        priceView.setSourceText(postedPrice);
        TextView source = priceView.getSourceText();
        // The new flags are OR-ed into the existing ones, so the other paint flags stay set.
        source.getPaint().setFlags(source.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (config != null && config.getOriginalPriceUnderlineTextSize() > 0) {
            source.setTextSize(config.getOriginalPriceUnderlineTextSize());
        }
    }

    /**
     * 两个价格都有且数值不同
     */
    private static boolean isDifferent(String price, String other) {
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(other)) {
            return false;
        }
        try {
            // compareTo ignores scale, so "5.0" and "5.00" count as equal, while "5" and "4.9"
            // differ.
            return new java.math.BigDecimal(price.trim()).compareTo(new java.math.BigDecimal(other.trim())) != 0;
        } catch (NumberFormatException e) {
            // Non-numeric text falls back to a trimmed string comparison, so "abc" and "5" count
            // as different.
            return !price.trim().equals(other.trim());
        }
    }

    /**
     * 促销限购标签：限购数量大于 0 时显示"限购N件"，允许超出时注明超出部分按原价
     */
    public void dealPurchase(int limitBuyNum, int promotionType, boolean isOverLimitAvailable, TextView purchaseView) {
        // Zero or a negative count means no limit, and the label is hidden.
        if (limitBuyNum <= 0) {
            purchaseView.setVisibility(View.GONE);
            return;
        }
        String text = "限购" + limitBuyNum + "件";
        if (isOverLimitAvailable) {
            text += "，超出按原价";
        }
        purchaseView.setText(text);
        purchaseView.setVisibility(View.VISIBLE);
    }

    /**
     * 商品本身的限购（无促销时）：大于 0 时显示"限购N件"
     *
     * @return 是否显示了限购标签
     */
    public boolean dealNoPromotionPurchase(int commodityLimitBuyNum, TextView purchaseView) {
        // Unlike dealPurchase, a count of zero or below leaves the view's visibility as it was and
        // only reports false.
        if (commodityLimitBuyNum <= 0) {
            return false;
        }
        purchaseView.setText("限购" + commodityLimitBuyNum + "件");
        purchaseView.setVisibility(View.VISIBLE);
        return true;
    }
}
