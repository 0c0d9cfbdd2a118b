/*
 * Advances a RecyclerView one position every 4000 ms and ignores touch input. start() posts one
 * shared AutoPollTask with a delay. Each run scrolls smoothly to the task's index, adds one and
 * posts itself again. stop() clears the running flag and removes the pending post. The task holds
 * the view weakly and checks running and canRun before each step, so the chain ends once stop()
 * runs or the view is collected.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoRollMeRecyclerView extends RecyclerView {

    /**
     * 轮播间隔时间
     */
    private static final long TIME_AUTO_POLL = 4000;

    /**
     * There is one task per view, and its startIndex survives stop() and start(), so a restart
     * continues from the index where rolling stopped.
     */
    AutoPollTask autoPollTask = new AutoPollTask(this);
    private boolean running; //标示是否正在自动轮播
    private boolean canRun; //标示是否可以自动轮播

    public AutoRollMeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first removes any pending post, so calling start() twice never queues the task
        // twice and doubles the roll speed.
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
        // Returning false skips RecyclerView's own touch handling, so the user cannot drag the
        // list out of step with the task's index.
        return false;
    }

    public static class AutoPollTask implements Runnable {

        private final WeakReference<AutoRollMeRecyclerView> mReference;
        private int startIndex = 1;//当前的索引位置

        //使用弱引用WeakReference避免内存泄露
        public AutoPollTask(AutoRollMeRecyclerView reference) {
            this.mReference = new WeakReference<AutoRollMeRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoRollMeRecyclerView mAutoPollRecyclerView = mReference.get();
            if (mAutoPollRecyclerView != null && mAutoPollRecyclerView.running && mAutoPollRecyclerView.canRun) {
                //实现自动轮播的关键代码
                mAutoPollRecyclerView.smoothScrollToPosition(startIndex);
                // The scroll targets go 1, 2, 3 … at 4 s, 8 s and 12 s after start().
                startIndex++;
                mAutoPollRecyclerView.postDelayed(mAutoPollRecyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }
}
