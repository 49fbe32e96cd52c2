/*
 * A final class with an empty body: no fields, no methods.
 */
package cast.session;

public final class PlaceholderBeta {}
