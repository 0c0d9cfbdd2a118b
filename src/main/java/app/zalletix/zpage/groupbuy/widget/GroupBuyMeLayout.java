/*
 * Shows the user's own group-buy or final-payment orders in a list that rolls automatically
 * through AutoRollMeRecyclerView when it holds more than one entry. setData takes GroupBuyMeBean
 * items directly, while setFinalPayData first converts FinalPayVo orders into that bean type. Both
 * replace mList, which item clicks read. Tapping an item opens the order-details screen that
 * matches its delivery type and passes the order number as "orderNo".
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.entity.resulte.FinalPayVo;
import app.zalletix.entity.resulte.GroupBuyMeBean;
import app.zalletix.zpage.groupbuy.adapter.AutoRollMeAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团自动轮播View
 */
public class GroupBuyMeLayout extends FrameLayout {

    private AutoRollMeRecyclerView mRecyclerView;
    private AutoRollMeAdapter mAdapter;
    private OnGroupBuyListener mlistener;
    /**
     * Stays null until setData or setFinalPayData runs; item clicks index into it.
     */
    private List<GroupBuyMeBean> mList;


    public GroupBuyMeLayout(Context context) {
        super(context);
        init();
    }

    public GroupBuyMeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupBuyMeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_groupbuy_me, this, true);
        initView();
        mAdapter.setOnItemClickListener(position -> {
            // The modulo maps any adapter position onto the list. For example, with 2 entries,
            // position 5 resolves to index 1.
            GroupBuyMeBean bean = mList.get(position % mList.size());
            if(bean== null || bean.getGroupOrderNo()==null){
                ToastCenter.init().showCenter("网络开小差啦，稍后再试吧~");
                return;
            }

            Intent intent = null;
            // Delivery type 1 opens the express screen, 2 the store-delivery screen and 3 the
            // reach screen. Any other value leaves intent null, so the tap does nothing.
            switch (bean.getDeliveryType()) {
                case 1: {
                    //快递
                    intent = new Intent(getContext(), OrderDetailsExpressActivity.class);
                    break;
                }
                case 2: {
                    intent = new Intent(getContext(), OrderDetailsStoreDeliveryActivity.class);
                    break;
                }
                case 3: {
                    intent = new Intent(getContext(), OrderDetailsReachActivity.class);
                    break;
                }
            }

            if (intent != null) {
                intent.putExtra("orderNo", bean.getGroupOrderNo());
                getContext().startActivity(intent);
            }
        });
    }


    public void setData(List<GroupBuyMeBean> list) {
        mAdapter.setNewData(list);
        mList = list;
        if(mRecyclerView!=null){
            // Rolling stops before the size check, so a list of zero or one entries stays still. A
            // longer list restarts rolling from the task's current index.
            mRecyclerView.stop();
        }
        if(list!= null && list.size()>1 && mRecyclerView!=null){
            mRecyclerView.start();
        }
    }

    public void setFinalPayData(List<FinalPayVo> list) {
        List<GroupBuyMeBean> meBeans = new ArrayList<>();
        //将数据转成拼团数据
        for (FinalPayVo finalPayVo : list) {
            GroupBuyMeBean bean = new GroupBuyMeBean();
            // Only the first detail line supplies the picture and title, so each FinalPayVo needs
            // at least one detail. The order number goes into the group-order slot, so a click
            // opens that order.
            bean.setCommodityUrl(finalPayVo.getDetails().get(0).getCommodityPic());
            bean.setEndTime(finalPayVo.getFinalPayEndTime());
            bean.setGroupOrderNo(finalPayVo.getOrderNo());
            bean.setTitle(finalPayVo.getDetails().get(0).getCommodityName());
            bean.setDeliveryType(finalPayVo.getDeliveryType());
            meBeans.add(bean);
        }
        mAdapter.setNewData(meBeans);
        mList = meBeans;
        if(mRecyclerView!=null){
            mRecyclerView.stop();
        }
        // The roll decision uses the input list's size, which equals the size of the converted
        // list.
        if(list!= null && list.size()>1 && mRecyclerView!=null){
            mRecyclerView.start();
        }
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.rv_recycleView);
        mAdapter = new AutoRollMeAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new SmoothScrollLayoutManager(getContext()));
    }

    /**
     * Restarts rolling whatever the list size. AutoRollMeRecyclerView.start() stops any pending
     * run first, so repeated calls do not stack.
     */
    public void start(){
        if(mRecyclerView!=null){
            mRecyclerView.start();
        }
    }

    /**
     * Stops the roll and calls the adapter's onDestroy.
     */
    public void release() {
        if (mRecyclerView != null) {
            mRecyclerView.stop();
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    public void setOnGroupBuyListener(OnGroupBuyListener listener) {
        mlistener = listener;
    }

    public interface OnGroupBuyListener {
        void onGoGroupClick();
    }
}
