/*
 * Holds two static thread pools that share one bounded queue, plus a main-thread Handler.
 * executeAsync offloads work from the main thread to the CPU pool. postToMain brings work onto the
 * main thread, running it at once if the caller is already there.
 */
package chat.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    /**
     * On a 4-core device this gives a CPU pool of 5 core and 9 max threads, and an IO pool of 8
     * core and 16 max threads.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * CPU密集型任务
     */
    private static final int CPU_CORE_SIZE = CPU_COUNT + 1;
    private static final int CPU_MAX_SIZE = CPU_COUNT * 2 + 1;
    private static final ThreadFactory CPU_THREAD_FACTORY = new NamedThreadFactory("CPUIntensiveThread");

    /**
     * IO密集型任务
     */
    private static final int IO_CORE_SIZE = CPU_COUNT * 2;
    private static final int IO_MAX_SIZE = IO_CORE_SIZE * 2;
    private static final ThreadFactory IO_THREAD_FACTORY = new NamedThreadFactory("IOIntensiveThread");

    /**
     * Both executors take tasks from this same queue of 1024 slots. Threads above the core count
     * start only once it is full, and they exit after being idle for 1 second.
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<>(1024);
    /**
     * When the queue is full and the pool is at its maximum, the oldest queued task is dropped and
     * the new one is retried.
     */
    private static final RejectedExecutionHandler REJECTED_HANDLER = new ThreadPoolExecutor.DiscardOldestPolicy();

    private static final ThreadPoolExecutor cpuExecutor = new ThreadPoolExecutor(CPU_CORE_SIZE, CPU_MAX_SIZE, 1, TimeUnit.SECONDS,
            WORK_QUEUE, CPU_THREAD_FACTORY, REJECTED_HANDLER);

    private static final ThreadPoolExecutor ioExecutor = new ThreadPoolExecutor(IO_CORE_SIZE, IO_MAX_SIZE, 1, TimeUnit.SECONDS,
            WORK_QUEUE, IO_THREAD_FACTORY, REJECTED_HANDLER);
    public static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Only a call from the main thread goes to the pool. Called from any other thread, the
     * runnable runs inline and blocks the caller until it is done.
     */
    public static void executeAsync(Runnable runnable) {
        if (runnable == null) return;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            cpuExecutor.execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Works the same as executeAsync, including running inline when called off the main thread.
     */
    public static void execute(Runnable runnable) {
        executeAsync(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long delayMills) {
        mainHandler.postDelayed(runnable, delayMills);
    }

    public static void postToMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs before this returns. From other threads it is
        // queued for later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    static class NamedThreadFactory implements ThreadFactory {
        /**
         * Numbering starts at 1, so the first thread from the CPU factory is named
         * "CPUIntensiveThread Current ID = 1".
         */
        private final AtomicInteger count = new AtomicInteger(1);
        private String prefix;

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, prefix + " Current ID = " + count.getAndIncrement());
        }
    }
}
