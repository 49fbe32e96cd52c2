/*
 * A task that carries a priority, which PriorityThreadFactory reads. The private field is never
 * assigned here, so it stays 0.
 */
package chat.task;

public abstract class PriorityRunnable implements Runnable {

    /**
     * 线程优先级，默认是0。
     */
    private int priority;

    /**
     * 获取优先级
     *
     * @return priority
     */
    public int getPriority() {
        return this.priority;
    }

}
