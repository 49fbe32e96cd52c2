/*
 * Mutable pair of ints kept in the public fields first and second.
 */
package app.wrapper;

public class IntPair {

    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
