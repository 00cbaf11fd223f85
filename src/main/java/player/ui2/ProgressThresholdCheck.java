/*
 * Reports, as a Boolean, whether the progress state has reached at least 99% of maxValue, reading
 * the current state value on each invocation.
 */
package player.ui2;

import androidx.compose.runtime.MutableFloatState;
import kotlin.jvm.functions.Function0;

public final class ProgressThresholdCheck implements Function0 {

    public final float maxValue;

    public final MutableFloatState progressState;

    public ProgressThresholdCheck(float maxValue, MutableFloatState progressState) {
        this.maxValue = maxValue;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke() {
        // For example, progress 99 with maxValue 100 gives 0.99, so the result is true, while 98.9
        // gives 0.989 and false.
        return Boolean.valueOf(this.progressState.getFloatValue() / this.maxValue >= 0.99f);
    }
}
