/*
 * Card pager adapter for a list of category commodities. setImgUrlsAndBindViewPager stores the
 * list and sets the ViewPager's offscreen limit and OverlayTransformer. instantiateItem inflates
 * one card per page, fills it through CommodityDealProxy, and wires its click to
 * DecorationClickProxy. The setters supply shared state that instantiateItem reads, so
 * decorationModule and linkedValueMap must be set before any page is built. With more than one
 * commodity the pager reports Integer.MAX_VALUE pages and wraps each position back onto the list
 * to loop.
 */
package app.zalletix.cardviewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.CommodityConfig;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;

public class BaseOverlayPageAdapter extends PagerAdapter {

    /**
     * Null until setImgUrlsAndBindViewPager runs, and getCount then returns 0. The method stores
     * the list even when it is empty, before its early return.
     */
    private List<CategoryCommoditiesResult.ListBean> mListBeans;
    private LayoutInflater mInflater;

    private RequestOptions requestOptions;
    private PlaceholderDrawable placeHolderDrawable;
    private DecorationExtendEntity extendEntity;
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Keys are commodity ids or channel commodity ids, depending on the module's page type (see
     * instantiateItem).
     */
    private HashMap<String, DecorationEntity.DecorationDetail> linkedValueMap;

    public BaseOverlayPageAdapter(final Context context) {
        mInflater = LayoutInflater.from(context);
    }

    protected View itemView() {
        // Binding onto this adapter overwrites its view fields, so after each call they refer only
        // to the card just inflated.
        View view = mInflater.inflate(R.layout.item_card_viewpager, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setImgUrlsAndBindViewPager(ViewPager viewPager, List<CategoryCommoditiesResult.ListBean> listBeans, int offscreenPageLimit) {
        // Passes -1 for both offset and scale to the five-argument overload.
        setImgUrlsAndBindViewPager(viewPager, listBeans, offscreenPageLimit, -1, -1);
    }

    public void setImgUrlsAndBindViewPager(ViewPager viewPager, List<CategoryCommoditiesResult.ListBean> listBeans, int offscreenPageLimit, float offset, float sacle) {
        mListBeans = listBeans;
        // For a null or empty list the pager is left unconfigured, with no offscreen limit and no
        // transformer, but mListBeans has still been replaced.
        if (null == mListBeans || mListBeans.size() <= 0) {
            return;
        }
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        // true reverses drawing order, so pages are drawn from last to first. The transformer
        // receives the same offscreen limit as the pager.
        viewPager.setPageTransformer(true, new OverlayTransformer(offscreenPageLimit, offset,sacle));
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages and a list of 0 or 1 gives its exact size. Two or more give
        // Integer.MAX_VALUE for practically endless paging.
        if (null == mListBeans) {
            return 0;
        } else if (mListBeans.size() <= 1) {
            return mListBeans.size();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 循环轮播
        position = position % mListBeans.size();
        // The position was wrapped onto the list just above, which needs a non-empty list. With 3
        // commodities, position 7 gives 7 % 3 = 1, the second bean.
        CategoryCommoditiesResult.ListBean bean = mListBeans.get(position);
        final View view = itemView();
        if (view == null) {
            throw new RuntimeException("you should set a item layout");
        }
        //添加文本设置
        commodityName.setMaxLines(2).
                setTextColor(R.color.tv_color_black, R.color.white)
                .setTextSize(15, 11)
                .setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1)
                .create();
        // Promotion text is limited to 8 ems with text size 12. Its four paddings are dp_4,
        // dp_1_5, dp_4 and dp_1_5, converted by Decoration.getDistance.
        PromotionTextConfig config = new PromotionTextConfig();
        config.setMaxEms(8);
        config.setContentTextSize(12f);
        config.setPaddings(new int[]{Decoration.getDistance(R.dimen.dp_4), Decoration.getDistance(R.dimen.dp_1_5),
                Decoration.getDistance(R.dimen.dp_4), Decoration.getDistance(R.dimen.dp_1_5)});
        //从linkedValue中取资源链接值
        int pageType = decorationModule.getPageType();
        // Page type 22 looks the detail up by commodityId and any other type by
        // channelCommodityId. The same detail supplies both the image link and the click target.
        DecorationEntity.DecorationDetail value = linkedValueMap.get(pageType == 22 ? bean.getCommodityId() : bean.getChannelCommodityId());

        //用modulePic去获取商品图,如果没有则使用原图链接
        String url = TextUtils.isEmpty(value.getValue()) ? bean.getCommodityUrl() : value.getValue();
        // Every view passed here is a field just bound by itemView for this card, so the whole
        // chain has to run before another card is inflated. Otherwise the fields would point at a
        // different card.
        CommodityDealProxy.getDefault().with(view.getContext())
                .loadData(bean)
                .addExtendConfig(extendEntity)
                .bindType(2)
                .settingPrice(commodityPrice, 14, 14, 17, 21, 17)
                .settingPromotionText(config)
                .dealCommodityPic(commodityPic, url, requestOptions, placeHolderDrawable, 220, 220)
                .dealSubscript(commodityPicSub)
                .dealPromotion(commodityTag, null, commodityName, false, true , 8 ,false , 2, CommodityConfig.COMMODITY_TAG_PRE)
                .dealShareEarn(earnLayout, earnMoney)
                .dealSellout(sellOut)
                .settingStockAndSale(true, false)
                .dealSpecialTag(tag)
                .showWithPriority(commodityPicSub, earnLayout, tag)
                .dealSpecialByPromotion(null, null, null, extraPromotionData, null)
                .dealPrice(commodityPrice, false, 1, 8);

        // The chain decides extraPromotionData's visibility. When that text is shown, the tag flow
        // layout is hidden.
        if (extraPromotionData.getVisibility() == View.VISIBLE) {
            commodityTag.setVisibility(View.GONE);
        }
        container.addView(view);
        // The lambda captures this page's detail value and the module, so each card jumps with its
        // own linked value even though the view fields are shared.
        view.setOnClickListener(view1 -> DecorationClickProxy.getInstance().jumpByLinkType(view.getContext(), value, decorationModule));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cards are not reused: the removed view is dropped, and revisiting the page inflates a
        // new one.
        container.removeView((View) object);
    }


    public void addExtendConfig(DecorationExtendEntity config) {
        // Passed to CommodityDealProxy for every card built afterwards. Cards already on screen
        // keep the config they were built with.
        this.extendEntity = config;
    }

    public void setRequestOptions(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    public void setPlaceHolderDrawable(PlaceholderDrawable placeHolderDrawable) {
        this.placeHolderDrawable = placeHolderDrawable;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        // Read by instantiateItem for the page type and the click jump, so it must be set before
        // the pager builds its first page.
        this.decorationModule = decorationModule;
    }

    public void setLinkedValueMap(HashMap<String, DecorationEntity.DecorationDetail> linkedValueMap) {
        // Must be set before pages are built. A key with no entry in the map yields a null detail
        // for that card.
        this.linkedValueMap = linkedValueMap;
    }


    //条目控件
    // 商品图
    @BindView(app.eldatix.hongtong.R.id.commodityPic)
    ImageView commodityPic;
    // 标签
    @BindView(R.id.tag)
    TextView tag;
    // 角标
    @BindView(app.eldatix.hongtong.R.id.commodityPicSub)
    SubscriptView commodityPicSub;
    // 已售罄
    @BindView(app.eldatix.hongtong.R.id.sellOut)
    ImageView sellOut;
    //赚...元
    @BindView(app.eldatix.hongtong.R.id.earnMoney)
    TextView earnMoney;
    //赚元布局
    @BindView(app.eldatix.hongtong.R.id.earnLayout)
    LinearLayout earnLayout;
    // 商品标题名字
    @BindView(R.id.tv_product_name)
    DecorationTextView commodityName;
    //商品标签
    @BindView(app.eldatix.hongtong.R.id.commodityTag)
    TAGFlowLayout commodityTag;
    // 商品价格
    @BindView(app.eldatix.hongtong.R.id.commodityPrice)
    PriceTagsView commodityPrice;
    @BindView(app.eldatix.hongtong.R.id.commodityParent)
    CardView commodityParent;
    /**
     * Its visibility after the proxy chain decides whether commodityTag is hidden.
     */
    @BindView(R.id.extraPromotionData)
    TextView extraPromotionData;

}
