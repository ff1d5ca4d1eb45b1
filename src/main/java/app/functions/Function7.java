/*
 * Function type whose invoke takes seven Objects and returns an Object.
 */
package app.functions;

public interface Function7 extends kotlin.Function {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);
}
