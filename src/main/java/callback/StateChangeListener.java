/*
 * Single-method callback passing an integer state to its implementer.
 */
package callback;

public interface StateChangeListener {
    public void onStateChanged(int state);
}
