/*
 * Fills each after-sales row: store name, service type label, a status text with an optional
 * action button, the refund amount, item names and count, and product thumbnails. Because rows are
 * recycled, convert first resets the four gift markers, the action button and the amount view, and
 * each status branch then turns on only what it needs. Thumbnail URLs come from the
 * comma-separated picture string. When the item's returned-commodity list, with gifts included,
 * expands to more than one entry, its URLs replace them and gift markers are shown by position.
 * One picture uses the single image view, two to four use the grid, and more than four show three
 * plus a count tile.
 */
package app.zalletix.zpage.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.TextSizeUtils;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.entity.resulte.OrderRefundsRequest;
import app.zalletix.view.controls.AspectRatioLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后服务
 */

public class ServiceCenterAdapter extends BaseMultiItemQuickAdapter<OrderRefundsRequest.Refunds, BaseViewHolder> {

    /**
     * Shared Glide options passed to every thumbnail load in this adapter.
     */
    private RequestOptions requestOptions = Decoration.createRequestOptions();
    /**
     * Passed as both width and height to every Decoration.dealPic call below.
     */
    private int picW = 160;
    /**
     * Gift marker views of the row being bound, keyed 0 to 3 by thumbnail position; convert
     * refills it before use on every bind, so lookups refer to the current row.
     */
    private SparseArray<ImageView> sparseArray;

    /**
     * Registers one layout under item type 0, the only type this adapter declares.
     */
    public ServiceCenterAdapter(List<OrderRefundsRequest.Refunds> data) {
        super(data);
        addItemType(0, R.layout.item_service_center_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundsRequest.Refunds item) {
        // Routes taps on the action button to the adapter's child-click listener; the same view id
        // carries both "退回商品" and "撤销申请", so the handler has to tell them apart from the item's
        // back type and status.
        helper.addOnClickListener(R.id.tv_cancel_button);
        TextView tv_storeName = helper.getView(R.id.tv_storeName);
        TextView tv_back_type = helper.getView(R.id.tv_backType);
        TextView tv_commodity_names = helper.getView(R.id.tv_commodityNames);
        TextView tv_total_num = helper.getView(R.id.tv_totalNum);
        TextView tv_after_state = helper.getView(R.id.tv_after_state);
        TextView tv_cancel_button = helper.getView(R.id.tv_cancel_button);
        TextView tv_refund_money = helper.getView(R.id.tv_refund_money);
        ImageView iv_commodity_pictures = helper.getView(R.id.iv_commodityPictures);
        RelativeLayout rl_simple = helper.getView(R.id.rl_simple);
        RelativeLayout rl_multiple = helper.getView(R.id.rl_multiple);
        AspectRatioLayout  aspect_1 = helper.getView(R.id.aspect_1);
        AspectRatioLayout  aspect_2 = helper.getView(R.id.aspect_2);
        AspectRatioLayout  aspect_3 = helper.getView(R.id.aspect_3);
        AspectRatioLayout  aspect_4 = helper.getView(R.id.aspect_4);
        AspectRatioLayout  aspect_more = helper.getView(R.id.aspect_more);
        TextView tv_count = helper.getView(R.id.tv_count);
        ImageView  iv_child_1= helper.getView(R.id.iv_child_1);
        ImageView  iv_child_2= helper.getView(R.id.iv_child_2);
        ImageView  iv_child_3= helper.getView(R.id.iv_child_3);
        ImageView  iv_child_4= helper.getView(R.id.iv_child_4);
        LinearLayout errorTip =  helper.getView(R.id.errorTip);

        ImageView  git_one= helper.getView(R.id.git_one);
        ImageView  git_two= helper.getView(R.id.git_two);
        ImageView  git_three= helper.getView(R.id.git_three);
        ImageView  git_four= helper.getView(R.id.git_four);
        // Created on the first bind, then remapped to this row's four markers, which are all
        // hidden so markers from an earlier item on a recycled row don't linger.
        if (sparseArray==null)sparseArray = new SparseArray<>();
        sparseArray.put(0,git_one);
        sparseArray.put(1,git_two);
        sparseArray.put(2,git_three);
        sparseArray.put(3,git_four);
        for (int i=0;i<sparseArray.size();i++) sparseArray.valueAt(i).setVisibility(View.GONE);

        // Default state before the status switch: no action button and a visible amount; only the
        // branches below change these.
        tv_cancel_button.setVisibility(View.GONE);
        tv_refund_money.setVisibility(View.VISIBLE);

        // Builds "退款: ¥<fee>" and passes it to TextSizeUtils for formatting; e.g. a fee of 12.5
        // gives "退款: ¥12.5" before formatting.
        tv_refund_money.setText(TextSizeUtils.getRefundsStr("退款: ¥" + item.getRefundFee()));

        // Supplier info wins over the plain store name; within it the short name is used unless
        // empty, in which case the full name is used.
        if (item.getSupplierInfo()!=null){
            if (StringUtils.isEmpty(item.getSupplierInfo().getShortName())){
                tv_storeName.setText(item.getSupplierInfo().getName());
            }else {
                tv_storeName.setText(item.getSupplierInfo().getShortName());
            }
        }else {
            tv_storeName.setText(item.getStoreName());
        }

        // The label comes from the activity's static type map, looked up by back type; a back type
        // not in the map leaves the text as it was.
        if (ServiceCenterActivity.typeMap.containsKey(item.getBackType())) {
            // The suffix applies only when type is 1 and back type is 1 or 2; e.g. type 1 with
            // back type 2 appends "(称重退差)", while type 0 appends nothing.
            String  repairLoss = item.getType()==1 && (item.getBackType()==1 || item.getBackType()==2)?"(称重退差)":"";
            tv_back_type.setText(ServiceCenterActivity.typeMap.get(item.getBackType())+repairLoss);
        }


        //请求服务类型
        if (item.getBackType() == 0) {
            //退货
            switch (item.getStatus()) {
                //状态
                case 0:
                    // Status 0 on a return means the user still has to send the goods back, so the
                    // action button appears as "退回商品".
                    tv_after_state.setText("等待退回商品");
                    tv_cancel_button.setVisibility(View.VISIBLE);
                    tv_cancel_button.setText("退回商品");
                    break;
                // Statuses 3 and 4 both read as refused; INVISIBLE hides the amount but keeps its
                // space in the layout.
                case 3:
                case 4:
                    tv_after_state.setText("商家拒绝退款");
                    tv_refund_money.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    tv_after_state.setText("商家拒绝收货");
                    tv_refund_money.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tv_after_state.setText("退款完成");
                    break;
                case 9:
                    tv_after_state.setText("等待平台退款");
                    break;
                case 12:
                    tv_after_state.setText("取消售后");
                    tv_refund_money.setVisibility(View.INVISIBLE);
                    break;
                // Status 10 is the awaiting-merchant state for returns; the button offers to
                // withdraw the request.
                case 10:
                    tv_after_state.setText("等待商家处理");
                    tv_cancel_button.setVisibility(View.VISIBLE);
                    tv_cancel_button.setText("撤销申请");
                    break;
            }

        } else {
            // For non-zero back types the awaiting-merchant state is status 8. Statuses 0, 4, 5
            // and 10 have no case here, so their state text is left unchanged.
            switch (item.getStatus()) {
                //状态
                case 8:
                    tv_after_state.setText("等待商家处理");
                    tv_cancel_button.setVisibility(View.VISIBLE);
                    tv_cancel_button.setText("撤销申请");
                    break;
                case 3:
                    tv_after_state.setText("商家拒绝退款");
                    tv_refund_money.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tv_after_state.setText("退款完成");
                    break;
                case 9:
                    tv_after_state.setText("等待平台退款");
                    break;
                case 12:
                    tv_after_state.setText("取消售后");
                    tv_refund_money.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        // Empty or null names clear the text and show the error tip instead.
        if (TextUtils.isEmpty(item.getCommodityNames())) {
            tv_commodity_names.setText("");
            errorTip.setVisibility(View.VISIBLE);
        } else {
            tv_commodity_names.setText(item.getCommodityNames());
            errorTip.setVisibility(View.GONE);
        }

        // The total count is a string; "3" becomes "共3件", and empty or null shows nothing.
        if (TextUtils.isEmpty(item.getTotalNum())) {
            tv_total_num.setText("");
        } else {
            tv_total_num.setText("共" + item.getTotalNum() + "件");

        }

        if (!StringUtils.isEmpty(item.getCommodityPictures())) {
            // Default URL list; e.g. "a.jpg,b.jpg" gives two entries.
            String[] imgs = item.getCommodityPictures().split(",");
            List<OrderRefundsDetailRequest.OrderBackCommodity>  backCommodities = item.getOrderBackCommodityList();
            if (!ListUtils.isEmpty(backCommodities)){
                // Flattens the commodities and their gifts in order, flagging each gift; commodity
                // A with gift G, followed by commodity B, gives [A, G, B].
                List<Object> newList = new ArrayList<>();
                for (OrderRefundsDetailRequest.OrderBackCommodity commodity :backCommodities){
                    newList.add(commodity);
                    if (commodity.getGiftDto()!=null){
                        commodity.getGiftDto().setGift(true);
                        newList.add(commodity.getGiftDto());
                    }
                }
                // Only a list with more than one entry replaces the split URLs; with exactly one
                // entry, the picture string stays the source.
                if (newList.size()>1&&null!=sparseArray){
                    ArrayList<String> temp = new ArrayList<>();
                    for (int i=0;i<newList.size();i++){
                        temp.add(((OrderRefundsDetailRequest.OrderBackCommodity)newList.get(i)).getCommodityUrl());
                        // Markers exist only for positions 0 to 3, so get returns null beyond
                        // that; for [A, G, B] only the marker at position 1 is shown.
                        ImageView img = sparseArray.get(i);
                        if (img !=null){
                            img.setVisibility(((OrderRefundsDetailRequest.OrderBackCommodity)newList.get(i)).isGift()?View.VISIBLE:View.GONE);
                        }
                    }
                    imgs = temp.toArray(new String[temp.size()]);
                }
            }

            // The thumbnail layout depends on the URL count; aspect_more is hidden first, and only
            // the more-than-four case shows it.
            if (imgs.length>1){
                rl_simple.setVisibility(View.GONE);
                rl_multiple.setVisibility(View.VISIBLE);
                aspect_more.setVisibility(View.GONE);
                // More than four: three thumbnails, with the fourth tile swapped for the count
                // tile; e.g. six URLs show "共6件".
                if (imgs.length>4){
                    aspect_more.setVisibility(View.VISIBLE);
                    aspect_1.setVisibility(View.VISIBLE);
                    aspect_2.setVisibility(View.VISIBLE);
                    aspect_3.setVisibility(View.VISIBLE);
                    aspect_4.setVisibility(View.GONE);
                    Decoration.dealPic(mContext,imgs[0], iv_child_1, picW, picW, requestOptions, null);
                    Decoration.dealPic(mContext,imgs[1], iv_child_2, picW, picW, requestOptions, null);
                    Decoration.dealPic(mContext,imgs[2], iv_child_3, picW, picW, requestOptions, null);
                    tv_count.setText("共"+imgs.length+"件");
                }else if (imgs.length==4){
                    aspect_1.setVisibility(View.VISIBLE);
                    aspect_2.setVisibility(View.VISIBLE);
                    aspect_3.setVisibility(View.VISIBLE);
                    aspect_4.setVisibility(View.VISIBLE);
                    Decoration.dealPic(mContext,imgs[0], iv_child_1, picW, picW, requestOptions, null);
                    Decoration.dealPic(mContext,imgs[1], iv_child_2, picW, picW, requestOptions, null);
                    Decoration.dealPic(mContext,imgs[2], iv_child_3, picW, picW, requestOptions, null);
                    Decoration.dealPic(mContext,imgs[3], iv_child_4, picW, picW, requestOptions, null);
                }else if (imgs.length==3){
                    aspect_1.setVisibility(View.VISIBLE);
                    aspect_2.setVisibility(View.VISIBLE);
                    aspect_3.setVisibility(View.VISIBLE);
                    aspect_4.setVisibility(View.INVISIBLE);
                    Decoration.dealPic(mContext,imgs[0], iv_child_1, picW, picW, requestOptions, null);
                    Decoration.dealPic(mContext,imgs[1], iv_child_2, picW, picW, requestOptions, null);
                    Decoration.dealPic(mContext,imgs[2], iv_child_3, picW, picW, requestOptions, null);
                }else if (imgs.length==2){
                    aspect_1.setVisibility(View.VISIBLE);
                    aspect_2.setVisibility(View.VISIBLE);
                    aspect_3.setVisibility(View.INVISIBLE);
                    aspect_4.setVisibility(View.INVISIBLE);
                    Decoration.dealPic(mContext,imgs[0], iv_child_1, picW, picW, requestOptions, null);
                    Decoration.dealPic(mContext,imgs[1], iv_child_2, picW, picW, requestOptions, null);
                }
            }else{
                // Single picture: the grid is hidden and the first URL goes to the single image
                // view.
                rl_simple.setVisibility(View.VISIBLE);
                rl_multiple.setVisibility(View.GONE);
                iv_commodity_pictures.setVisibility(View.VISIBLE);
                Decoration.dealPic(mContext,imgs[0], iv_commodity_pictures, picW, picW, requestOptions, null);
            }

        } else {
            // With no pictures, the single image view and the grid are hidden.
            iv_commodity_pictures.setVisibility(View.GONE);
            rl_multiple.setVisibility(View.GONE);
        }

    }
}
