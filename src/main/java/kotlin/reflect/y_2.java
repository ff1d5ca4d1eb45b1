package kotlin.reflect;

/**
 * The app's merged static state: j turns on debug logging of the ad stack (off in release);
 * a holds the id value of the ad shown last, so loaders skip it.
 */
public final class y_2 {
    public static boolean j = false;
    public static String a;

    private y_2() {
    }
}
