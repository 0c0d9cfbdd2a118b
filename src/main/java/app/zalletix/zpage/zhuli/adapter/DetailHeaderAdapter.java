/*
 * Shows the single header row of a boost detail page, bound from one ListBean. setData replaces
 * the bean and triggers a rebind. The rebind reads the status from the nested promotion boost and
 * from it sets the state text, the helper list, an optional countdown and the action buttons. Each
 * bind cancels the earlier countdown through release before it may start a new one. Button taps
 * and the end of the countdown are passed to the optional OnBtnClickListener.
 */
package app.zalletix.zpage.zhuli.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.zhuli.SupportActiveState;
import app.draleria.bussinessutils.utils.DateUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * 助力详情头部：助力说明、状态、剩余时间、助力好友列表，以及按状态显示的操作按钮
 * （进行中：邀请好友；成功：立即购买/加入购物车；已下单、已过期或未发起：发起助力）
 */
public class DetailHeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every callback runs only when a listener has been set; a null listener makes taps and the
     * countdown's end do nothing beyond updating the text.
     */
    public interface OnBtnClickListener {
        void onBuyNowClick();

        void onAddCartClick();

        void onInviteClick();

        void onLaunchBoostClick();

        void onTimeFinished();
    }

    private Context context;
    private CategoryCommoditiesResult.ListBean data;
    private OnBtnClickListener onBtnClickListener;
    /**
     * Holds at most one running timer, because each bind calls release before it creates a new
     * one.
     */
    private CountDownTimer countDownTimer;

    public DetailHeaderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null makes getItemCount return 0, which removes the header row, so onBindViewHolder
     * never reads a null bean.
     */
    public void setData(CategoryCommoditiesResult.ListBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single full-width cell, matching the count of one from getItemCount.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailHeaderHolder(LayoutInflater.from(context).inflate(R.layout.view_support_detail_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DetailHeaderHolder holder = (DetailHeaderHolder) viewHolder;
        CategoryCommoditiesResult.ListBean.PromotionBoostInfo boostInfo = data.getPromotionBoostInfo();
        CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boost = boostInfo == null ? null : boostInfo.getPromotionBoost();
        // Status falls back to 0 when either the boost info or the inner boost is missing. A 0
        // then takes the default branch of both switches, unless a SupportActiveState constant is
        // itself 0.
        int status = boost == null ? 0 : boost.getStatus();

        holder.tvDesc.setText(boost == null || TextUtils.isEmpty(boost.getBoostDescription()) ? "" : boost.getBoostDescription());
        holder.tvState.setText(stateText(status));

        // 助力好友
        SupportInfoAdapter infoAdapter = new SupportInfoAdapter();
        // A new SupportInfoAdapter and layout manager are made on every bind, so helpers left over
        // from an earlier bean never stay on screen; a null list goes straight to setNewData.
        holder.rvHelpers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.rvHelpers.setAdapter(infoAdapter);
        infoAdapter.setNewData(boostInfo == null ? null : boostInfo.getPromotionBoostDetailDtos());

        // 进行中才倒计时，结束时通知页面刷新
        release();
        // The countdown starts hidden and the old timer is already cancelled, so a rebind in any
        // other status leaves no timer writing to this view.
        holder.tvCountDown.setVisibility(View.GONE);
        if (status == SupportActiveState.ACTIVE_STARTED && boost != null && !TextUtils.isEmpty(boost.getLimitTime())) {
            // Seconds left between TimeCenter's current time and limitTime. If the value is 0 or
            // less, the deadline has passed and the countdown stays hidden. For example, 90
            // seconds gives a 90000 ms timer that ticks every 1000 ms.
            long seconds = DateUtils.calSeconds(String.valueOf(TimeCenter.getRealCurrentTime()), boost.getLimitTime());
            if (seconds > 0) {
                holder.tvCountDown.setVisibility(View.VISIBLE);
                countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        holder.tvCountDown.setText("剩余 " + DateUtils.getTimeStr(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // When the timer runs out, the row shows the ended text and the page is
                        // told through onTimeFinished, so it can reload and rebind.
                        holder.tvCountDown.setText("已结束");
                        if (onBtnClickListener != null) {
                            onBtnClickListener.onTimeFinished();
                        }
                    }
                }.start();
            }
        }

        // The left button is hidden unless the status is success. The right button gets new text
        // and a new listener on every bind, which replaces the ones set for an earlier status.
        holder.btnLeft.setVisibility(View.GONE);
        switch (status) {
            case SupportActiveState.ACTIVE_STARTED:
                holder.btnRight.setText("邀请好友助力");
                holder.btnRight.setOnClickListener(v -> {
                    if (onBtnClickListener != null) onBtnClickListener.onInviteClick();
                });
                break;
            case SupportActiveState.ACTIVE_SUCCESS:
                holder.btnLeft.setVisibility(View.VISIBLE);
                holder.btnLeft.setText("加入购物车");
                holder.btnLeft.setOnClickListener(v -> {
                    if (onBtnClickListener != null) onBtnClickListener.onAddCartClick();
                });
                holder.btnRight.setText("立即购买");
                holder.btnRight.setOnClickListener(v -> {
                    if (onBtnClickListener != null) onBtnClickListener.onBuyNowClick();
                });
                break;
            default:
                // The ordered status shows the relaunch text. Expired, 0 and any unknown code show
                // the launch text, and all of them call onLaunchBoostClick.
                holder.btnRight.setText(status == SupportActiveState.ACTIVE_ORDERED ? "再次发起助力" : "发起助力");
                holder.btnRight.setOnClickListener(v -> {
                    if (onBtnClickListener != null) onBtnClickListener.onLaunchBoostClick();
                });
                break;
        }
    }

    /**
     * 重新绑定或页面销毁时停掉倒计时
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Maps each known status code to its label; any other code, including the fallback 0 unless a
     * constant equals it, gets the not-launched label.
     */
    private static String stateText(int status) {
        switch (status) {
            case SupportActiveState.ACTIVE_STARTED:
                return "助力进行中";
            case SupportActiveState.ACTIVE_SUCCESS:
                return "助力成功";
            case SupportActiveState.ACTIVE_ORDERED:
                return "已下单";
            case SupportActiveState.ACTIVE_EXPIRED:
                return "助力已过期";
            default:
                return "未发起助力";
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : 1;
    }

    /**
     * Looks up the header's views once, when the holder is created, so binds reuse them.
     */
    static class DetailHeaderHolder extends RecyclerView.ViewHolder {
        TextView tvDesc;
        TextView tvState;
        TextView tvCountDown;
        RecyclerView rvHelpers;
        TextView btnLeft;
        TextView btnRight;

        DetailHeaderHolder(View itemView) {
            super(itemView);
            tvDesc = itemView.findViewById(R.id.tv_boost_desc);
            tvState = itemView.findViewById(R.id.tv_boost_state);
            tvCountDown = itemView.findViewById(R.id.tv_boost_count_down);
            rvHelpers = itemView.findViewById(R.id.rv_boost_helpers);
            btnLeft = itemView.findViewById(R.id.btn_boost_left);
            btnRight = itemView.findViewById(R.id.btn_boost_right);
        }
    }
}
