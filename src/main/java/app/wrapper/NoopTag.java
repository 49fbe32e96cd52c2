/*
 * Empty class without fields or methods; every instance is stateless.
 */
package app.wrapper;

public class NoopTag {
}
