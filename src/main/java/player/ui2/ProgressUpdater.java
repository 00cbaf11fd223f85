/*
 * Adds each drag delta to a running offset state and writes a progress value, kept within 0 to
 * maxOffset, into a second state. Both states are read and written on every invocation, so the
 * offset carries over between calls and progress is always computed from the new total.
 */
package player.ui2;

import androidx.compose.runtime.MutableFloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.util.MathHelpersKt;

public final class ProgressUpdater implements Function1 {

    public final float maxOffset;

    public final MutableFloatState offsetState;

    public final MutableFloatState progressState;

    public ProgressUpdater(float maxOffset, MutableFloatState offsetState, MutableFloatState progressState) {
        this.maxOffset = maxOffset;
        this.offsetState = offsetState;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object obj) {
        float delta = (Float) obj;
        MutableFloatState offsetState = this.offsetState;
        // The offset itself is never clamped, so after dragging past either end the user must drag
        // back by the overshoot before progress changes again.
        offsetState.setFloatValue(offsetState.getFloatValue() + delta);
        float offset = offsetState.getFloatValue();
        float maxOffset = this.maxOffset;
        // With maxOffset 200, an offset of 250 gives a fraction of 1.25, which is coerced to 1,
        // and lerp gives 200; an offset of -30 gives 0. A maxOffset of 0 takes the fraction as 0,
        // so nothing is divided by zero.
        float range = maxOffset - 0.0f;
        // Maps the accumulated offset onto [0, maxOffset]
        float progress = MathHelpersKt.lerp(0.0f, maxOffset, RangesKt.coerceIn(range == 0.0f ? 0.0f : (offset - 0.0f) / range, 0.0f, 1.0f));
        this.progressState.setFloatValue(progress);
        return Unit.INSTANCE;
    }
}
