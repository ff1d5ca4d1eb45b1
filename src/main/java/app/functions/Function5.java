/*
 * Function type whose invoke takes five Objects and returns an Object.
 */
package app.functions;

public interface Function5 extends kotlin.Function {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
