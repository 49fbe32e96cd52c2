/*
 * Callbacks a swipe source sends to its listeners: progress during a slide, a reset, and a finish.
 */
package swipe;

public interface SwipeListener {
    /**
     * 实现滑动
     */
    void onSlide(float slideOffset, int orientation);

    /**
     * 重置
     */
    void onReset();

    void onFinish();
}
