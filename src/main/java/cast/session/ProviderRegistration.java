/*
 * A final class with an empty body; ProviderAdapter's constructor takes one as a parameter.
 */
package cast.session;

public final class ProviderRegistration {}
