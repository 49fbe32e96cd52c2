/*
 * A process-wide singleton that runs tasks on a fixed pool of prioritized threads. It can also
 * delay work through the main-thread handler before sending it to the pool, or start a one-off
 * thread.
 */
package chat.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：线程池任务处理类
 */
public class TaskExecutor {
    private ExecutorService executor;

    /**
     * 获取单例引用
     */
    public static TaskExecutor getInstance() {
        // SingletonHolder already creates the instance when the class loads, so this branch only
        // runs if INSTANCE was set to null.
        if (SingletonHolder.INSTANCE == null) {
            synchronized (TaskExecutor.class) {
                if (SingletonHolder.INSTANCE == null) {
                    SingletonHolder.INSTANCE = new TaskExecutor();
                }
            }
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * 提交任务
     */
    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /**
     * The delay is timed on the main thread. When it ends, the task is sent to the pool and runs
     * on a worker thread, not on the main thread.
     */
    public void submitDelayed(final Runnable runnable, long delay) {
        MainThreadHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                TaskExecutor.getInstance().submit(runnable);
            }
        }, delay);
    }

    /** Runs the task on the main thread after the delay. */
    public void postDelayed(Runnable runnable, int delay) {
        // Unlike submitDelayed, the runnable itself runs on the main thread.
        MainThreadHandler.getInstance().postDelayed(runnable, delay);
    }

    public void removeTask(Runnable t) {
        // ThreadPoolExecutor.remove only takes out tasks still waiting in the queue. Tasks that
        // have started are not affected.
        if (executor instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) executor).remove(t);
        }
    }

    public void executeInThread(final Runnable runnable) {
        // Starts a plain thread outside the pool, with default priority and no exception handling
        // from PriorityThreadFactory.
        new Thread(runnable).start();
    }

    /**
     * 构造函数初始化
     */
    private TaskExecutor() {
        PriorityThreadFactory factory = new PriorityThreadFactory(10, "kg_t_pools");
        // The LinkedBlockingQueue has no capacity bound, so it never fills. The pool therefore
        // stays at its 4 core threads, and the maximum of 8 is never reached.
        executor = new ThreadPoolExecutor(4, 8, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(), factory, new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * 静态内部类单例模式
     */
    private static class SingletonHolder {
        static TaskExecutor INSTANCE = new TaskExecutor();
    }
}
