/*
 * Declares an empty, deprecated interface with no methods.
 */
package cast;

@Deprecated
public interface DeprecatedCallback {
}
