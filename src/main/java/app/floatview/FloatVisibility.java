/*
 * Receives an int visibility value.
 */
package app.floatview;

public interface FloatVisibility {
    void setVisible(int visible);
}
