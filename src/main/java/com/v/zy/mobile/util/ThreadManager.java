/*
 * Lazily creates process-wide executors and sends each submitted task to one of them. The choice
 * depends on two flags: a single worker thread, a fixed-core pool, or a cached pool. Each getter
 * is synchronized on the class, so concurrent first calls still create just one instance of each
 * executor. Once created, these executors are kept and reused for the life of the process.
 */
package com.v.zy.mobile.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

    private static ExecutorService singleExecutor = null;
    private static ScheduledExecutorService scheduledExecutor = null;
    private static ExecutorService spareExecutor = null;
    private static ExecutorService poolExecutor = null;
    private static ExecutorService cachedExecutor = null;
    /**
     * For example, with 4 processors this gives 8, and with 16 it gives 16.
     */
    private static int corePoolSize = Math.max(Runtime.getRuntime().availableProcessors(), 8);  //CPU核数，至少为8

    private synchronized static ExecutorService getSingleExecutor() {
        if (singleExecutor == null) {
            // A single worker runs these tasks one at a time, in the order they were submitted.
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        return singleExecutor;
    }

    public synchronized static ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduledExecutor;
    }

    public synchronized static ExecutorService getPoolExecutor() {
        if (poolExecutor == null) {
            // Idle threads above the core count are dropped after 60 seconds. When a task is
            // rejected, the oldest queued task is discarded to make room for it.
            poolExecutor = new ThreadPoolExecutor(corePoolSize, corePoolSize * 2 , 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        return poolExecutor;
    }

    public synchronized static ExecutorService getCachedExecutor() {
        if (cachedExecutor == null) {
            cachedExecutor = Executors.newCachedThreadPool();
        }
        return cachedExecutor;
    }

    /**
     * singleThread takes priority. strongMode is only checked when singleThread is false, and it
     * chooses between the pool and the cached executor.
     */
    public static void execute2(Runnable runnable, boolean singleThread, boolean strongMode) {
        if (singleThread) {
            getSingleExecutor().execute(runnable);
        } else {
            if (strongMode) {
                getPoolExecutor().execute(runnable);
            } else {
                getCachedExecutor().execute(runnable);
            }
        }
    }
}
