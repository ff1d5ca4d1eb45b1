/*
 * Function type whose invoke takes three Objects and returns an Object.
 */
package app.functions;

public interface Function3 extends kotlin.Function {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
