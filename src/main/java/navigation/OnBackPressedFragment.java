/*
 * A single-method contract in which onBackPressed reports whether the fragment consumed the Back
 * press.
 */
package navigation;

/**
 * A fragment that may handle the Back key itself; true when it did.
 */
public interface OnBackPressedFragment {
    boolean onBackPressed();
}
