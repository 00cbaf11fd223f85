/*
 * Replays ErrorScreenKt.Content with a captured long and boolean. The mask is the stored changed
 * value with bit 0 forced on, so a changed of 6 becomes 7 before updateChangedFlags. The incoming
 * Integer is only unboxed.
 */
package app.colorful;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimedLambda implements Function2 {
    public final long value;
    public final int changed;
    public final boolean flag;

    public TimedLambda(int changed, long value, boolean flag) {
        this.value = value;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ErrorScreenKt.Content(this.value, this.flag, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
