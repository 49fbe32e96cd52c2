/*
 * Empty final class; CastRequestBuilder's constructor takes it as a parameter.
 */
package cast;

public final class CastEmptyHolderC {}
