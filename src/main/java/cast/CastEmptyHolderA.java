/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package cast;

public final class CastEmptyHolderA {}
