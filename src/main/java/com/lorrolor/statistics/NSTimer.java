/*
 * Runs registered Runnables repeatedly, each on its own interval in milliseconds. A single
 * scheduler thread ticks every 3 seconds, and each due task is handed to a cached thread pool. The
 * interval map and the last-run map are both keyed by the Runnable and are kept in step by add and
 * remove. Adding a task starts the ticker lazily, and removing the last task cancels it and clears
 * both maps. Because checks happen only on ticks, a 5000 ms task runs at 3 s and then at 9 s,
 * giving an effective 6 s period.
 */
package com.lorrolor.statistics;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NSTimer {
    //定时器检查间隔, 毫秒
    private static final long INTERVAL = 3 * 1000;
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Map<Runnable, Long> TASK_INTERVAL = new ConcurrentHashMap<>();
    private static final Map<Runnable, Long> TASK_LAST_RUN_TIME = new ConcurrentHashMap<>();
    /**
     * Read and written only inside synchronized methods, so init and destroy cannot race.
     */
    private static boolean sHasInit;
    private static ScheduledFuture sSchedule;

    private NSTimer() {
    }

    private static synchronized void init() {
        if (!sHasInit) {
            // The first tick fires one INTERVAL after start, not immediately.
            sSchedule = SCHEDULER.scheduleAtFixedRate(TASK_BUS, INTERVAL, INTERVAL, TimeUnit.MILLISECONDS);
            sHasInit = true;
        }
    }

    private static synchronized void destroy() {
        if (sSchedule != null) {
            sSchedule.cancel(false);
            sSchedule = null;
        }
        sHasInit = false;
        TASK_INTERVAL.clear();
        TASK_LAST_RUN_TIME.clear();
    }

    public static synchronized void addRunable(Runnable r, long tm) {
        try {
            init();
            // The ticker starts even when the task is rejected here for being null or having a
            // non-positive interval.
            if (r != null && tm > 0) {
                TASK_INTERVAL.put(r, tm);
                // A last-run time of 0 makes the task due on the very next tick.
                TASK_LAST_RUN_TIME.put(r, 0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void removeRunable(Runnable r) {
        if (r != null) {
            try {
                TASK_INTERVAL.remove(r);
                TASK_LAST_RUN_TIME.remove(r);
                if (TASK_INTERVAL.size() == 0) {
                    destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void oneTimerRun(long nowTM) {
        if (TASK_INTERVAL.size() > 0) {
            Set<Runnable> tasks = TASK_INTERVAL.keySet();
            for (Runnable r : tasks) {
                if (r != null) {
                    Long tm = TASK_INTERVAL.get(r);
                    Long lastTm = TASK_LAST_RUN_TIME.get(r);
                    if (tm != null) {
                        //没有执行记录的,或满足时间间隔的,才执行
                        if (lastTm == null || nowTM - lastTm >= tm) {
                            // The time is stored at dispatch, so the interval is measured between
                            // starts, and a slow run can overlap the next one.
                            TASK_LAST_RUN_TIME.put(r, nowTM);
                            EXECUTOR.execute(r);
                        }
                    }
                }
            }
        }
    }

    private static final Runnable TASK_BUS = new Runnable() {
        @Override
        public void run() {
            // Catching here matters because scheduleAtFixedRate suppresses all later ticks once a
            // run throws.
            try {
                oneTimerRun(System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
