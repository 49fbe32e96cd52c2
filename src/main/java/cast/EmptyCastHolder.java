/*
 * Declares a public final class whose body is empty.
 */
package cast;

public final class EmptyCastHolder {
}
