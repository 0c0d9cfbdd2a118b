/*
 * Shows one flash-sale block in a vlayout page: a TimeView header, a "spike now" link and a
 * horizontal commodity list fed through one shared HorizontalScrollCommodityAdapter. The block
 * appears only after both a PromotionEntity and a non-empty data list have been set. Each bind
 * passes the promotion status through dealTimer. Before the start, an Rx wait runs until the start
 * time, then switches to running through a payload rebind. While running, a countdown to the end
 * time updates the header, and at zero it marks the sale ended and asks SpikeHelper to reload.
 * release stops whichever timer is active.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.RecycleCorner;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.help.SpikeHelper;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 秒杀
 */
public class SpikeAdapter extends DelegateAdapter.Adapter<SpikeAdapter.SpikeViewHolder> {

    /**
     * Supplies the start time, the end time and the status that dealTimer switches on;
     * notifyStatus writes into it, so it must be set before that call.
     */
    private PromotionEntity promotionEntity;
    /**
     * While a countdown or start-time wait is running, countDownTimer or disposable is non-null.
     * The null checks below keep rebinds from starting a second timer; release stops both.
     */
    private CountDownTimer countDownTimer;
    private Disposable disposable;
    private List<CategoryCommoditiesResult.ListBean> dataList;
    /**
     * Created lazily on the first bind and reused for every holder, so status changes sent through
     * setPromotionStatus reach whichever list shows it.
     */
    private HorizontalScrollCommodityAdapter commodityAdapter;
    private RequestOptions requestOptions;
    private boolean isShowShoppingCart;
    private String idValue;
    private SingleLayoutHelper mLayoutHelper;
    private int groupType;
    /**
     * Optional; when the countdown reaches zero, reloadData is called on it with idValue and
     * tagId, and without bind no reload happens.
     */
    private SpikeHelper spikeHelper;
    private int tagId;
    private DecorationEntity.DecorationModule decorationModule;

    public SpikeAdapter(boolean isShowShoppingCart, String idValue, SingleLayoutHelper layoutHelper, int groupType) {
        this.isShowShoppingCart = isShowShoppingCart;
        this.idValue = idValue;
        this.mLayoutHelper = layoutHelper;
        this.groupType = groupType;
    }

    public void bind(SpikeHelper spikeHelper, int tagId) {
        this.spikeHelper = spikeHelper;
        this.tagId = tagId;
    }

    /**
     * A null list is ignored, which keeps the previous list and skips the refresh.
     */
    public void setDataList(List<CategoryCommoditiesResult.ListBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    public void setPromotionEntity(PromotionEntity promotionEntity) {
        this.promotionEntity = promotionEntity;
        notifyDataSetChanged();
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    /**
     * Requests a change for item 0 with a non-empty payload, so the payload overload of
     * onBindViewHolder reruns only dealTimer instead of a full bind.
     */
    public void notifyStatus(int status) {
        this.promotionEntity.setStatus(status);
        notifyItemRangeChanged(0, 1, "");
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public SpikeAdapter.SpikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpikeViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_spike));
    }

    @Override
    public void onBindViewHolder(SpikeAdapter.SpikeViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Context context = holder.itemView.getContext();
        holder.spikeTime.getPre().setTextColor(context.getResources().getColor(R.color.white));
        holder.spikeTime.getPre().setTextSize(14);
        holder.spikeTime.getSecond().setBackgroundResource(R.drawable.bg_timer_white);
        holder.spikeTime.getSecond().setTextColor(context.getResources().getColor(R.color.color_f23d3d));
        holder.spikeNow.setOnClickListener(view -> {
            DecorationClickProxy.getInstance().jumpSpike(context, idValue, groupType);
        });

        // One center-crop RequestOptions is built on the first bind and handed to the commodity
        // adapter when that adapter is created.
        if (requestOptions == null) {
            requestOptions = new RequestOptions().transform(new CenterCrop());
        }

        // Each holder gets the layout manager and corner decoration on its first bind; the
        // commodity adapter is made once and attached to every holder.
        if (holder.horizontalRecycle.getLayoutManager() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setInitialPrefetchItemCount(4);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.horizontalRecycle.setLayoutManager(linearLayoutManager);
            holder.horizontalRecycle.addItemDecoration(new RecycleCorner(Decoration.getDistance(R.dimen.dp_6)));
            holder.horizontalRecycle.setHasFixedSize(true);
        }
        if (commodityAdapter == null) {
            // decorationModule is read only here at creation, so setDecorationModule has to come
            // before the first bind to reach the commodity items.
            commodityAdapter = new HorizontalScrollCommodityAdapter(requestOptions, isShowShoppingCart, idValue, 3, groupType);
            commodityAdapter.setDecorationModule(decorationModule);
            commodityAdapter.setSpike(true);
        }
        // Avoids replacing the adapter on every rebind when the holder already has this one.
        if (holder.horizontalRecycle.getAdapter() != commodityAdapter) {
            holder.horizontalRecycle.setAdapter(commodityAdapter);
        }
        commodityAdapter.setDataList(dataList);
        dealTimer(holder);
    }

    /**
     * Makes the header visible and fills it by status. Status 1 shows the start hour and starts
     * the wait for the start. Status 2 starts the end countdown, and 3 and 4 show the ended text.
     * Statuses 2 to 4 are also copied to the commodity adapter. Any other value leaves the header
     * text as it was.
     */
    private void dealTimer(SpikeViewHolder holder) {
        if (promotionEntity != null) {
            holder.spikeTime.setVisibility(View.VISIBLE);
            String hour = TimerHelper.getInstance().getHour(promotionEntity.getStartTime());
            switch (promotionEntity.getStatus()) {
                case 1:
                    holder.spikeTime.setContent(hour + "点开抢");
                    dealSpikePre();
                    break;
                case 2:
                    setPromotionStatus(promotionEntity.getStatus());
                    dealSpikeIng(holder, hour);
                    break;
                case 3:
                case 4:
                    setPromotionStatus(promotionEntity.getStatus());
                    holder.spikeTime.setContent("已结束");
                    break;
            }
        }
    }


    /**
     * Payload rebinds, such as the one from notifyStatus, refresh only the timer header; an empty
     * payload list falls back to the full bind.
     */
    @Override
    public void onBindViewHolder(SpikeViewHolder holder, int i, List<Object> payloads) {
        super.onBindViewHolder(holder, i, payloads);
        if (ListUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, i);
        } else {
            dealTimer(holder);
        }
    }

    /**
     * 处理即将开始
     */
    private void dealSpikePre() {
        if (disposable == null) {
            disposable = TimerHelper.getInstance().startRxTimer(TimeCenter.getRealCurrentTime(), promotionEntity.getStartTime(), new BaseObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // On true the status becomes 2 for the commodity adapter. notifyStatus then
                    // queues a payload rebind, and that rebind's dealTimer call starts the end
                    // countdown. Finally the wait is disposed and cleared.
                    if (aBoolean) {
                        setPromotionStatus(2);
                        notifyStatus(2);
                        disposable.dispose();
                        disposable = null;
                    }
                }
            });
        }
    }

    /**
     * 处理正在进行中
     */
    private void dealSpikeIng(SpikeAdapter.SpikeViewHolder holder, String hour) {
        // The callback captures this holder and hour, so every tick updates the header of the
        // holder that started the countdown.
        if (countDownTimer == null) {
            countDownTimer = TimerHelper.getInstance().startTimer(TimeCenter.getRealCurrentTime(), promotionEntity.getEndTime(), new BaseObserver<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    if (s != null) {
                        // The string "0" marks the end. The timer field is cleared, so a later
                        // bind in status 2 can start a new countdown. The header shows the ended
                        // text, status 4 goes to the commodity adapter and the data is reloaded.
                        if (s.equals("0")) {
                            countDownTimer = null;
                            holder.spikeTime.setContent("已结束");
                            setPromotionStatus(4);
                            if (spikeHelper != null) {
                                spikeHelper.reloadData(idValue, tagId);
                            }
                        } else {
                            // Any other value is shown as the remaining time after the hour label.
                            holder.spikeTime.setContent(hour + "点场 ", s);
                        }
                    }
                }
            });
        }
    }

    /**
     * 页面销毁或重新装修时停掉倒计时和开抢等待
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Does nothing until the first bind has created commodityAdapter.
     */
    private void setPromotionStatus(int status) {
        if (commodityAdapter != null) {
            commodityAdapter.setStatus(status);
        }
    }


    @Override
    public int getItemCount() {
        // Example: with a promotion set but a null or empty list the count is 0, so no holder is
        // bound and no timer starts.
        return promotionEntity != null && !ListUtils.isEmpty(dataList) ? 1 : 0;
    }


    class SpikeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spikeTime)
        TimeView spikeTime;
        @BindView(R.id.spikeNow)
        LinearLayout spikeNow;
        @BindView(R.id.horizontalRecycle)
        RecyclerView horizontalRecycle;

        public SpikeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
