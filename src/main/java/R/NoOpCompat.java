/*
 * Provides one static method with an empty body, so calling it has no effect.
 */
package R;

public final class NoOpCompat {
    public static void noop() {
    }
}
