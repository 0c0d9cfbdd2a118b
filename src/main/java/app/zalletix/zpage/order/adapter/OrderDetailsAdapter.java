/*
 * Shows the sub-order commodities on an order detail page, one row per item. Callers flatten the
 * items with dealData so each gift appears as its own row after its parent, set the order type and
 * group size through the setters, and pass the list in. convert then fills the picture, the name
 * with a gift or group badge, the count, the spec text, the price or points, and corner tags
 * parsed from JSON. The setters only change fields, so rows already on screen keep their old look
 * until they are bound again.
 */
package app.zalletix.zpage.order.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.OrderDetailPriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 订单详情 子订单 列表 适配器
 */
public class OrderDetailsAdapter extends BaseMultiItemQuickAdapter<OrderItem, BaseViewHolder> {
    /**
     * Group size shown in the name badge; 0 means no group badge.
     */
    private int mGroupNumber = 0;
    /**
     * -1 means unset. In that case convert leaves the visibility of the price and points views as
     * the layout or a previous bind left it.
     */
    private int mOrderType = -1;
    /**
     * Created on the first bind that needs it and reused for every row's tag JSON.
     */
    private Gson gson;
    private RequestOptions requestOptions = Decoration.createRequestOptions();
    /**
     * Width and height of 220 requested for the square product picture.
     */
    private int picW = 220;

    /**
     * Returns a new list in which each item is followed by its gifts, and each gift bean itself is
     * flagged with setGift(true). For example, item A with gifts g1 and g2, followed by item B,
     * gives A, g1, g2, B. A null collection returns null.
     */
    public List<OrderItem> dealData(Collection<? extends OrderItem> orderItems) {
        if (orderItems != null) {
            List<OrderItem> giftItems = new ArrayList<>();
            for (OrderItem orderItem : orderItems) {
                giftItems.add(orderItem);
                if (!ListUtils.isEmpty(orderItem.getGifts()))
                    for (OrderItem giftItem : orderItem.getGifts()) {
                        giftItem.setGift(true);
                        giftItems.add(giftItem);
                    }
            }
            return giftItems;
        }
        return null;
    }

    //订单类型
    public void setOrderType(int orderType) {
        this.mOrderType = orderType;
    }

    public void setGroupNumber(int groupNumber) {
        this.mGroupNumber = groupNumber;
    }

    public OrderDetailsAdapter(List<OrderItem> data) {
        super(data);
        addItemType(0, R.layout.item_order_details_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        OrderDetailPriceTagsView priceTagsView = helper.getView(R.id.price_view);//底部
        DecorationTextView tv_name = helper.getView(app.eldatix.hongtong.R.id.tv_name);
        TextView tv_count = helper.getView(R.id.tv_count);
        TextView commodityDescription = helper.getView(app.eldatix.hongtong.R.id.commodityDescription);
        TextView tv_integral = helper.getView(R.id.tv_integral);//积分
        SubscriptView commodityPicSub = helper.getView(app.eldatix.hongtong.R.id.commodityPicSub);
        View view_line = helper.getView(R.id.view_line);

        // The divider is hidden only when the layout position equals the data size; every other
        // row shows it.
        if (helper.getLayoutPosition() == getData().size()) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        Decoration.dealPic(mContext, item.getPicUrl(), helper.getView(app.eldatix.hongtong.R.id.iv_picUrl), picW, picW, requestOptions, null);

        priceTagsView.hideOnlyLeft();
        priceTagsView.setText(item.getFinalPrice());
        priceTagsView.setOrderDetailPrice();
        // Type 7 swaps the price view for a points line such as 消耗: 50积分. Other set types show the
        // price in dark text, and add the VIP style when a logged-in user has vip type 2.
        if (mOrderType != -1) {
            if (mOrderType == 7) {//积分兑换不显示价格 改为显示积分
                tv_integral.setVisibility(View.VISIBLE);
                priceTagsView.setVisibility(View.GONE);
                tv_integral.setText("消耗: " + item.getIntegral() + "积分");
            } else {
                tv_integral.setVisibility(View.GONE);
                priceTagsView.setVisibility(View.VISIBLE);
                priceTagsView.getTv_price().setTextColor(Color.parseColor("#333333"));//显示黑色价格
                LoginResult.CustomerInfoBean loginInfo = LoginManager.getInstance().getUserInfo();
                if (loginInfo != null)
                    if (loginInfo.getVipType().getVipType() == 2) {
                        priceTagsView.setVipBJ();
                    }
            }
        }

        String name;
        // A gift badge wins over a group badge. With group number 3, a normal item is labelled
        // 3人团, while a gift row still says 赠品.
        if (item.isGift()) {
            name = "赠品";
            //赠品样式处理
            CommodityDealProxy.getDefault().hookDealDecorationText(tv_name, "赠品");
        } else {
            if (mGroupNumber != 0) {
                name = mGroupNumber + "人团";
                //团购样式处理
                CommodityDealProxy.getDefault().hookDealDecorationText(tv_name, "团");
            } else name = "";
        }
        tv_name.setMaxLines(2)
                .setTextSize(15, 10)
                .setTextColor(R.color.tv_color_black,
                        R.color.white)
                .create()
                .setContent(name, item.getName());


        tv_count.setText("x" + item.getCount());

        if (StringUtils.isEmpty(item.getSpecDesc())) {
            commodityDescription.setVisibility(View.GONE);
        } else {
            commodityDescription.setVisibility(View.VISIBLE);
            commodityDescription.setText(item.getSpecDesc());
        }


        if (gson == null) {
            gson = new Gson();
        }
        // dealSubscript is called for every row, and receives null when the tag JSON is blank.
        List<CommodityTag> infoTags = null;
        if (!TextUtils.isEmpty(item.getCommodityTags())) {
            infoTags = gson.fromJson(item.getCommodityTags(), new TypeToken<List<CommodityTag>>() {
            }.getType());
        }
        CommodityDealProxy.getDefault().dealSubscript(commodityPicSub, infoTags);

    }
}
