/*
 * Lists the commodities of one spike session and raises one signal when the session's state should
 * change. setEntity stores the session, cancels any pending timer and, for status up to 2,
 * schedules statusChanged at the start time (before 2) or the end time (at 2). When the timer
 * fires, finishObserver gets true. Binding passes the current status to
 * HorizontalScrollCommodityAdapter.dealData, so rows bound after setEntity use the new status.
 * Detaching from the RecyclerView cancels the timer.
 */
package app.zalletix.zpage.spike;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.HorizontalScrollCommodityAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 秒杀场次的商品列表：只有抢购中(status 2)的场次可加购；场次开始或结束的时刻到了，
 * 通过 finishObserver 回调 true，由页面重新加载
 */
public class SpikeCommodityAdapter extends RecyclerView.Adapter<HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder> {

    private static final int STATUS_SPIKING = 2;

    /**
     * Only handed back through getIndex; nothing in this class uses it.
     */
    private final int index;
    private final List<CategoryCommoditiesResult.ListBean> list = new ArrayList<>();
    /**
     * Built on the main looper, so statusChanged, and with it finishObserver, runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PromotionEntity entity;
    private BaseObserver<Boolean> finishObserver;
    /**
     * Reads finishObserver when it fires, so an observer set after scheduling still gets the
     * signal. With no observer, nothing happens.
     */
    private final Runnable statusChanged = new Runnable() {
        @Override
        public void run() {
            if (finishObserver != null) {
                finishObserver.onNext(true);
            }
        }
    };

    /**
     * @param index 场次在秒杀页中的位置
     */
    public SpikeCommodityAdapter(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setFinishObserver(BaseObserver<Boolean> finishObserver) {
        this.finishObserver = finishObserver;
    }

    public void setEntity(PromotionEntity entity) {
        this.entity = entity;
        // Cancelling before any new schedule leaves at most one pending callback per adapter, even
        // when setEntity is called repeatedly.
        handler.removeCallbacks(statusChanged);
        if (entity == null) {
            return;
        }
        // 未开始的等开始，抢购中的等结束
        long at = parseTime(entity.getStatus() < STATUS_SPIKING ? entity.getStartTime() : entity.getEndTime());
        long delay = at - System.currentTimeMillis();
        // Status above 2 never schedules. A missing or unparseable time gives at = 0 and no timer.
        // A time already past gives delay ≤ 0, also with no timer.
        if (entity.getStatus() <= STATUS_SPIKING && at > 0 && delay > 0) {
            handler.postDelayed(statusChanged, delay);
        }
    }

    public void setList(List<CategoryCommoditiesResult.ListBean> data) {
        // The data is copied into the adapter's own list, so the caller's list is not held.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addList(List<CategoryCommoditiesResult.ListBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Only the appended range is announced, so existing rows are not rebound.
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder(
                Decoration.createView(parent.getContext(), R.layout.view_commodity_normal_3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder holder, int position) {
        // With no session set, rows are bound with status 0.
        int status = entity == null ? 0 : entity.getStatus();
        HorizontalScrollCommodityAdapter.dealData(holder, list, position, true, Decoration.createRequestOptions(), null,
                244, 244, R.drawable.item_corners, true, status, null, null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Without this, a pending callback could still fire after the list is gone.
        handler.removeCallbacks(statusChanged);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone into epoch milliseconds. It
     * returns 0 for null, empty or unparseable input, which setEntity reads as "no time".
     */
    private static long parseTime(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
