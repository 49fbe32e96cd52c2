package app.download.check;

/**
 * 结果回调
 */
public interface ResultCallback {

    /**
     * 检查结果返回
     *
     * @param hasObstacle 检查结果
     */
    void onResult(boolean hasObstacle);
}
