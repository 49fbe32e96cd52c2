/*
 * Holds one int from the constructor, read back through getValue.
 */
package video.parse;

public class IntHolder {
    int value = 0;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
