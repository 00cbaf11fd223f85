package app.layout;

import animation.FloatCurve;
import animation.FloatSpec;
import animation.TwoWayConverter;
import animation.VectorizedFloatSpec;
import concurrent.LockFreeNode;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.unit.Dp;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class MathUtils {

    public static float evaluateCurve(FloatCurve curve, float f, float f2, float f3) {
        // Gives the velocity at the end of the curve's duration for these three values.
        return curve.velocityFromNanos(curve.durationNanos(f, f2, f3), f, f2, f3);
    }

    public static Long readLong(MutableLongState state) {
        return state.getValue();
    }

    public static void writeLong(MutableLongState state, Object obj) {
        state.setLongValue(((Number) obj).longValue());
    }

    public static VectorizedFloatSpec create(FloatSpec spec) {
        return new VectorizedFloatSpec<>(spec);
    }

    public static VectorizedFloatSpec createWith(FloatSpec spec, TwoWayConverter converter) {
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
        sb.append(Dp.format(f));
        sb.append(str);
    }

    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, LockFreeNode node, Object obj, LockFreeNode next) {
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
