/*
 * Final class with no fields, constructors or methods declared.
 */
package cast.session;

public final class EmptyHolder {
}
