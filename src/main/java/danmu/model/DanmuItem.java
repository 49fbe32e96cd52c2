/*
 * Mutable holder for one message before it becomes a library model: text, colour, size, lane,
 * alpha and a position derived from text length. Its fields are public and set directly by the
 * presenter; updatePosition is its only logic.
 */
package danmu.model;

public class DanmuItem {//实际就是弹幕的容器

    private static final float MIN_FACTOR = 0.5f;
    // 可见
    public boolean visible = true;
    // 可用
    public boolean enabled = true;
    public int id;
    // 层
    public int layer;
    // 位置
    public int position;
    // 时间
    public long startTime;
    // 轨道
    public float lane;
    public float rotation = 0;
    // 透明度
    public float alpha;
    public int textColor;
    public int textSize;
    public boolean local = false;

    public CharSequence text;
    public Object tag;

    public DanmuItem() {
    }

    /**
     * Shorter text gets a larger factor, capped at 2: with maxLength 20, 5 characters give factor
     * 2.0 and 15 give 1.0, and position is factor times speed.
     */
    public void updatePosition(int length, int maxLength, float speed) {
        float progress = maxLength - (length > maxLength ? maxLength : length);
        float ratio = progress / (maxLength / 2f);// 取一半的长度
        float factor = 0.5f + ratio;
        if (factor > 2.0f) {
            factor = 2.0f;
        } else if (factor < 0f) {
            factor = MIN_FACTOR;
        }
        position = (int) (factor * speed);
    }
}
