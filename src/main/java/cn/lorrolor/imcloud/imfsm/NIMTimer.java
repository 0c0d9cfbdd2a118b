/*
 * Runs registered Runnables repeatedly, each at its own interval, driven by one shared one-second
 * tick. A single-thread scheduler fires TASK_BUS every second; it compares each task's last run
 * time with the current time and hands due tasks to a cached thread pool, so tasks never run on
 * the scheduler thread. In practice a task fires on the first tick at or after its interval.
 * addRunable starts the tick lazily, and removing the last task cancels it and clears all state,
 * which is static and shared process-wide.
 */
package cn.lorrolor.imcloud.imfsm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NIMTimer {
    private NIMTimer() {
    }

    /**
     * Guards init so that only one fixed-rate schedule exists; destroy resets it so that a later
     * add restarts the tick.
     */
    private static boolean sHasInit;

    private static ScheduledFuture sSchedule;

    private static final long INTERVAL = 1000L;

    /** 定时器 */
    private static  final ScheduledExecutorService SCHEDULER =
            Executors.newSingleThreadScheduledExecutor();
    /** 线程池 */
    private static  final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static  final Map<Runnable,Long> TASK_INTERVAL = new ConcurrentHashMap<>();

    private static  final Map<Runnable,Long> TASK_LAST_RUN_TIME =
            new ConcurrentHashMap<>();

    //每秒通知一次
    private static final Runnable TASK_BUS = new Runnable() {
        @Override
        public void run() {
            // The catch matters because scheduleAtFixedRate suppresses all later runs once the
            // task throws.
            try {
                long curTime = System.currentTimeMillis();
                oneTimerRun(curTime);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    private static synchronized void init(){
        if (!sHasInit) {
            // The first tick comes one interval after start, not immediately.
            sSchedule = SCHEDULER.scheduleAtFixedRate(TASK_BUS, INTERVAL,
                    INTERVAL,
                    TimeUnit.MILLISECONDS);
            sHasInit = true;
        }
    }

    private static synchronized void destroy(){
        if (sSchedule != null) {
                sSchedule.cancel(false);
            sSchedule = null;
        }
        sHasInit = false;
        TASK_INTERVAL.clear();
        TASK_LAST_RUN_TIME.clear();
    }

    /**
     * 提交一个任务
     * @param runnable
     *         runnable
     * @param interval
     *         间隔时间
     *      */
    public static synchronized void addRunable(final Runnable runnable,final long interval) {
        try {

            init();
            // Null runnables and non-positive intervals are ignored, yet init has already run.
            // Adding the same runnable again replaces its interval.
            if (runnable != null && interval > 0L){
                TASK_INTERVAL.put(runnable,interval);
                // A last run time of 0 makes the task due on the next tick, since the current time
                // minus 0 exceeds any realistic interval.
                TASK_LAST_RUN_TIME.put(runnable,0L);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 移除定时任务
     * @param runnable
     *          runnable
     */
     public static synchronized void removeRunable(final Runnable runnable) {
         try {
             if (runnable != null) {
                 TASK_INTERVAL.remove(runnable);
                 TASK_LAST_RUN_TIME.remove(runnable);
                 // The tick is cancelled only once no task is left.
                 if (TASK_INTERVAL.size() == 0) {
                     destroy();
                 }
             }
         } catch (Exception e) {
             e.printStackTrace();
         }

    }

    /**
     * 每个任务执行一次
     */
     private static void oneTimerRun(final long nowtime){
         if(TASK_INTERVAL.size() > 0){
             // This runs outside the class lock; ConcurrentHashMap iteration tolerates adds and
             // removes made during a tick.
             for (Runnable runnable: TASK_INTERVAL.keySet()){
                 if (runnable != null){
                     Long interval = TASK_INTERVAL.get(runnable);
                     Long lastRunTime = TASK_LAST_RUN_TIME.get(runnable);
                     if(interval != null && (lastRunTime == null
                                              || nowtime - lastRunTime >= interval)){
                         // The time is recorded before the task is queued, so a task running
                         // longer than its interval can overlap its next run on another pool
                         // thread.
                         TASK_LAST_RUN_TIME.put(runnable,nowtime);
                         EXECUTOR.execute(runnable);
                     }
                 }
             }
         }
     }

}
