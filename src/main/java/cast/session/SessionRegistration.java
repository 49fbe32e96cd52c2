/*
 * A final class with an empty body; SessionProxyAdapter's constructor takes one as a parameter.
 */
package cast.session;

public final class SessionRegistration {}
