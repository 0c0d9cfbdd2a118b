/*
 * Singleton of helpers for a product-details screen: view and WebView setup, HTML wrapping of
 * detail bodies, alpha-based colors for a title bar that fades on scroll, and price and promotion
 * display. The methods keep no state of their own and act only on the views and data passed in.
 * switchVip computes the member saving, fills the VIP text through getSpannableStringBuilder and
 * starts the repeating slide of startAnimation. Both alpha setters return the alpha they applied,
 * or 0 when the change was too small.
 */
package app.zalletix.zpage.prodetails;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.common.BusinessCommon;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailsHelper {
    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static DetailsHelper instance = null;

    public static DetailsHelper getInstance() {
        if (null == instance) {
            synchronized (DetailsHelper.class) {
                if (null == instance) {
                    instance = new DetailsHelper();
                }
            }
        }
        return instance;
    }

    // 每 5 秒播放一次滑出动画
    public void startAnimation(final Activity activity, final ImageView mSlideAnim, final Handler mHandler) {
        // The runnable reposts itself on the same Handler after each play, so the loop runs until
        // its callbacks are removed. A null image view ends it, and each call starts a separate
        // loop.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSlideAnim == null) {
                    return;
                }
                mSlideAnim.setVisibility(View.VISIBLE);
                final Animation animation = AnimationUtils.
                        loadAnimation(activity, R.anim.out_to_left);
                mSlideAnim.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(
                            Animation animation) {
                    }

                    public void onAnimationRepeat(
                            Animation animation) {
                    }

                    public void onAnimationEnd(
                            Animation animation) {
                        // Hiding the image at the end keeps it visible only while it slides.
                        mSlideAnim.setVisibility(View.GONE);
                    }
                });
                mHandler.postDelayed(this, 5 * 1000);
            }
        });
    }


    public WebView initWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes every link load inside this WebView rather than in another
                // app.
                return false;
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);          //支持缩放
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setUseWideViewPort(true);      //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check; it lets HTTPS
        // pages load HTTP resources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        return webView;
    }

    public void getShoppingCartNum(Activity activity, TextView badge) {
        // Logged-out users trigger no badge request, so the badge keeps its current text.
        if (!Constants.getLoginStatus()) {
            return;
        }
        BusinessCommon businessCommon = new BusinessCommon();
        businessCommon.getShopCarNum(badge);
    }

    public SpannableStringBuilder getSpannableStringBuilder(String saving) {
        String str = "| 能省则省，开通会员立减 " + saving + "元!";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.WHITE);
        // Index 14 is where saving starts, after the 14-character prefix, and the end index length
        // - 1 leaves out the final "!". For saving "3.50", str has 20 characters, and indices 14
        // to 19 cover "3.50元" in white.
        builder.setSpan(whiteSpan, 14, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Builds the query for the first page of a category in the current store, sorted descending by
     * salesNum.
     */
    public CategoryCommoditiesModule crateModule(String categoryCode) {
        CategoryCommoditiesModule module = new CategoryCommoditiesModule();
        module.setStoreId(Constants.getStoreId());
        module.setCategoryCode(categoryCode);
        module.setPageIndex("1");
        module.setCategoryType("2");
        ArrayList<String> desc = new ArrayList<>();
        desc.add("salesNum");
        module.setDesc(desc);
        return module;
    }

    public String getHtmlData(String bodyHTML) {
        // The viewport is set to the device width, and images shrink to fit that width.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    public String getHtmlDataNew(String bodyHTML) {
        // Like getHtmlData, plus 150% line height and block-level videos capped at full width with
        // vertical margins; here image height has no !important.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style type=\"text/css\"> body { line-height:150%} </style> \n" +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>video {display: block;max-width:100%;\n" +
                "       margin-top:10px; margin-bottom:10px;}</style>" +
                "<style type=\"text/css\"> \n" +
                "</style> \n" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    public int getAlphaColor(float alpha) {
        // Maps alpha 0..1 to 0..255 by truncation (0.5 gives 127) and applies it to white.
        int i = (int) (alpha * 255);
        return Color.argb(i, 255, 255, 255);
    }

    /**
     * 获得View的高度
     */
    public int getMeasureHeight(View view) {
        // Measures with UNSPECIFIED in both directions, so the result is the height the view asks
        // for with no parent limit, even before layout.
        if (view == null) {
            return 0;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * 改变按钮字体颜色
     */
    public float setTitleButtonTextColor(float alpha, float lastAlpha, View[] views) {
        //改变按钮颜色
        if (Math.abs(alpha - lastAlpha) >= 0.1) {
            // Runs only when alpha has moved by at least 0.1 since lastAlpha; 0.35 after 0.3
            // changes nothing and returns 0. A TextView with a bottom compound drawable (index 3)
            // gets the dark color, any other TextView the gray one, and other views take the alpha
            // directly.
            for (int i = 0; i < views.length; i++) {
                View v = views[i];
                if (v instanceof TextView) {
                    TextView textView = (TextView) v;
                    Drawable[] compoundDrawables = textView.getCompoundDrawables();
                    if (compoundDrawables == null || compoundDrawables[3] == null) {
                        textView.setTextColor(getRadioAlphaColor(alpha));
                    } else {
                        textView.setTextColor(getRadioCheckedAlphaColor(alpha));
                    }
                } else {
                    v.setAlpha(alpha);
                }
            }
            return alpha;
        }
        return 0;
    }

    public float setRadioButtonTextColor(float alpha, float lastAlpha, RadioGroup rg_radio) {

        // Same 0.1 threshold and return values as setTitleButtonTextColor. Every child must be a
        // RadioButton or the cast throws. Checked buttons turn dark and the others gray, and all
        // get text size 18 sp.
        if (Math.abs(alpha - lastAlpha) >= 0.1) {
            //改变按钮颜色
            for (int i = 0; i < rg_radio.getChildCount(); i++) {
                RadioButton child = (RadioButton) rg_radio.getChildAt(i);
                int alphaColor = child.isChecked() ? getRadioCheckedAlphaColor(alpha) : getRadioAlphaColor(alpha);
                child.setTextColor(alphaColor);
                child.setTextSize(18);
            }
            return alpha;
        }
        return 0;

    }

    public int getRadioCheckedAlphaColor(float alpha) {
        int i = (int) (alpha * 255);
        // Dark gray (34, 34, 34) with the given alpha, used for checked or marked items.
        return Color.argb(i, 34, 34, 34);
    }

    public int getRadioAlphaColor(float alpha) {
        int i = (int) (alpha * 255);
        // Light gray (153, 153, 153) with the given alpha, used for unchecked items.
        return Color.argb(i, 153, 153, 153);
    }

    public void switchVip(Activity activity, int status, TextView vipPrice, RelativeLayout vipLayout, CategoryCommoditiesResult.ListBean listBean, ImageView mSlideAnim, Handler mHandler) {
        // Status 1 shows the member offer; any other status hides vipLayout and starts no
        // animation.
        if (status != 1) {
            vipLayout.setVisibility(View.GONE);
        } else {
            //获取商品最终售价(最终售价 - 专属会员价) 得到的就是会员可以节省的钱
            BigDecimal finalPrice = new BigDecimal(listBean.getFinalPrice());
            // Saving is the final price minus the price map entry, kept exact with BigDecimal and
            // formatted to two decimals: 25.00 - 22.50 gives "2.50". A saving of "0.00" shows a
            // plain invitation text instead of the span.
            BigDecimal vipCost = new BigDecimal(listBean.getPriceMap().get_$2());
            BigDecimal saveCostBig = finalPrice.subtract(vipCost);
            DecimalFormat df = new DecimalFormat("0.00");
            String saving = df.format(saveCostBig);

            for (int i = 0; i < listBean.getPromotionSummaryInfos().size(); i++) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean bean = listBean.getPromotionSummaryInfos().get(i);
                switch (bean.getPromotionType()) {
                    case 4:
                    case 1:
                    case 3:
                        break;
                    default:
                        break;
                }
            }
            vipPrice.setTextColor(vipPrice.getContext().getResources().getColor(R.color.me_save_vip));
            // When Constants.isDuoGe() is true the layout is hidden, but the text is still set and
            // the animation still starts.
            if (Constants.isDuoGe()) {
                vipLayout.setVisibility(View.GONE);
            } else {
                vipLayout.setVisibility(View.VISIBLE);
            }
            vipPrice.setText(StringUtils.isEquals(saving, "0.00") ? "开通白金会员，立享多种权益。" : getSpannableStringBuilder(saving));
            startAnimation(activity, mSlideAnim, mHandler);
        }
    }

    public void originPrice(CategoryCommoditiesResult.ListBean listBean, TextView originPrice) {
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = listBean.getPromotionSummaryInfos();//促销信息
        // Each promotion overwrites the visibility, so the last one decides: types [5, 1] leave
        // the original price visible, and [1, 5] hide it. An empty list leaves it unchanged.
        if (!ListUtils.isEmpty(promotionSummaryInfos) && promotionSummaryInfos.size() > 0) {
            for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                if (promotionSummaryInfos.get(i).getPromotionType() == 5) {
                    originPrice.setVisibility(View.GONE);
                } else {
                    originPrice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void dealPurchase(List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos, TextView limit_buy) {
        int postion = 0;
        //取最后一个 scope 为 1 的活动的index
        for (int j = 0; j < promotionSummaryInfos.size(); j++) {
            // Uses the last promotion whose scope is 1, or index 0 when none has it; scopes [2, 1,
            // 1, 3] pick index 2. A limit of 0 or -1 hides the label, and any other value shows it
            // and lets ShopPriceCenter fill it. An empty list changes nothing.
            if (promotionSummaryInfos.get(j).getScope() == 1) {
                postion = j;
            }
        }
        if (!ListUtils.isEmpty(promotionSummaryInfos)) {
            if (promotionSummaryInfos.get(postion).getLimitBuyNum() == 0 || promotionSummaryInfos.get(postion).getLimitBuyNum() == -1) {
                limit_buy.setVisibility(View.GONE);
            } else {
                limit_buy.setVisibility(View.VISIBLE);
                ShopPriceCenter.getInstance().dealPurchase(promotionSummaryInfos.get(postion).getLimitBuyNum(),
                        promotionSummaryInfos.get(postion).getPromotionType(),
                        promotionSummaryInfos.get(postion).isOverLimitAvailable(),
                        limit_buy);
            }
        }
    }
}
