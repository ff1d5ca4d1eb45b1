package app.functions;

/**
 * One-argument function; argument and result are both untyped Object.
 */
public interface Function1 extends kotlin.d_2 {
    Object invoke(Object object);
}
