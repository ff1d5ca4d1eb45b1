/*
 * Function type with no arguments whose invoke returns an Object.
 */
package app.functions;

public interface Function0 extends kotlin.Function {
    Object invoke();
}
