package com.ralsadex.mig.commonframework.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's one background executor. execute and schedule both run the task on a worker thread;
 * schedule with a delay waits on the main looper first. The same executor is reached under
 * common/task/util.TaskScheduler and thread.TaskExecutor.
 */
public class TaskScheduler {

    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "task-" + count.incrementAndGet());
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        }
    });

    private static Handler delayHandler;

    public static void execute(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }

    public static void schedule(Runnable task) {
        execute(task);
    }

    public static void schedule(final Runnable task, long delayMs) {
        if (task == null) {
            return;
        }
        if (delayMs <= 0) {
            execute(task);
            return;
        }
        synchronized (TaskScheduler.class) {
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
        }
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                execute(task);
            }
        }, delayMs);
    }
}
