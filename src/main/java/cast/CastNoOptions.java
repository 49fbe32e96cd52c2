/*
 * Empty implementation of CastApiHolder.LegacyListener with no members of its own.
 */
package cast;

public final class CastNoOptions implements CastApiHolder.LegacyListener {
}
