package app.compose.wrappers2;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.math.MathKt;
import kotlin.jvm.functions.Function1;

/**
 * Lambda (Function1) that converts a first-visible-item index into a ListState
 * whose scroll offset is the rounded, negated {@link #dp} value.
 */
public final class OffsetConverter implements Function1 {

    public final float dp;

    public OffsetConverter(float dp) {
        this.dp = dp;
    }

    @Override
    public Object invoke(Object obj) {
        int firstVisibleIndex = ((Number) obj).intValue();
        // The offset is negated and rounded; for example dp 12.6 yields offset -13, so the list
        // starts 13 pixels before that item.
        return new LazyListState(firstVisibleIndex, -MathKt.roundToInt(dp));
    }
}
