package app.functions;

/**
 * Zero-argument function whose result is untyped Object.
 */
public interface Function0 extends kotlin.d_2 {
    Object invoke();
}
