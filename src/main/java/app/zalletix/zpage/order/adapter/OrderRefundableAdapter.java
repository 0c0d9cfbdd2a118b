/*
 * Lists an order's refundable items, each with a checkbox and a quantity editor, and reports every
 * change of selection or quantity to one listener. The constructor fills two maps: one holds the
 * selection for each order item id, the other holds the refund count for each item or gift id.
 * convert binds each row from its item and the count map, and attaches handlers that write back
 * into those maps. When an item has a refundable gift, changing the item's quantity also sets the
 * gift's count, clamped to a limit. setAllSelect overwrites the selection for every item, rebinds
 * all rows and reports the result with no quantity text.
 */
package app.zalletix.zpage.order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.order.widget.ChangeNumEditViewRefund;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps refund selection and quantities in maps keyed by the order item's id (orderDetailId: an
 * order can hold a commodity as two items, a boost's piece and the others). Gift rows use
 * their order gift id as the key in the same count map.
 */
public class OrderRefundableAdapter extends BaseQuickAdapter<OrderRefundableBeanRequest.RefundOrderItem, BaseViewHolder> {

    //是否全选
    private boolean isAll;
    //标记选择的数据
    private Map<String, Boolean> mapSelect = new HashMap<String, Boolean>();
    //标记数量
    private Map<String, Integer> mapCount = new HashMap<String, Integer>();

    /**
     * Holds the list passed to the base adapter, not a copy. setAllSelect walks it to flag every
     * item.
     */
    private List<OrderRefundableBeanRequest.RefundOrderItem> data;

    public OrderRefundableAdapter(int layoutResId, List<OrderRefundableBeanRequest.RefundOrderItem> data) {
        // A null list throws NullPointerException at data.size() in the loop below, because
        // nothing checks for null before the loop runs.
        super(layoutResId, data);
        this.data = data;
        // Every order item starts unselected, with its count set to the full refundable count. A
        // gift entry is added only when the item has a refundable gift, and only that entry lets
        // the quantity handlers below update a gift count.
        for (int i = 0;i< data.size();i++){
            mapSelect.put(data.get(i).getOrderDetailId(),false);
            mapCount.put(data.get(i).getOrderDetailId(),data.get(i).getRefundableCount());
            OrderRefundableBeanRequest.RefundOrderItem refundableGift = data.get(i).getRefundableGift();
            if(refundableGift != null){
                mapCount.put(refundableGift.getOrderGiftId(), refundableGift.getRefundableCount());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderRefundableBeanRequest.RefundOrderItem item) {
          // Keeps this holder out of RecyclerView's recycle pool, so these views and the listeners
          // set below stay tied to this row's item and are not rebound to another position.
          helper.setIsRecyclable(false);
        final String detailId = item.getOrderDetailId();
        CheckBox checkBox = helper.getView(R.id.ck_after_sale);
        ImageView imageView = helper.getView(app.eldatix.hongtong.R.id.iv_picUrl);
        TextView name = helper.getView(app.eldatix.hongtong.R.id.tv_name);
        TextView commodityDescription = helper.getView(app.eldatix.hongtong.R.id.commodityDescription);
        TextView refunCount = helper.getView(R.id.tv_refundableCount);
        TextView refunedCount = helper.getView(R.id.tv_refundedCount);
        ChangeNumEditViewRefund changeNumEditViewRefund = helper.getView(R.id.et_change_num);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        DecorationTextView giftName = helper.getView(R.id.giftName);
        ImageView giftImage = helper.getView(R.id.giftImage);
        TextView giftCount = helper.getView(R.id.gift_refundedCount);
        ConstraintLayout giftLayout = helper.getView(R.id.giftLayout);
        PicassoUtils.loadImage(mContext, item.getPicUrl(), imageView);
        name.setText(item.getName());
        tvPrice.setText(item.getVipPrice());

        if(StringUtils.isEmpty(item.getSpecDesc())){
            commodityDescription.setVisibility(View.GONE);
        }else{
            commodityDescription.setVisibility(View.VISIBLE);
            commodityDescription.setText(item.getSpecDesc());
        }

        if(item.getRefundedCount() > 0){
            refunedCount.setVisibility(View.VISIBLE);
            refunedCount.setText("已退"+ item.getRefundedCount() +"件");
        }else {
            refunedCount.setVisibility(View.GONE);
        }
        // The quantity is bounded to 0 through the refundable count and shows the count stored
        // for this item, which the constructor sets to that maximum.
        changeNumEditViewRefund.setNumConstraint(0,item.getRefundableCount());
        Integer storedCount = mapCount.get(detailId);
        changeNumEditViewRefund.setText((storedCount != null ? storedCount : item.getRefundableCount())+"");
        // The check state comes from the item's own flag, not from mapSelect. The checkbox
        // listener and setAllSelect write both together. setChecked runs before this bind attaches
        // its listener.
        checkBox.setChecked(item.isSelect());
        OrderRefundableBeanRequest.RefundOrderItem giftOrderItem = item.getRefundableGift();
        changeNumEditViewRefund.setOnEditNumChangeListener(new ChangeNumEditViewRefund.OnEditNumChangeListener() {
                    // A reduce stores the new item count, then sets the gift to the smaller of
                    // that count and the gift's current stored count, so a reduce can only lower
                    // the gift. Example: with the gift stored at 2, reducing the item from 3 to 1
                    // gives gift 1, and reducing it from 3 to 2 keeps gift 2.
                    @Override
                    public void onReduceNumClick(EditText editNum, int num) {
                        mapCount.put(detailId, num);
                        if(giftOrderItem != null){
                            String giftKey = giftOrderItem.getOrderGiftId();
                            // The key exists only when the constructor found a refundable gift for
                            // the item, so no other id gets a gift entry here.
                            if(mapCount.containsKey(giftKey)){
                                int refundCount = mapCount.get(giftKey);
                                if(num > refundCount){
                                    num = refundCount;
                                }
                                mapCount.put(giftKey, num);
                                if(giftCount != null){
                                    giftCount.setText("x" + num);
                                }
                            }
                        }
                        if(onSelectOrderListener != null){
                            // Passes the live maps, not copies, plus the editor's current text as
                            // the edited quantity.
                            onSelectOrderListener.onSelectOrder(mapSelect,mapCount,changeNumEditViewRefund.getEditNumEt().getText().toString());
                        }
                    }

                    // An increase clamps the gift to its full refundable count, not its stored
                    // count, so the gift can rise again with the item. Example: gift refundable 2
                    // and stored 1; raising the item to 3 or to 2 both give gift 2.
                    @Override
                    public void onIncreaseNumClick(EditText editNum, int num) {
                        mapCount.put(detailId, num);
                        if(giftOrderItem != null){
                            String giftKey = giftOrderItem.getOrderGiftId();
                            if(mapCount.containsKey(giftKey)){
                                int refundCount = giftOrderItem.getRefundableCount();
                                if(num > refundCount){
                                    num = refundCount;
                                }
                                mapCount.put(giftKey, num);
                                if(giftCount != null){
                                    giftCount.setText("x" + num);
                                }
                            }
                        }
                        if(onSelectOrderListener != null){
                            onSelectOrderListener.onSelectOrder(mapSelect,mapCount,changeNumEditViewRefund.getEditNumEt().getText().toString());
                        }
                    }
                });



        //选中改变
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Updates the item's flag and this row's mapSelect entry together, then reports both
            // full maps with this row's editor text as the quantity.
            item.setSelect(isChecked);
            mapSelect.put(detailId,isChecked);
            if(onSelectOrderListener != null){
                onSelectOrderListener.onSelectOrder(mapSelect,mapCount,changeNumEditViewRefund.getEditNumEt().getText().toString());
            }
        });
        // The gift block is shown only for items with a refundable gift. Its count is the stored
        // gift count, falling back to the gift's refundable count.
        if(giftOrderItem != null){
            giftLayout.setVisibility(View.VISIBLE);
            CommodityDealProxy.getDefault().with(mContext)
                    .dealCommodityPic(giftImage, giftOrderItem.getPicUrl(), null, null, 0, 0)
                    .hookDealDecorationText(giftName, "赠品");
            giftName.setTextColor(R.color.dk_color_333333, R.color.white)
                    .setTextSize(14, 10)
                    .setMaxLines(2)
                    .create()
                    .setContent("赠品", giftOrderItem.getName());
            Integer storedGiftCount = mapCount.get(giftOrderItem.getOrderGiftId());
            giftCount.setText("x" + (storedGiftCount != null ? storedGiftCount : giftOrderItem.getRefundableCount()));
        }else {
            giftLayout.setVisibility(View.GONE);
        }
    }



    /**
     * 全选
     */
    public void setAllSelect(Map<String, Boolean> selectMap,boolean isAll){
        // isAll is only stored here. The caller's map becomes mapSelect, so later checkbox changes
        // write into that same map. The loop sets every item id to isAll, and any other keys
        // already in the map stay.
        this.isAll = isAll;
        this.mapSelect = selectMap;
        for (int i = 0;i< data.size();i++){
            selectMap.put(data.get(i).getOrderDetailId(),isAll);
            data.get(i).setSelect(isAll);
        }
        // Rebinds every row so each checkbox takes the new flag from its item.
        notifyDataSetChanged();
        // setOnSelectOrderListener must be called before this method, because the listener is
        // called here without a null check.
        onSelectOrderListener.onSelectOrder(selectMap,mapCount,null);
    }

    /**
     * One listener shared by all rows. The row handlers skip the callback while it is null.
     */
    private OnSelectOrderListener onSelectOrderListener;

    public void setOnSelectOrderListener(OnSelectOrderListener onSelectOrderListener) {
        this.onSelectOrderListener = onSelectOrderListener;
    }

    public interface OnSelectOrderListener{
        /**
         * selectMap holds the selected state per order item id. countMap holds counts for
         * order items and gifts. number is the edited row's quantity text, or null after
         * select-all.
         */
        void onSelectOrder(Map<String, Boolean> selectMap, Map<String, Integer> countMap,String number);
    }
}
