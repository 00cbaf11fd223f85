/*
 * Static helpers for animation specs, long-valued Compose state, unsigned comparison, dp text
 * formatting and a lock-free compare-and-set retry. Each method stands alone, and none keeps state
 * between calls.
 */
package app.layout;

import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import androidx.compose.runtime.MutableLongState;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class MathUtils {

    /**
     * Takes the spec's full duration for these values and returns the velocity at that moment,
     * which is the velocity at the end of the animation.
     */
    public static float evaluateCurve(FloatAnimationSpec curve, float initialValue, float targetValue, float initialVelocity) {
        return curve.getVelocityFromNanos(curve.getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    /**
     * Boxes the state's primitive long into a Long.
     */
    public static Long readLong(MutableLongState state) {
        return state.getValue();
    }

    /**
     * Any Number is accepted and truncated by longValue, so 3.9 is stored as 3; a value that is
     * not a Number throws ClassCastException.
     */
    public static void writeLong(MutableLongState state, Object value) {
        state.setLongValue(((Number) value).longValue());
    }

    public static VectorizedFloatAnimationSpec create(FloatAnimationSpec spec) {
        return new VectorizedFloatAnimationSpec<>(spec);
    }

    public static VectorizedFloatAnimationSpec createWith(FloatAnimationSpec spec, TwoWayConverter converter) {
        return spec.vectorize(converter);
    }

    /**
     * Moves the value relative to origin, scales it, then shifts it: value 5, origin 2, scale 3,
     * offset 1 gives (5-2)*3+1 = 10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    // Flipping the sign bit makes a signed comparison order the values as unsigned.
    public static int compareUnsigned(long first, long second) {
        // With first = -1 and second = 1, -1 is the largest unsigned value, so the result is
        // positive.
        return Long.compare(first ^ Long.MIN_VALUE, second ^ Long.MIN_VALUE);
    }

    public static void appendFloat(float dpValue, StringBuilder sb, String suffix) {
        // A NaN value prints as Dp.Unspecified; any other value prints its float text plus ".dp",
        // so 4 gives "4.0.dp". The suffix follows either way.
        sb.append(Float.isNaN(dpValue) ? "Dp.Unspecified" : dpValue + ".dp");
        sb.append(suffix);
    }

    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, LockFreeLinkedListNode node, Object expected, LockFreeLinkedListNode next) {
        // Retries while the field still holds expected. Returns false once another thread has replaced
        // it.
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(node, expected, next)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(node) == expected);
        return false;
    }
}
