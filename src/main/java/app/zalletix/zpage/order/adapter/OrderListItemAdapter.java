/*
 * Binds the commodities of one order shop entry as either a detail row or a picture-only tile,
 * chosen by each bean's item type. Detail rows show the price with its source price, the
 * adapter-wide spec text, the picture, name, count and corner tags. Tiles show the picture, a gift
 * marker and corner tags. Each bean's tag JSON is parsed with a Gson created on first use and
 * passed to CommodityDealProxy for the picture subscript.
 */
package app.zalletix.zpage.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 确认订单 Shop子Item适配器
 */
public class OrderListItemAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.CommodityInfo, BaseViewHolder> {
    /**
     * These are the registered item types. convert switches on the literals 1 and 2, so these
     * values have to stay in step with it.
     */
    public static int NUMBER_ONE = 1;
    public static int NUMBER_ONE_PIC = 2;
    /**
     * One spec text, given at construction, is shared by every detail row; rows do not use a
     * per-item spec.
     */
    private String mSpecDesc;
    private Gson gson;
    private RequestOptions requestOptions = Decoration.createRequestOptions();
    /**
     * Square picture size of 160 by 160, passed to Decoration.dealPic for both layouts.
     */
    private int picW = 160;


    public OrderListItemAdapter(List<OrderBeanRequest.CommodityInfo> data, String specDesc) {
        super(data);
        mSpecDesc = specDesc;
        addItemType(NUMBER_ONE, R.layout.item_confirm_order_activity_shop);
        addItemType(NUMBER_ONE_PIC, R.layout.item_confirm_order_activity_item_shop_pic);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderBeanRequest.CommodityInfo item) {

        switch (helper.getItemViewType()) {
            case 1:
                ImageView iv_icon = helper.getView(app.eldatix.hongtong.R.id.iv_icon);
                DecorationTextView tv_shop_name = helper.getView(R.id.iv_item_confirm_order_activity_shop_name);
                TextView commodityDescription = helper.getView(app.eldatix.hongtong.R.id.commodityDescription);
                PriceTagsView pt_price = helper.getView(R.id.ptv_item_confirm_order_activity_shop_price);
                TextView ptv_num = helper.getView(R.id.ptv_item_confirm_order_activity_shop_num);
                SubscriptView commodityPicSub = helper.getView(app.eldatix.hongtong.R.id.commodityPicSub);

                // Customer info is parsed from the JSON string in Constants on every detail-row
                // bind. It must parse to a bean with a vip type, because getVipType() is
                // dereferenced directly.
                LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                int vipType = customerInfo.getVipType().getVipType();
                pt_price.hideOnlyLeft();
                pt_price.setText(item.getFinalPrice());
                // The source price falls back to an empty string when the item has no price.
                pt_price.setSourceText(StringUtils.isEmpty(item.getPrice()) ? "" : item.getPrice());

                // An empty spec text hides the description view rather than leaving a blank line.
                if (StringUtils.isEmpty(mSpecDesc)) {
                    commodityDescription.setVisibility(View.GONE);
                } else {
                    commodityDescription.setVisibility(View.VISIBLE);
                    commodityDescription.setText(mSpecDesc);
                }

                Decoration.dealPic(mContext, item.getPicUrl(), iv_icon, picW, picW, requestOptions, null);
                tv_shop_name.setContent("", item.getName());
                // A count of 2 reads as 共2件.
                ptv_num.setText("共" + item.getCount() + "件");


                if (gson == null) {
                    gson = new Gson();
                }
                // Blank tag JSON leaves the list null. dealSubscript is called either way, so a
                // recycled row's subscript view is given the current item's tags.
                List<CommodityTag> infoTags = null;
                if (!TextUtils.isEmpty(item.getCommodityTags())) {
                    infoTags = gson.fromJson(item.getCommodityTags(), new TypeToken<List<CommodityTag>>() {
                    }.getType());
                }
                CommodityDealProxy.getDefault().dealSubscript(commodityPicSub, infoTags);


                break;
            case 2:
                ImageView iv_icon_2 = helper.getView(app.eldatix.hongtong.R.id.iv_icon);
                ImageView gift = helper.getView(R.id.gift);
                SubscriptView subscriptShopPic = helper.getView(app.eldatix.hongtong.R.id.commodityPicSub);
                // The gift marker is set both ways so a recycled tile does not keep another item's
                // marker.
                gift.setVisibility((item.isGift() ? View.VISIBLE : View.GONE));
                Decoration.dealPic(mContext, item.getPicUrl(), iv_icon_2, picW, picW, requestOptions, null);

                if (gson == null) {
                    gson = new Gson();
                }
                List<CommodityTag> tagProList = null;
                if (!TextUtils.isEmpty(item.getCommodityTags())) {
                    tagProList = gson.fromJson(item.getCommodityTags(), new TypeToken<List<CommodityTag>>() {
                    }.getType());
                }
                CommodityDealProxy.getDefault().dealSubscript(subscriptShopPic, tagProList);


                break;
            default:
        }

    }
}
