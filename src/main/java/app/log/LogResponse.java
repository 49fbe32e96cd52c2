/*
 * Immutable value holding the wait before the next log request, with value-based equality.
 */
package app.log;

final class LogResponse extends LogResponseBase {

    private final long nextRequestWaitMillis;

    LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof LogResponseBase) {
            LogResponseBase that = (LogResponseBase) o;
            // Compares equal to any LogResponseBase with the same wait, including other
            // subclasses.
            return nextRequestWaitMillis == that.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        long n = nextRequestWaitMillis;
        // Folds the 64-bit wait into an int. For example, 5000 gives 1000003 ^ 5000, which is
        // 1003979.
        h ^= (int) (n ^ (n >>> 32));
        return h;
    }

    @Override
    public String toString() {
        return "LogResponse{" + "nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
