/*
 * Static helpers: an integer scale, pad and clamp size calculation, and two methods that build a
 * Kotlin exception after a side call and return it rather than throw it.
 */
package app.ui.compose;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;
import a0.i_2;
import J0.a_2;

public final class LayoutUtilsKt {
    /** Scale `base * numerator / denominator` then clamped to a minimum. */
    public static int clampedScaledSize(int baseValue, int numerator, int denominator, int padding, int minimumSize) {
        // Multiplication happens before the truncating division: base 10, numerator 3, denominator
        // 4 gives 30 / 4 = 7. A denominator of 0 throws ArithmeticException, and a large product
        // can overflow int.
        int scaled = baseValue * numerator / denominator;
        int unit = scaled + padding;
        // Continuing the example, padding 2 and minimumSize 8 give max(9, 8) = 9.
        return Math.max(unit, minimumSize);
    }

    /**
     * The exception is returned, not thrown, so the caller decides whether to throw it.
     */
    public static KotlinNothingValueException throwUnsupported(String message) {
        a_2.c(message);
        return new KotlinNothingValueException();
    }
    public static NoWhenBranchMatchedException noWhenBranch(int key, i_2 composerImpl, boolean flag) {
        composerImpl.K(key);
        composerImpl.T(flag);
        return new NoWhenBranchMatchedException();
    }
}
