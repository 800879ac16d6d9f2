/*
 * Lazily creates and shares three static executors: a bounded ThreadPoolExecutor for immediate
 * work, a ScheduledThreadPoolExecutor for delayed work, and a main-looper Handler for UI-thread
 * posts. Each ensure method is synchronized on the class and builds its executor on first use.
 * Both pools share one thread factory, so thread numbers keep counting up across them.
 */
package com.solnelia.lovenote.ad;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    private static int corePoolSize = 5;
    /**
     * With 5 core threads and a 10-slot queue, the 6th to 15th concurrent tasks wait in the queue,
     * and the 16th adds a thread. After 100 threads plus 10 queued tasks, the 111th task is
     * rejected with a RejectedExecutionException.
     */
    private static int maxPoolSize = 100;
    /**
     * Threads beyond the 5 core ones end after 30 idle seconds.
     */
    private static int keepAliveSeconds = 30;

    private static ThreadPoolExecutor threadPool;
    private static ScheduledThreadPoolExecutor scheduledPool;
    private static Handler mainHandler;

    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(10);

    private static ThreadFactory threadFactory = new ThreadFactory() {

        // Starts at 0, so names run thread_pool_fitness_0, thread_pool_fitness_1, and so on.
        private final AtomicInteger threadCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "thread_pool_fitness_" + threadCount.getAndIncrement());
        }
    };

    private ThreadPools() {
    }

    private static synchronized void ensureScheduledPool() {
        if(scheduledPool == null) {
            // The scheduled pool's size stays at corePoolSize; maxPoolSize has no effect on a
            // ScheduledThreadPoolExecutor.
            scheduledPool = new ScheduledThreadPoolExecutor(corePoolSize, threadFactory);
        }
    }

    private static synchronized void ensureThreadPool() {
        if(threadPool == null) {
            threadPool = new ThreadPoolExecutor(
                    corePoolSize,
                    maxPoolSize,
                    keepAliveSeconds,
                    TimeUnit.SECONDS,
                    workQueue,
                    threadFactory);
        }
    }

    private static synchronized void ensureMainHandler() {
        if(mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void execute(Runnable runnable){
        ensureThreadPool();
        threadPool.execute(runnable);
    }

    /**
     * delayTime is in milliseconds.
     */
    public static void schedule(final Runnable runnable, final long delayTime){
        ensureScheduledPool();
        scheduledPool.schedule(runnable, delayTime, TimeUnit.MILLISECONDS);
    }

    public static void postToMain(final Runnable runnable){
        ensureMainHandler();
        mainHandler.post(runnable);
    }

    public static void postDelayedToMain(final Runnable runnable, final long delayTime){
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayTime);
    }
}
