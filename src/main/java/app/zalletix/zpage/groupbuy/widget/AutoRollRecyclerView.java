/*
 * Rolls a RecyclerView forward two positions every 4000 ms and ignores touch input. start() posts
 * one shared AutoPollTask with a delay. Each run scrolls smoothly to the task's index, adds two
 * and posts itself again. stop() clears the running flag and removes the pending post. The task
 * holds the view weakly and checks running and canRun first, so the chain ends after stop() or
 * once the view is collected.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoRollRecyclerView extends RecyclerView {

    /**
     * 轮播间隔时间
     */
    private static final long TIME_AUTO_POLL = 4000;

    /**
     * There is one task per view, and its startIndex survives stop() and start(), so rolling
     * resumes from the last index reached.
     */
    AutoPollTask autoPollTask = new AutoPollTask(this);
    private boolean running; //标示是否正在自动轮播
    private boolean canRun; //标示是否可以自动轮播

    public AutoRollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first removes any pending post, so repeated start() calls never leave two
        // copies of the task queued.
        if (running)
            stop();
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    //防止手动滑动后乱序
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        e.getAction();
        // Returning false skips RecyclerView's own touch handling, so drag-scrolling never moves
        // the list away from the task's index.
        return false;
    }

    public static class AutoPollTask implements Runnable {

        private final WeakReference<AutoRollRecyclerView> mReference;
        private int startIndex = 2;//当前的索引位置

        //使用弱引用WeakReference避免内存泄露
        public AutoPollTask(AutoRollRecyclerView reference) {
            this.mReference = new WeakReference<AutoRollRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoRollRecyclerView mAutoPollRecyclerView = mReference.get();
            if (mAutoPollRecyclerView != null && mAutoPollRecyclerView.running && mAutoPollRecyclerView.canRun) {
                //实现自动轮播的关键代码
                mAutoPollRecyclerView.smoothScrollToPosition(startIndex);
                // The first run scrolls to position 2, then the index grows by two, giving 2, 4, 6
                // … at 4 s, 8 s and 12 s.
                startIndex += 2;
                mAutoPollRecyclerView.postDelayed(mAutoPollRecyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }
}
