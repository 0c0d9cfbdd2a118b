/*
 * Shows the commodities of a refund as a list that can be collapsed and expanded. setCommodityData
 * wraps the commodities in a generated title row (type 1) and bottom row (type 2), and builds two
 * lists from them: an expanded list with every commodity, and a collapsed list with only the first
 * one. The collapsed list is shown first. mShowData points at whichever list is on screen. The
 * bottom row compares its size with the expanded list to pick its label, and swaps the two lists
 * when tapped. convert binds commodity and bottom rows; title rows get no binding here.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailsAdapter extends BaseMultiItemQuickAdapter<OrderRefundsDetailRequest.OrderBackCommodity, BaseViewHolder> {

    /**
     * Title row, every commodity, then the bottom row.
     */
    private List<OrderRefundsDetailRequest.OrderBackCommodity> mExpandData = new ArrayList<>();   // 展开的数据源
    /**
     * Title row, the first commodity, and the bottom row only when there are two or more
     * commodities.
     */
    private List<OrderRefundsDetailRequest.OrderBackCommodity> mCloseData = new ArrayList<>();    // 合起的数据源
    /**
     * Always the same object as mCloseData or mExpandData, never a copy, so dealBottom can tell
     * the state from its size alone.
     */
    private List<OrderRefundsDetailRequest.OrderBackCommodity> mShowData = new ArrayList<>();  //要展示的数据源
    private RequestOptions requestOptions = Decoration.createRequestOptions();
    /**
     * Pixel size passed to Decoration.dealPic as both width and height, so the picture is
     * requested square.
     */
    private int picW = 220;


    /**
     * Each item's type picks its layout: 0 is a commodity, 1 is the title, 2 is the bottom row.
     */
    public RefundDetailsAdapter(List<OrderRefundsDetailRequest.OrderBackCommodity> data) {
        super(data);
        addItemType(0, R.layout.item_refund_details_list);
        addItemType(1, R.layout.item_refund_details_title);
        addItemType(2, R.layout.item_refund_details_bottom);
    }

    /**
     * Rebuilds both lists from data and always starts in the collapsed state, whatever was shown
     * before.
     */
    public void setCommodityData(List<OrderRefundsDetailRequest.OrderBackCommodity> data){
        if (ListUtils.isEmpty(data)){
            // Empty or null input goes straight to the adapter; the expanded and collapsed lists
            // are not cleared on this path.
            setNewData(data);
        }else{
            if (mExpandData != null) mExpandData.clear();
            if (mCloseData != null) mCloseData.clear();
            if (mShowData != null) mShowData.clear();
            // A fresh list that replaces mCloseData below, rather than filling the old one.
            List<OrderRefundsDetailRequest.OrderBackCommodity> closeItem = new ArrayList<>();   // 关闭状态
            // 顶部
            OrderRefundsDetailRequest.OrderBackCommodity titleItem = new OrderRefundsDetailRequest.OrderBackCommodity();
            titleItem.setItemType(1);

            // 底部
            OrderRefundsDetailRequest.OrderBackCommodity bottomItem = new OrderRefundsDetailRequest.OrderBackCommodity();
            bottomItem.setItemType(2);

            // 展开列表数据
            mExpandData.add(0, titleItem);
            // The commodity objects are shared with the caller's list, not copied.
            mExpandData.addAll(data);
            mExpandData.add(mExpandData.size(), bottomItem);

            //  关闭列表数据
            closeItem.add(0, titleItem);
            // Safe because data is non-empty on this branch.
            closeItem.add(1, data.get(0));
            // With one commodity the collapsed list is title plus commodity (2 rows), with no
            // bottom row and so no toggle. With three it is 3 rows, against 5 in the expanded
            // list.
            if (data.size() > 1) closeItem.add(2, bottomItem);

            mCloseData = closeItem;
            mShowData = mCloseData;
            setNewData(closeItem);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundsDetailRequest.OrderBackCommodity item) {
        // Title rows (type 1) match neither branch and keep their layout unchanged.
        if (helper.getItemViewType() == 2) {
            dealBottom(helper, item);
        }else if (helper.getItemViewType() == 0){
            dealCommodity(helper, item);
        }
    }

    private void dealBottom(BaseViewHolder helper, OrderRefundsDetailRequest.OrderBackCommodity item){
        TextView more = helper.getView(R.id.more);
        // Example with three commodities: the collapsed list has 3 rows and the expanded list 5,
        // so the sizes differ and the row shows "查看更多". This works because the collapsed list is
        // always shorter whenever a bottom row exists.
        boolean isExpand = mShowData.size() == mExpandData.size();    // 是否已经展开
        // 根据 展开/收回 状态 变更相关文字 与 图标
        if (isExpand) {
            more.setText("收起商品信息");
            more.setCompoundDrawables(null, null, ShopPriceCenter.getInstance().getDrawable(helper.itemView.getContext(), R.drawable.arrow_up_main), null);
        } else {
            more.setText("查看更多");
            more.setCompoundDrawables(null, null, ShopPriceCenter.getInstance().getDrawable(helper.itemView.getContext(), R.drawable.arrow_down_main), null);
        }

        // The listener uses the state captured at bind time. setNewData rebinds every row,
        // including this one, so the label and the captured state are refreshed after each tap.
        more.setOnClickListener(v -> {
            if (isExpand){
                mShowData = mCloseData;
                setNewData(mShowData);
            }else{
                mShowData = mExpandData;
                setNewData(mShowData);
            }
        });
    }

    private void dealCommodity(BaseViewHolder helper, OrderRefundsDetailRequest.OrderBackCommodity item){
        DecorationTextView commodityName = helper.getView(R.id.tv_commodityName);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView desc = helper.getView(R.id.tv_desc);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        ImageView ivCommodityUrl = helper.getView(R.id.iv_commodityUrl);

        commodityName.setTextSize(14.0f, 11.0f).setTextColor(R.color.tv_color_black, R.color.white).setMaxLines(2);
        // "赠品" is the gift prefix; the same text is passed to setContent below for gift items.
        CommodityDealProxy.getDefault().hookDealDecorationText(commodityName, "赠品");

        if (item.isGift()){
            // Gift items get the prefix through create(). Other items pass an empty prefix, so
            // only the name shows.
            commodityName.create().setContent("赠品", item.getCommodityName()); // 加赠品字样
        }else{
            commodityName.setContent("", item.getCommodityName());
        }
        tvNum.setText("数量x" + item.getNum());
        // The price is shown as the raw value after the currency sign, with no formatting.
        tvPrice.setText("¥" + item.getPrice());

        Decoration.dealPic(mContext, item.getCommodityUrl(), ivCommodityUrl, picW, picW, requestOptions, null);


        if (StringUtils.isEmpty(item.getSpecDesc())) {
            // INVISIBLE rather than GONE, so the row keeps the same height whether or not it has a
            // spec line.
            desc.setVisibility(View.INVISIBLE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(item.getSpecDesc());
        }
    }


}
