/*
 * Supplies one untyped value on demand through getValue, leaving type checks to callers.
 */
package value.provider;

public interface ValueProvider {
    Object getValue();
}
