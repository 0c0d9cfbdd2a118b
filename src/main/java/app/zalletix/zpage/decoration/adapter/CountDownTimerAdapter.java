/*
 * Shows a single countdown banner in a vlayout list, made of an optional title, a background
 * picture and a TimeView counting toward the end of a time window. The window opens at the
 * entity's start time and lasts getTimeliness hours. The constructor either makes the row visible
 * at once or starts a wait timer that reveals the row when the start time arrives. The first bind
 * starts a second timer toward the end time, and its ticks update whichever holder was bound last.
 * The state shared by all this is isShow, which getItemCount reads, and mHolder, which each bind
 * writes and the timer ticks read.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationTimerEntity;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.draleria.bussinessutils.utils.CountDownTimer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class CountDownTimerAdapter extends DelegateAdapter.Adapter<CountDownTimerAdapter.CountDownTimerViewHolder> {

    private DecorationTimerEntity decorationTimerEntity;
    private DecorationExtendEntity mExtendEntity;
    private CountDownTimer countDownTimer;
    private CountDownTimer startWaitTimer;
    /**
     * The end countdown writes into this holder; onBindViewHolder sets it before it starts that
     * timer, so the first tick already has a target.
     */
    private CountDownTimerViewHolder mHolder;
    private RequestOptions requestOptions;
    /**
     * Gates getItemCount. It stays false when the entity has no start time, so such an entity
     * never produces a row.
     */
    private boolean isShow=false;
    /**
     * Compared directly against TimeCenter.getRealCurrentTime, both here and when the end time is
     * computed.
     */
    private long startTime;
    public CountDownTimerAdapter(DecorationTimerEntity decorationTimerEntity,DecorationExtendEntity mExtendEntity){
        this.decorationTimerEntity=decorationTimerEntity;
        this.mExtendEntity=mExtendEntity;
        if(decorationTimerEntity!=null){
            if(!TextUtils.isEmpty(decorationTimerEntity.getStartTime())){
                startTime=TimerHelper.getInstance().formatTime(decorationTimerEntity.getStartTime());
                long currentTime=TimeCenter.getRealCurrentTime();
                // not started yet: show once the countdown to the start time reaches zero
                if(currentTime<startTime){
                    // The observer treats a tick of "0" as the start being reached and ignores
                    // every other tick value.
                    startWaitTimer=TimerHelper.getInstance().startTimer(currentTime,startTime, new BaseObserver<String>(){
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            if(!TextUtils.isEmpty(s)){
                                if(s.equals("0")){
                                    isShow=true;
                                    // notifyDataSetChanged makes getItemCount go from 0 to 1, so
                                    // the row appears.
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }else {
                    // The start has already passed, so the row is visible from construction even
                    // if the window has also ended; binding then shows the ended state.
                    isShow=true;
                }

            }

        }
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper =new SingleLayoutHelper();
        layoutHelper.setPaddingLeft(Decoration.getDp10());
        layoutHelper.setPaddingRight(Decoration.getDp10());
        // The single row gets Decoration.getDp10 of padding on each side and the background colour
        // from the extend settings.
        layoutHelper.setBgColor(mExtendEntity.getBackgroundColorInt());
        return layoutHelper;
    }

    @NonNull
    @Override
    public CountDownTimerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountDownTimerViewHolder(Decoration.createView(parent.getContext(),R.layout.view_decoration_count_down_timer,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountDownTimerViewHolder holder, int position) {
        if(decorationTimerEntity!=null){
            mHolder=holder;

            final Context context=holder.itemView.getContext();
            if(requestOptions==null){
                // Center crop plus rounded corners, built on the first bind and reused after that.
                requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(Decoration.getDistance(R.dimen.dp_6)));
            }
            // Without a title, the timer's start edge is reattached to the parent's start so that
            // the timer moves into the space the hidden title leaves.
            if(TextUtils.isEmpty(decorationTimerEntity.getTitle())){
                holder.title.setVisibility(View.GONE);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(holder.item);
                constraintSet.connect(holder.timer.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.applyTo(holder.item);
            }else{
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(decorationTimerEntity.getTitle());
            }
            if(TextUtils.isEmpty(decorationTimerEntity.getBackgroundUrl())){
                // With no background address, the row falls back to the bundled bg_count_timer
                // drawable.
                holder.bg.setImageResource(R.drawable.bg_count_timer);
            }else{
                Decoration.dealPic(context,decorationTimerEntity.getBackgroundUrl(),holder.bg,0,0,requestOptions,null);
            }
            if(!TextUtils.isEmpty(decorationTimerEntity.getStartTime())){
                holder.timer.setVisibility(View.VISIBLE);
                holder.timer.initHour(R.color.color_fdfdfd,12,R.drawable.bg_timer_black).initMinute(R.color.color_fdfdfd,12,R.drawable.bg_timer_black).initSecond(R.color.color_f23d3d,12,R.drawable.bg_timer_white).initPre(R.color.white,14).setMarkColor(R.color.tv_color_222).timeBold();
                // Example: a timeliness of 2 adds 2*60*60*1000 = 7,200,000 ms, so a window
                // starting at 10:00 ends at 12:00.
                long endTime=startTime+decorationTimerEntity.getTimeliness()*60*60*1000;
                long currentTime=TimeCenter.getRealCurrentTime();
                // Past the end, the fixed zero reading is shown and no timer is started.
                if(currentTime>=endTime ){
                    holder.timer.setContent("已结束:", "00:00:00");
                }else {

                    // Only the first bind starts the end countdown; later binds reuse it. Its
                    // observer writes into the most recently bound holder.
                    if(countDownTimer==null){
                        // A tick of "0" switches to the finished prefix with zeros; any other
                        // non-empty tick is shown as the time left.
                        countDownTimer=TimerHelper.getInstance().startTimer(currentTime,endTime, new BaseObserver<String>(){
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                if(!TextUtils.isEmpty(s)){
                                    if(s.equals("0")){
                                        mHolder.timer.setContent("已结束:", "00:00:00");
                                    }else {
                                        mHolder.timer.setContent("仅剩:", s);
                                    }

                                }
                            }
                        });
                    }
                }
            }else{
                holder.timer.setVisibility(View.GONE);
            }
        }

    }
    /**
     * 页面销毁或重新装修时停掉开始前的等待和结束倒计时
     */
    public void release(){
        // Cancelling the wait timer before the start time keeps the row hidden, because isShow is
        // then never set.
        if(startWaitTimer!=null){
            startWaitTimer.cancel();
            startWaitTimer=null;
        }
        // Nulling the field lets a later bind start a fresh end countdown, since onBindViewHolder
        // starts one only when the field is null.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
    private void show(){
        isShow=true;
        notifyDataSetChanged();
    }
    private void hide(){
        isShow=false;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // The count is one row once the start time has been reached or passed, and zero before
        // that or when there is no entity.
        if(decorationTimerEntity!=null && isShow){
            return 1;
        }
        return 0;
    }

    class CountDownTimerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.timer)
        TimeView timer;
        @BindView(app.eldatix.hongtong.R.id.item)
        ConstraintLayout item;
        @BindView(R.id.bg)
        ImageView bg;
        public CountDownTimerViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this,inflate);
        }
    }
}
