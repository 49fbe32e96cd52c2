/*
 * A package-private class with an empty body, which SessionHolder extends.
 */
package cast.session;

class SessionBase {}
