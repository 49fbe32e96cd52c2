/*
 * Holds two long values, fixed at construction in private fields.
 */
package app.wrapper;

public class LongPair {

    private long first;
    private long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
