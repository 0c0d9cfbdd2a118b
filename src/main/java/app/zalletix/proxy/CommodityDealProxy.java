/*
 * One shared instance fills one product card at a time. with() sets the context and loadData()
 * picks the product; the deal methods then bind the picture, tags, name, price, share-earn,
 * sold-out, stock and limits, add-to-cart and clicks. Price and tag styles carry over to every
 * later product, while loadData resets the per-product state. dealSellout must run before
 * dealAddCommodityToCart, and showWithPriority must run after the views it compares.
 * Start-purchase buttons are tracked weakly so onDataChange can re-check them after the cart
 * changes.
 */
package app.zalletix.proxy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.zalletix.common.CommodityConfig;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.ExtendTagEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.listener.OnAddShopCartListener;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import com.belrotia.point.BPSDK;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 商品卡片的统一处理：with(context).loadData(商品) 之后链式设置图片、角标、促销标签、价格、
 * 分享赚、售罄、起购、加购和点击。价格和促销文字的样式（settingPrice / settingPromotionText）
 * 对之后的商品一直有效；addExtendConfig、bindType、isShowNearlyBuy 每次 loadData 后重新设置
 */
public class CommodityDealProxy {

    /**
     * Created lazily in getDefault. volatile lets double-checked locking publish a fully built
     * object.
     */
    private static volatile CommodityDealProxy instance;

    /**
     * 拼团活动
     */
    private static final int PROMOTION_GROUP = 8;
    /**
     * 活动状态：1 未开始 2 进行中
     */
    private static final int STATUS_NOT_START = 1;
    private static final int STATUS_ONGOING = 2;

    /**
     * Held weakly so the shared singleton does not keep the page's Context alive after the page
     * closes.
     */
    private WeakReference<Context> mContextRef;
    /**
     * The product being drawn. loadData sets it, and the deal methods that take no product
     * argument read it.
     */
    private CategoryCommoditiesResult.ListBean mData;
    /**
     * Decoration settings for the current product. Null means no module override; for example,
     * share-earn then shows whenever the commission is positive.
     */
    private DecorationExtendEntity mExtendEntity;
    /**
     * Sent as bind_type in click and add-to-cart tracking. loadData resets it to 0 until bindType
     * is called.
     */
    private int mBindType;
    private boolean mIsShowNearlyBuy;
    /**
     * Written only by dealSellout and read by dealAddCommodityToCart, so call dealSellout first.
     * loadData resets it to false.
     */
    private boolean mIsSellOut;

    /**
     * Starts as an empty config so dealPrice can read it before settingPrice has ever been called.
     */
    private PriceConfig mPriceConfig = new PriceConfig();
    /**
     * Null until settingPromotionText is called; until then createTagView builds a default config
     * for each tag.
     */
    private PromotionTextConfig mPromotionTextConfig;
    /**
     * Fallback switches for dealSpecialByPromotion. When decoration settings exist they also take
     * part, as explained there.
     */
    private boolean mShowStock;
    private boolean mShowSale;

    /**
     * A single Gson instance reused for every corner-tag JSON parse.
     */
    private final Gson gson = new Gson();

    /**
     * 显示着"N件起购"的按钮和它的商品：购物车变化时（onDataChange）重新判断
     */
    private final Map<TextView, StartShopBinding> startShopViews = new WeakHashMap<>();

    /**
     * Private, so the only instance comes from getDefault.
     */
    private CommodityDealProxy() {
    }

    public static CommodityDealProxy getDefault() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (CommodityDealProxy.class) {
                if (instance == null) {
                    instance = new CommodityDealProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before dealPromotion, because the tag views built in createTagView use this
     * context.
     */
    public CommodityDealProxy with(Context context) {
        mContextRef = new WeakReference<>(context);
        return this;
    }

    private Context currentContext() {
        return mContextRef == null ? null : mContextRef.get();
    }

    /**
     * 要处理的商品；同时清掉上一个商品的扩展配置、绑定类型、即将开抢开关和售罄状态
     */
    public CommodityDealProxy loadData(CategoryCommoditiesResult.ListBean data) {
        mData = data;
        // Clears the per-product settings so a recycled card never inherits the previous product's
        // decoration, bind type, nearly-buy switch or sold-out flag.
        mExtendEntity = null;
        mBindType = 0;
        mIsShowNearlyBuy = false;
        mIsSellOut = false;
        return this;
    }

    /**
     * 装修模块的扩展配置（是否显示分享赚、库存、销量，价格前标签，自定义标签等）
     */
    public CommodityDealProxy addExtendConfig(DecorationExtendEntity extendEntity) {
        // Call this after loadData, which clears it.
        mExtendEntity = extendEntity;
        return this;
    }

    /**
     * 卡片的样式类型，随点击埋点上报
     */
    public CommodityDealProxy bindType(int bindType) {
        // Call this after loadData, which resets it to 0.
        mBindType = bindType;
        return this;
    }

    /**
     * 价格样式
     *
     * @param priceSize ¥、整数、小数部分的字号
     */
    public CommodityDealProxy settingPrice(PriceTagsView priceView, float originalPriceUnderlineTextSize, float originalPriceTextSize, int... priceSize) {
        // The sizes go into a fresh config, so margins and icon resources from an earlier config
        // are dropped.
        PriceConfig config = new PriceConfig();
        config.setPriceSize(priceSize);
        config.setOriginalPriceUnderlineTextSize(originalPriceUnderlineTextSize);
        config.setOriginalPriceTextSize(originalPriceTextSize);
        return settingPrice(priceView, config);
    }

    public CommodityDealProxy settingPrice(PriceTagsView priceView, PriceConfig priceConfig) {
        // Replaces the stored config for every later product. Null resets it to a default config.
        mPriceConfig = priceConfig == null ? new PriceConfig() : priceConfig;
        if (priceView != null) {
            // A null priceSize leaves the view's current sizes as they are.
            if (mPriceConfig.getPriceSize() != null) {
                priceView.setPriceSize(mPriceConfig.getPriceSize());
            }
            // A size of zero or below means the view keeps its own original-price size.
            if (mPriceConfig.getOriginalPriceTextSize() > 0) {
                priceView.getSourceText().setTextSize(mPriceConfig.getOriginalPriceTextSize());
            }
            // If any one side is positive, all four margins are applied, zeros included. Example:
            // left 4 and the rest 0 sets margins (4, 0, 0, 0).
            if (mPriceConfig.getOriginalPriceLeftMargin() > 0 || mPriceConfig.getOriginalPriceTopMargin() > 0
                    || mPriceConfig.getOriginalPriceRightMargin() > 0 || mPriceConfig.getOriginalPriceBottomsMargin() > 0) {
                priceView.setOriginalPriceMargin(mPriceConfig.getOriginalPriceLeftMargin(), mPriceConfig.getOriginalPriceTopMargin(),
                        mPriceConfig.getOriginalPriceRightMargin(), mPriceConfig.getOriginalPriceBottomsMargin());
            }
        }
        return this;
    }

    /**
     * 促销标签的样式
     */
    public CommodityDealProxy settingPromotionText(PromotionTextConfig config) {
        mPromotionTextConfig = config;
        return this;
    }

    /**
     * 未开始的活动是否显示"即将开抢"标签
     */
    public CommodityDealProxy isShowNearlyBuy(boolean isShowNearlyBuy) {
        // Call this after loadData, which resets it to false.
        mIsShowNearlyBuy = isShowNearlyBuy;
        return this;
    }

    /**
     * 库存、销量是否显示（装修配置了的以装修配置为准）
     */
    public CommodityDealProxy settingStockAndSale(boolean showStock, boolean showSale) {
        // These persist across products, unlike the settings that loadData resets.
        mShowStock = showStock;
        mShowSale = showSale;
        return this;
    }

    // ----------------------------------------------------------------- 图片、角标

    public CommodityDealProxy dealCommodityPic(ImageView commodityPic, RequestOptions requestOptions, Drawable placeHolder) {
        // A width and height of 0 mean the image loads at its original size.
        return dealCommodityPic(commodityPic, requestOptions, placeHolder, 0, 0);
    }

    public CommodityDealProxy dealCommodityPic(ImageView commodityPic, RequestOptions requestOptions, Drawable placeHolder, int picW, int picH) {
        // When no product is loaded, a null url is passed on to Decoration.dealPic.
        return dealCommodityPic(commodityPic, mData == null ? null : mData.getCommodityUrl(), requestOptions, placeHolder, picW, picH);
    }

    /**
     * 加载图片（宽高为 0 时按原图）
     */
    public CommodityDealProxy dealCommodityPic(ImageView commodityPic, String url, RequestOptions requestOptions, Drawable placeHolder, int picW, int picH) {
        if (commodityPic != null) {
            Context context = currentContext();
            // Falls back to the image view's own context when with() was never called or the weak
            // context has been collected.
            Decoration.dealPic(context != null ? context : commodityPic.getContext(), url, commodityPic, picW, picH, requestOptions, placeHolder);
        }
        return this;
    }

    /**
     * 当前商品的角标
     */
    public CommodityDealProxy dealSubscript(SubscriptView subscriptView) {
        return dealSubscript(subscriptView, mData == null ? null : mData.getCommodityTags());
    }

    /**
     * 角标 json（CommodityTag 数组）
     */
    public CommodityDealProxy dealSubscript(SubscriptView subscriptView, String commodityTags) {
        // Null or empty JSON, or JSON that fails to parse, leaves tags null. A parse failure is
        // only printed.
        List<CommodityTag> tags = null;
        if (!TextUtils.isEmpty(commodityTags)) {
            try {
                // The TypeToken keeps the generic List<CommodityTag> type, so Gson builds
                // CommodityTag objects instead of maps.
                tags = gson.fromJson(commodityTags, new TypeToken<List<CommodityTag>>() {
                }.getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return dealSubscript(subscriptView, tags);
    }

    /**
     * 没有角标时整块隐藏
     */
    public CommodityDealProxy dealSubscript(SubscriptView subscriptView, List<CommodityTag> tags) {
        if (subscriptView != null) {
            // tags may be null here; whether the view hides is decided by SubscriptView.
            subscriptView.addSubscriptTags(tags);
        }
        return this;
    }

    // ----------------------------------------------------------------- 名称、促销标签

    public CommodityDealProxy dealPromotion(TAGFlowLayout tagLayout, TextView purchaseView, DecorationTextView nameView,
                                            boolean showPurchase, boolean singleLine, int maxTagLength, boolean showAll) {
        // Integer.MAX_VALUE means no limit on the tag count, and by default the corner text goes
        // before the name.
        return dealPromotion(tagLayout, purchaseView, nameView, showPurchase, singleLine, maxTagLength, showAll, Integer.MAX_VALUE, CommodityConfig.COMMODITY_TAG_PRE);
    }

    /**
     * 商品名（前面带促销角标文字）、促销标签行和限购文字
     *
     * @param showPurchase 是否在 purchaseView 显示限购
     * @param singleLine   标签是否只排一行
     * @param maxTagLength 每个标签最多几个字（超出省略）
     * @param showAll      显示所有活动的标签；否则只显示进行中的（以及设置了 isShowNearlyBuy 时未开始的）
     * @param maxTagCount  最多几个标签
     * @param tagPosition  CommodityConfig.COMMODITY_TAG_PRE：促销角标文字放在商品名前；其它值不放
     */
    public CommodityDealProxy dealPromotion(TAGFlowLayout tagLayout, TextView purchaseView, DecorationTextView nameView,
                                            boolean showPurchase, boolean singleLine, int maxTagLength, boolean showAll,
                                            int maxTagCount, int tagPosition) {
        // Without loadData nothing is touched, so the views keep whatever they showed before.
        if (mData == null) {
            return this;
        }
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotions = mData.getPromotionSummaryInfos();

        //商品名
        if (nameView != null) {
            String cornerLabel = "";
            // A decoration corner-image url takes precedence over any promotion corner label and
            // is passed to setContent as the prefix.
            if (mExtendEntity != null && !TextUtils.isEmpty(mExtendEntity.getCornerLabelImgUrl())) {
                cornerLabel = mExtendEntity.getCornerLabelImgUrl();
            } else if (tagPosition == CommodityConfig.COMMODITY_TAG_PRE && !ListUtils.isEmpty(promotions)) {
                // Only the first promotion with a non-empty corner label is used, and
                // hookDealDecorationText sets its background.
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean bean : promotions) {
                    if (!TextUtils.isEmpty(bean.getCornerLabel())) {
                        cornerLabel = hookDealDecorationText(nameView, bean.getCornerLabel());
                        break;
                    }
                }
            }
            // An empty cornerLabel means no prefix, for example when tagPosition is not
            // COMMODITY_TAG_PRE and the decoration has no image.
            nameView.setContent(cornerLabel, mData.getCommodityName());
        }

        //标签
        if (tagLayout != null) {
            // Cleared first so rebinding a recycled card does not stack the old tags.
            tagLayout.removeAllViews();
            tagLayout.setSingleLine(singleLine);
            // Promotion tags and decoration tags share count, so maxTagCount caps them together.
            // Example: maxTagCount 3 with two promotion tags leaves room for only the first valid
            // decoration tag.
            int count = 0;
            if (!ListUtils.isEmpty(promotions)) {
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean bean : promotions) {
                    if (count >= maxTagCount) {
                        break;
                    }
                    String label = bean.getLabel();
                    // A not-started promotion shows only when showAll or the nearly-buy switch is
                    // on. With nearly-buy on it gets the 即将开抢 prefix and nearly-buy styling.
                    // Example: status 1, label A, showAll false, nearly-buy on gives "即将开抢 A".
                    if (bean.getStatus() == STATUS_NOT_START) {
                        if (!showAll && !mIsShowNearlyBuy) {
                            continue;
                        }
                        if (mIsShowNearlyBuy) {
                            label = "即将开抢 " + (TextUtils.isEmpty(label) ? "" : label);
                        }
                    } else if (!showAll && bean.getStatus() != STATUS_ONGOING) {
                        // With showAll false, a status other than 1 or 2 is skipped; with showAll
                        // true every status is kept.
                        continue;
                    }
                    // Skipped labels do not count toward maxTagCount.
                    if (TextUtils.isEmpty(label)) {
                        continue;
                    }
                    // trim runs after the prefix is added. Example: nearly-buy with an empty label
                    // becomes "即将开抢 ", which passes the emptiness check and is trimmed to "即将开抢".
                    tagLayout.addView(createTagView(label.trim(), maxTagLength, bean.getStatus() == STATUS_NOT_START, null));
                    count++;
                }
            }
            // Decoration tags come after promotion tags, use their own color, and never get
            // nearly-buy styling.
            if (mExtendEntity != null && !ListUtils.isEmpty(mExtendEntity.getTagList())) {
                for (ExtendTagEntity tag : mExtendEntity.getTagList()) {
                    if (count >= maxTagCount) {
                        break;
                    }
                    if (tag != null && !TextUtils.isEmpty(tag.getName())) {
                        tagLayout.addView(createTagView(tag.getName(), maxTagLength, false, tag.getColor()));
                        count++;
                    }
                }
            }
            // The row is hidden when nothing was added, so an empty row takes no space.
            tagLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }

        //限购
        if (purchaseView != null) {
            // The limit comes from getLimitPromotion. A missing limit, a limit of 0 or below, or
            // showPurchase false all hide the view.
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean limitPromotion = getLimitPromotion(mData);
            if (showPurchase && limitPromotion != null && limitPromotion.getLimitBuyNum() > 0) {
                ShopPriceCenter.getInstance().dealPurchase(limitPromotion.getLimitBuyNum(), limitPromotion.getPromotionType(),
                        limitPromotion.isOverLimitAvailable(), purchaseView);
            } else {
                purchaseView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    private TextView createTagView(String label, int maxLength, boolean nearlyBuy, String color) {
        Context context = currentContext();
        // With no style set, a fresh default PromotionTextConfig is used for each tag.
        PromotionTextConfig config = mPromotionTextConfig != null ? mPromotionTextConfig : new PromotionTextConfig();
        TextView textView = new TextView(context);
        // A maxLines of 0 or 1 gives a single-line tag, and at least one line is always allowed.
        textView.setSingleLine(config.getMaxLines() <= 1);
        textView.setMaxLines(Math.max(1, config.getMaxLines()));
        textView.setEllipsize(config.getTruncateAt());
        // Example: maxLength 4 and a 6-character label keeps the first 4 characters plus "...". A
        // maxLength of 0 or below disables the cut.
        if (maxLength > 0 && label.length() > maxLength) {
            label = label.substring(0, maxLength) + "...";
        }
        textView.setText(label);
        textView.setTextSize(nearlyBuy ? config.getNearlyBuyTextSize() : config.getContentTextSize());
        int[] paddings = nearlyBuy ? config.getNearlyBuyPaddings() : config.getPaddings();
        if (paddings != null && paddings.length >= 4) {
            textView.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
        }
        int textColor;
        if (!TextUtils.isEmpty(color)) {
            // A custom color string that Color.parseColor rejects falls back to the config's
            // content color.
            textColor = parseColor(color, ContextCompat.getColor(context, config.getContentTextColor()));
        } else {
            textColor = ContextCompat.getColor(context, nearlyBuy ? config.getNearlyBuyTextColor() : config.getContentTextColor());
        }
        textView.setTextColor(textColor);
        // A custom-colored tag gets a drawn rounded frame in its text color, while other tags use
        // the config's frame resource.
        if (config.isHasFrame()) {
            if (!TextUtils.isEmpty(color)) {
                GradientDrawable frame = new GradientDrawable();
                frame.setCornerRadius(Decoration.getDp5());
                // The stroke is a fifth of Decoration.getDp5(), but at least 1 pixel. Example: 15
                // gives 3, and 3 gives 1.
                frame.setStroke(Math.max(1, Decoration.getDp5() / 5), textColor);
                textView.setBackground(frame);
            } else {
                textView.setBackgroundResource(config.getFrameRes());
            }
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] margins = config.getMargins();
        if (margins != null && margins.length >= 4) {
            params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot read, and this turns
     * that into the fallback.
     */
    private static int parseColor(String color, int fallback) {
        try {
            return android.graphics.Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * 商品名前的标签按文字换底色（赠品、团购各自的颜色，其它用默认底），返回标签文字供 setContent 使用
     */
    public String hookDealDecorationText(DecorationTextView textView, String label) {
        // With no view there is nothing to color, so the label comes back unchanged.
        if (textView == null) {
            return label;
        }
        // 0 means no matching keyword, and in that case the tag background is cleared.
        int color = 0;
        if (!TextUtils.isEmpty(label)) {
            // 赠 is checked before 团, so a label containing both gets the first color.
            if (label.contains("赠")) {
                color = 0xFFFF9500;
            } else if (label.contains("团")) {
                color = 0xFFF23D3D;
            }
        }
        if (color != 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(Decoration.getDistance(app.zalletix.R.dimen.dp_2));
            textView.setTagBg(drawable);
        } else {
            textView.setTagBg(null);
        }
        // The label comes back unchanged; only the background depends on it.
        return label;
    }

    // ----------------------------------------------------------------- 价格

    public CommodityDealProxy dealPrice(PriceTagsView priceView, boolean onlyFinalPrice, int orientation) {
        // A maxLength of 0 keeps the given orientation whatever the price length.
        return dealPrice(priceView, onlyFinalPrice, orientation, 0);
    }

    /**
     * 按会员类型显示售价、划线原价和会员价标识
     *
     * @param onlyFinalPrice 只显示售价，不显示原价和会员价提示
     * @param orientation    售价和原价的排列（LinearLayout 方向）
     * @param maxLength      售价加原价的字数超过这个值时原价换到下一行（0 不限）
     */
    public CommodityDealProxy dealPrice(PriceTagsView priceView, boolean onlyFinalPrice, int orientation, int maxLength) {
        // Does nothing without a price view and a loaded product.
        if (priceView == null || mData == null) {
            return this;
        }
        // An empty final price is shown as "0".
        String finalPrice = emptyToZero(mData.getFinalPrice());
        String sourcePrice = mData.getSourcePrice();
        // The value from get_$2 of the price map goes to the ordinary-member path as the platinum
        // price. It is null when there is no map.
        String platinumPrice = mData.getPriceMap() == null ? null : mData.getPriceMap().get_$2();
        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean special = getSpecialPromotion(mData);
        boolean isPromotion = !ListUtils.isEmpty(mData.getPromotionSummaryInfos());

        int realOrientation = orientation;
        // Example: maxLength 8, final "12.90" (5 characters) and source "15.00" (5 characters)
        // give 10, which is more than 8, so the layout switches to vertical. A null source price
        // counts as length 0.
        if (maxLength > 0 && finalPrice.length() + (sourcePrice == null ? 0 : sourcePrice.length()) > maxLength) {
            realOrientation = LinearLayout.VERTICAL;
        }
        priceView.setOrientation(realOrientation);
        // The pre-tag image is added only when the decoration configures one.
        if (mExtendEntity != null && !TextUtils.isEmpty(mExtendEntity.getPriceTagImgUrl())) {
            priceView.addPricePreTag(mExtendEntity.getPriceTagImgUrl());
        }
        if (mPriceConfig.getPriceSize() != null) {
            priceView.setPriceSize(mPriceConfig.getPriceSize());
        }

        // onlyFinalPrice skips the member-type logic and hides the source price and the member
        // marks.
        if (onlyFinalPrice) {
            priceView.setText(finalPrice);
            priceView.hideSourcePrice();
            priceView.hideOnlyEnd();
            priceView.setVipNormal();
        } else {
            // Member types 2 and 3 take their own price paths. Any other type, including the 1
            // used for logged-out users, takes the ordinary path.
            switch (getVipType()) {
                case 2:
                    ShopPriceCenter.getInstance().dealBJ(finalPrice, sourcePrice, priceView, mPriceConfig);
                    setVipIcon(priceView.getIv_bj(), mPriceConfig.getBjVipIconRes());
                    break;
                case 3:
                    ShopPriceCenter.getInstance().dealHJ(finalPrice, sourcePrice, priceView, mPriceConfig);
                    setVipIcon(priceView.getIv_hj(), mPriceConfig.getHjVipIconRes());
                    break;
                default:
                    ShopPriceCenter.getInstance().dealOrdinary(isPromotion, finalPrice, sourcePrice, platinumPrice,
                            priceView, special != null, mPriceConfig);
                    // Ordinary users get the normal icon on the same image view that type 2 uses.
                    setVipIcon(priceView.getIv_bj(), mPriceConfig.getNormalIconRes());
                    break;
            }
        }

        // 特价商品价格前的图标
        TextView priceText = priceView.getTv_price();
        // The icon needs special deals enabled in the config, a special promotion, and a non-zero
        // icon resource. Otherwise the icon is cleared, so a recycled view drops the previous
        // product's icon.
        if (mPriceConfig.isSpecialDeal() && special != null && mPriceConfig.getExpandIconRes() != 0) {
            priceText.setCompoundDrawablesWithIntrinsicBounds(mPriceConfig.getExpandIconRes(), 0, 0, 0);
        } else {
            priceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return this;
    }

    private static void setVipIcon(ImageView iconView, int res) {
        // A resource of 0 means no icon, and the view keeps what it already had.
        if (iconView != null && res != 0) {
            iconView.setImageResource(res);
        }
    }

    /**
     * 当前用户的会员类型：1 普通 2 铂金 3 黄金（未登录按普通）
     */
    private int getVipType() {
        // A logged-out user, or one without a vip type, counts as type 1.
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getVipType() == null) {
            return 1;
        }
        return userInfo.getVipType().getVipType();
    }

    private static String emptyToZero(String price) {
        return TextUtils.isEmpty(price) ? "0" : price;
    }

    // ----------------------------------------------------------------- 分享赚、售罄、卖点、特殊标签

    /**
     * 分享赚：装修配置允许且商品有佣金时显示"赚¥x"
     */
    public CommodityDealProxy dealShareEarn(View earnLayout, TextView earnMoney) {
        if (earnLayout == null) {
            return this;
        }
        // Shows when a product is loaded, the decoration allows it or is absent, and the
        // commission parses as greater than 0. Example: "0.00" hides it, and "1.50" shows "赚¥1.50"
        // using the raw string.
        boolean show = mData != null && (mExtendEntity == null || mExtendEntity.isShowMembersCommission())
                && isPositive(mData.getMembersCommission());
        earnLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && earnMoney != null) {
            earnMoney.setText("赚¥" + mData.getMembersCommission());
        }
        return this;
    }

    /**
     * 售罄：不可售，且没有库存或原因是售罄
     */
    public CommodityDealProxy dealSellout(ImageView sellOut) {
        // Available products are never marked sold out. Unavailable ones are marked only when
        // stock is 0 or below, or the buy error mentions 售罄; any other reason leaves the flag
        // false.
        mIsSellOut = mData != null && !mData.isAvailable()
                && (mData.getStock() <= 0 || (!TextUtils.isEmpty(mData.getBuyError()) && mData.getBuyError().contains("售罄")));
        if (sellOut != null) {
            sellOut.setVisibility(mIsSellOut ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public CommodityDealProxy dealCommoditySalePoint(TextView salePointView) {
        if (salePointView != null) {
            // Empty or missing text hides the view.
            String salePoint = mData == null ? null : mData.getSalePoint();
            salePointView.setText(salePoint);
            salePointView.setVisibility(TextUtils.isEmpty(salePoint) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * 图片上的特价标签：参加特价类活动（限时折扣、秒杀、新人专享、一口价）时显示活动的角标文字或活动名
     */
    public CommodityDealProxy dealSpecialTag(TextView tagView) {
        if (tagView == null) {
            return this;
        }
        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean special = mData == null ? null : getSpecialPromotion(mData);
        if (special == null) {
            tagView.setVisibility(View.GONE);
        } else {
            // Text order is the corner label, then the promotion name, then the type's entry in
            // Constants.promotionTypeSpareArray. If all are empty the tag is hidden.
            String text = !TextUtils.isEmpty(special.getCornerLabel()) ? special.getCornerLabel()
                    : !TextUtils.isEmpty(special.getPromotionName()) ? special.getPromotionName()
                    : Constants.promotionTypeSpareArray.get(special.getPromotionType());
            tagView.setText(text);
            tagView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * 图片底部同一位置的三样东西只显示一个：底部角标优先，其次分享赚，最后特价标签
     */
    public CommodityDealProxy showWithPriority(SubscriptView subscriptView, View earnLayout, View tagView) {
        // The subscript counts only when it is visible and actually holds tags. The visibilities
        // read here come from dealSubscript, dealShareEarn and dealSpecialTag, so call those
        // first.
        boolean hasSubscript = subscriptView != null && subscriptView.getVisibility() == View.VISIBLE && subscriptView.isHasSubscript();
        if (hasSubscript) {
            if (earnLayout != null) earnLayout.setVisibility(View.GONE);
            if (tagView != null) tagView.setVisibility(View.GONE);
        } else if (earnLayout != null && earnLayout.getVisibility() == View.VISIBLE) {
            // A visible share-earn hides only the special tag. If neither is visible, nothing
            // changes.
            if (tagView != null) tagView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 拼团、特价等活动的特殊展示
     *
     * @param goTogether         拼团商品的"去拼团"（代替加购按钮）
     * @param stockView          库存/销量
     * @param addCart            加购按钮
     * @param extraPromotionData 特价类活动的活动说明（显示时调用方隐藏标签行）
     * @param limitCountView     限购数量
     */
    public CommodityDealProxy dealSpecialByPromotion(TextView goTogether, StockView stockView, View addCart, TextView extraPromotionData, StockView limitCountView) {
        if (mData == null) {
            return this;
        }
        // Only the first promotion of type 8 is examined.
        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean group = getPromotion(mData, PROMOTION_GROUP);
        if (goTogether != null) {
            // An ongoing group buy replaces the add-to-cart button. Nothing in this method makes
            // addCart visible again.
            if (group != null && group.getStatus() == STATUS_ONGOING) {
                goTogether.setVisibility(View.VISIBLE);
                goTogether.setText(TextUtils.isEmpty(group.getLabel()) ? "去拼团" : group.getLabel());
                // Copied to a local so the click opens this product even after the shared mData
                // moves on.
                String storeCommodityId = mData.getStoreCommodityId();
                goTogether.setOnClickListener(v -> DecorationClickProxy.getInstance().jumpProDetail(v.getContext(), storeCommodityId));
                if (addCart != null) addCart.setVisibility(View.GONE);
            } else {
                goTogether.setVisibility(View.GONE);
            }
        }

        if (stockView != null) {
            // Stock needs settingStockAndSale and, when a decoration exists, its permission too.
            // Sales follow the decoration when present, or mShowSale otherwise. Example:
            // mShowStock true, no decoration and mShowSale false show stock only.
            boolean showStock = mShowStock && (mExtendEntity == null || mExtendEntity.isShowStock());
            boolean showSale = mExtendEntity != null ? mExtendEntity.isShowSaleCount() : mShowSale;
            if (showStock || showSale) {
                stockView.setVisibility(View.VISIBLE);
                // When both are shown, both only-flags are false and the view shows stock and
                // sales together.
                stockView.setOnlyShowStock(showStock && !showSale);
                stockView.setOnlyShowSale(showSale && !showStock);
                if (showSale) stockView.setSaleCountContent("已售" + mData.getSaleCount() + "件");
                // Negative stock is shown as 0.
                if (showStock) stockView.setStockContent("库存" + Math.max(0, mData.getStock()) + "件");
            } else {
                stockView.setVisibility(View.GONE);
            }
        }

        if (extraPromotionData != null) {
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean special = getSpecialPromotion(mData);
            // The label comes first, then the promotion name. With no special promotion, or
            // neither text set, the view is hidden.
            String text = special == null ? null : !TextUtils.isEmpty(special.getLabel()) ? special.getLabel() : special.getPromotionName();
            extraPromotionData.setText(text);
            extraPromotionData.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        if (limitCountView != null) {
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean limit = getLimitPromotion(mData);
            if (limit != null && limit.getLimitBuyNum() > 0) {
                limitCountView.setVisibility(View.VISIBLE);
                // The StockView is reused in stock-only mode to show the limit text.
                limitCountView.setOnlyShowStock(true);
                limitCountView.setStockContent("限购" + limit.getLimitBuyNum() + "件");
            } else {
                limitCountView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    // ----------------------------------------------------------------- 加购、点击

    public CommodityDealProxy dealAddCommodityToCart(View addCart, boolean allowedAddCart, boolean allowedPurchase) {
        // isShowShoppingCart defaults to true in this form.
        return dealAddCommodityToCart(addCart, true, allowedAddCart, allowedPurchase);
    }

    /**
     * 加购按钮：模块显示购物车且商品可加购时显示，不可购买时置灰不可点
     */
    public CommodityDealProxy dealAddCommodityToCart(View addCart, boolean isShowShoppingCart, boolean allowedAddCart, boolean allowedPurchase) {
        if (addCart == null) {
            return this;
        }
        if (isShowShoppingCart && allowedAddCart) {
            addCart.setVisibility(View.VISIBLE);
            // The button is disabled and faded to 40% when purchase is not allowed or dealSellout
            // marked the product sold out.
            boolean enable = allowedPurchase && !mIsSellOut;
            addCart.setEnabled(enable);
            addCart.setAlpha(enable ? 1f : 0.4f);
        } else {
            addCart.setVisibility(View.GONE);
        }
        return this;
    }

    public CommodityDealProxy addDefaultAddCartClick(View addCart, ImageView picView, CategoryCommoditiesResult.ListBean bean,
                                                     DecorationEntity.DecorationModule module, boolean hasAnim, BaseObserver<Boolean> observer) {
        return addDefaultAddCartClick(addCart, picView, bean, module, hasAnim, observer, null);
    }

    /**
     * 点加购按钮加入购物车（没买过且有起购数量时按起购数量加），结果回调 observer（true 成功）和 listener
     */
    public CommodityDealProxy addDefaultAddCartClick(View addCart, ImageView picView, CategoryCommoditiesResult.ListBean bean,
                                                     DecorationEntity.DecorationModule module, boolean hasAnim,
                                                     BaseObserver<Boolean> observer, OnAddShopCartListener listener) {
        if (addCart == null || bean == null) {
            return this;
        }
        // The add animation starts from the picture when there is one, otherwise from the button
        // itself. recId 0 adds no rec_id to tracking.
        addCart.setOnClickListener(v -> addToCart(picView != null ? picView : v, bean, module, hasAnim, 0, observer, listener));
        return this;
    }

    /**
     * 直接加入购物车（详情页的加购按钮）
     *
     * @param recId 推荐位 id，随埋点上报
     */
    public void dealDefaultAddCart(View view, CategoryCommoditiesResult.ListBean bean, DecorationEntity.DecorationModule module,
                                   boolean hasAnim, int recId, OnAddShopCartListener listener) {
        if (view == null || bean == null) {
            return;
        }
        // No observer is passed, so only the listener hears the result.
        addToCart(view, bean, module, hasAnim, recId, null, listener);
    }

    private void addToCart(View animView, CategoryCommoditiesResult.ListBean bean, DecorationEntity.DecorationModule module,
                           boolean hasAnim, int recId, BaseObserver<Boolean> observer, OnAddShopCartListener listener) {
        Context context = animView.getContext();
        // Tracking is sent before the add request, so the click is recorded even when adding
        // fails.
        Map<String, Object> map = trackMap(bean, module);
        if (recId != 0) {
            map.put("rec_id", recId);
        }
        BPSDK.getInstance().track(context, "commodity_add-cart_click", map);
        // If the product is already in the cart, 1 is added. Otherwise NumHelper's purchase number
        // is used, with a floor of 1. Example: not in the cart with 3 adds 3; with 0 it adds 1.
        int num = ProductStockUtils.getInstance().getCartItemNum(bean.getStoreCommodityId()) > 0
                ? 1 : Math.max(1, NumHelper.getInstance().getPurchaseNum(bean.getStoreCommodityId()));
        // The result goes to both the observer and the listener, and either one may be null.
        DecorationClickProxy.getInstance().addShopCart(animView, bean, num, hasAnim, new OnAddShopCartListener() {
            @Override
            public void onSuccess(AddShopBeanRequest addShopBeanRequest) {
                if (observer != null) observer.onNext(true);
                if (listener != null) listener.onSuccess(addShopBeanRequest);
            }

            @Override
            public void onFail() {
                if (observer != null) observer.onNext(false);
                if (listener != null) listener.onFail();
            }
        });
    }

    public CommodityDealProxy addDefaultCommodityClick(View view, CategoryCommoditiesResult.ListBean bean) {
        return addDefaultCommodityClick(view, bean, null, null);
    }

    /**
     * 点击商品进商品详情；observer 不为空时交给它（由它打开详情）
     */
    public CommodityDealProxy addDefaultCommodityClick(View view, CategoryCommoditiesResult.ListBean bean,
                                                       DecorationEntity.DecorationModule module, BaseObserver<CategoryCommoditiesResult.ListBean> observer) {
        if (view == null || bean == null) {
            return this;
        }
        // Tracking always fires first. A given observer then takes over, and the default detail
        // jump is skipped.
        view.setOnClickListener(v -> {
            BPSDK.getInstance().track(v.getContext(), "commodity_click", trackMap(bean, module));
            if (observer != null) {
                observer.onNext(bean);
                return;
            }
            DecorationClickProxy.getInstance().jumpProDetail(v.getContext(), bean.getStoreCommodityId());
        });
        return this;
    }

    /**
     * 同 addDefaultCommodityClick（装修商品卡片的点击）
     */
    public CommodityDealProxy addCommodityClick(View view, CategoryCommoditiesResult.ListBean bean,
                                                DecorationEntity.DecorationModule module, BaseObserver<CategoryCommoditiesResult.ListBean> observer) {
        return addDefaultCommodityClick(view, bean, module, observer);
    }

    private Map<String, Object> trackMap(CategoryCommoditiesResult.ListBean bean, DecorationEntity.DecorationModule module) {
        Map<String, Object> map = new HashMap<>();
        // Missing ids and names are sent as empty strings, and the module fields are added only
        // when a module is given.
        map.put("商品ID", bean.getCommodityId() == null ? "" : bean.getCommodityId());
        map.put("商品名称", bean.getCommodityName() == null ? "" : bean.getCommodityName());
        if (module != null) {
            map.put("module_id", module.getId());
            map.put("module_type", module.getModuleType());
            map.put("module_title", module.getTitle() == null ? "" : module.getTitle());
        }
        // mBindType is read at click time, so it holds the last bindType set on the shared
        // instance.
        map.put("bind_type", mBindType);
        return map;
    }

    // ----------------------------------------------------------------- 起购

    /**
     * 有起购数量（大于 1）且还没加入购物车时，用"N件起购"代替加购按钮，点击按起购数量加购
     */
    public CommodityDealProxy dealStartShop(CategoryCommoditiesResult.ListBean bean, TextView startShop, View addCart, ImageView picView) {
        if (startShop == null || bean == null) {
            return this;
        }
        // The binding keeps the product and a weak reference to the add-to-cart button so
        // onDataChange can repeat this check later.
        StartShopBinding binding = new StartShopBinding(bean, addCart);
        // Weak keys drop an entry once its TextView is collected, and rebinding the same TextView
        // replaces its entry.
        startShopViews.put(startShop, binding);
        applyStartShop(startShop, binding);
        // Always animates, with no module and no callbacks. The quantity follows addToCart's rule.
        startShop.setOnClickListener(v -> addToCart(picView != null ? picView : v, bean, null, true, 0, null, null));
        return this;
    }

    private void applyStartShop(TextView startShop, StartShopBinding binding) {
        CategoryCommoditiesResult.ListBean bean = binding.bean;
        // Shows only when the start quantity is above 1, the product can be added to the cart, and
        // none is in the cart yet. Example: start quantity 3 with a cart count of 0 shows "3件起购"
        // and hides add-to-cart.
        boolean show = bean.getInitPurchasesNum() > 1 && bean.isAllowedAddCart()
                && ProductStockUtils.getInstance().getCartItemNum(bean.getStoreCommodityId()) <= 0;
        if (show) {
            startShop.setText(bean.getInitPurchasesNum() + "件起购");
            startShop.setVisibility(View.VISIBLE);
            View addCart = binding.addCart.get();
            if (addCart != null) addCart.setVisibility(View.GONE);
        } else {
            // Hiding here does not bring addCart back; onDataChange does that.
            startShop.setVisibility(View.GONE);
        }
    }

    /**
     * 购物车数据变了：重新判断显示着的"N件起购"
     */
    public void onDataChange() {
        // Loops over a snapshot so later changes to the map cannot disturb the iteration.
        for (Map.Entry<TextView, StartShopBinding> entry : new ArrayList<>(startShopViews.entrySet())) {
            TextView startShop = entry.getKey();
            // Skips keys that are already gone.
            if (startShop == null) {
                continue;
            }
            // Posted so the view changes run on the view's UI thread.
            startShop.post(() -> {
                // The earlier state is remembered so that addCart comes back only when the start
                // button goes from shown to hidden.
                boolean wasShown = startShop.getVisibility() == View.VISIBLE;
                applyStartShop(startShop, entry.getValue());
                View addCart = entry.getValue().addCart.get();
                if (wasShown && startShop.getVisibility() != View.VISIBLE && addCart != null) {
                    addCart.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private static class StartShopBinding {
        /**
         * The product captured at bind time. Its start quantity and cart count are read again on
         * each refresh.
         */
        final CategoryCommoditiesResult.ListBean bean;
        /**
         * 弱引用：值里若强引用同一页面的 View，WeakHashMap 的键就永远不会被回收
         */
        final WeakReference<View> addCart;

        StartShopBinding(CategoryCommoditiesResult.ListBean bean, View addCart) {
            this.bean = bean;
            this.addCart = new WeakReference<>(addCart);
        }
    }

    // ----------------------------------------------------------------- 数量限制

    /**
     * 购买数量限制：[0] 起购数量，[1] 限购数量，没有限制为 -1；[2] 为 1 表示限购是"限 N 件优惠"（超出按原价可买），否则是硬限购
     */
    public int[] getNumWithPromotion(CategoryCommoditiesResult.ListBean bean) {
        // The defaults mean no start quantity, no limit, and a hard limit. Example: start 2 and
        // limit 5 with over-limit buying allowed give {2, 5, 1}, while start 1 with no limit gives
        // {-1, -1, 0}.
        int[] result = new int[]{-1, -1, 0};
        if (bean == null) {
            return result;
        }
        // A start quantity of 1 or less counts as none.
        if (bean.getInitPurchasesNum() > 1) {
            result[0] = bean.getInitPurchasesNum();
        }
        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean limit = getLimitPromotion(bean);
        if (limit != null && limit.getLimitBuyNum() > 0) {
            result[1] = limit.getLimitBuyNum();
            result[2] = limit.isOverLimitAvailable() ? 1 : 0;
        }
        return result;
    }

    // ----------------------------------------------------------------- 活动查找

    /**
     * 限购以商品级（scope 1）活动为准，取最后一个；没有则取第一个有限购的
     */
    private static CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean getLimitPromotion(CategoryCommoditiesResult.ListBean bean) {
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotions = bean.getPromotionSummaryInfos();
        if (ListUtils.isEmpty(promotions)) {
            return null;
        }
        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean result = null;
        // The last scope-1 promotion wins even when its limit is 0, and callers that check for a
        // value above 0 then see no limit.
        for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotion : promotions) {
            if (promotion.getScope() == 1) {
                result = promotion;
            }
        }
        // With no scope-1 promotion, the first one with a positive limit is used.
        if (result == null) {
            for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotion : promotions) {
                if (promotion.getLimitBuyNum() > 0) {
                    return promotion;
                }
            }
        }
        return result;
    }

    /**
     * 特价类活动：限时折扣（1）和 CommodityConfig.SPECIAL_TYPE
     */
    private static CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean getSpecialPromotion(CategoryCommoditiesResult.ListBean bean) {
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotions = bean.getPromotionSummaryInfos();
        if (ListUtils.isEmpty(promotions)) {
            return null;
        }
        for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotion : promotions) {
            // The first promotion of type 1 or any CommodityConfig.SPECIAL_TYPE is returned, and
            // any later ones are ignored.
            if (promotion.getPromotionType() == 1 || CommodityConfig.SPECIAL_TYPE.contains(promotion.getPromotionType())) {
                return promotion;
            }
        }
        return null;
    }

    private static CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean getPromotion(CategoryCommoditiesResult.ListBean bean, int type) {
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotions = bean.getPromotionSummaryInfos();
        if (ListUtils.isEmpty(promotions)) {
            return null;
        }
        for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotion : promotions) {
            // The first promotion with a matching type is returned.
            if (promotion.getPromotionType() == type) {
                return promotion;
            }
        }
        return null;
    }

    /**
     * Empty or non-numeric text counts as not positive. Example: " 0.01 " gives true, while "-1"
     * and "abc" give false.
     */
    private static boolean isPositive(String money) {
        if (TextUtils.isEmpty(money)) {
            return false;
        }
        try {
            // BigDecimal compares the exact decimal value, so a tiny amount such as 0.001 still
            // counts as positive.
            return new BigDecimal(money.trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
