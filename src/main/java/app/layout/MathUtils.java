package app.layout;

import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import androidx.compose.runtime.MutableLongState;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class MathUtils {

    public static float evaluateCurve(FloatAnimationSpec curve, float f, float f2, float f3) {
        // Gives the velocity at the end of the curve's duration for these three values.
        return curve.getVelocityFromNanos(curve.getDurationNanos(f, f2, f3), f, f2, f3);
    }

    public static Long readLong(MutableLongState state) {
        return state.getValue();
    }

    public static void writeLong(MutableLongState state, Object obj) {
        state.setLongValue(((Number) obj).longValue());
    }

    public static VectorizedFloatAnimationSpec create(FloatAnimationSpec spec) {
        return new VectorizedFloatAnimationSpec<>(spec);
    }

    public static VectorizedFloatAnimationSpec createWith(FloatAnimationSpec spec, TwoWayConverter converter) {
        return spec.vectorize(converter);
    }

    public static float scaleAndOffset(float f, float f2, float f3, float f4) {
        // For example, (5 - 1) * 2 + 3 = 11.
        return (f - f2) * f3 + f4;
    }

    // Flipping the sign bit makes a signed comparison order the values as unsigned.
    public static int compareUnsigned(long j, long j2) {
        // -1 becomes the largest unsigned value, so it compares greater than 1.
        return Long.compare(j ^ Long.MIN_VALUE, j2 ^ Long.MIN_VALUE);
    }

    public static void appendFloat(float f, StringBuilder sb, String str) {
        sb.append(Float.isNaN(f) ? "Dp.Unspecified" : f + ".dp");
        sb.append(str);
    }

    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, LockFreeLinkedListNode node, Object obj, LockFreeLinkedListNode next) {
        // Retries while the field still holds obj. Returns false once another thread has replaced
        // it.
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(node, obj, next)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(node) == obj);
        return false;
    }
}
