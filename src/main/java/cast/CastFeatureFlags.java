/*
 * Declares an empty final class with no fields or methods.
 */
package cast;

public final class CastFeatureFlags {
}
