package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one ProgressBar call with value, both callbacks, modifier, enabled and checked.
 */
public final class TwoLambdaContentLambda implements Function2 {
    public final float value;
    public final Function1 onStart;
    public final Function1 onEnd;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final int flags;
    public final int index;

    public TwoLambdaContentLambda(float value, Function1 onStart, Function1 onEnd, Modifier modifier, boolean enabled, boolean checked, int flags, int index) {
        this.value = value;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags; index goes unchanged after the mask, in ProgressBar's
        // order.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        boolean checked = this.checked;
        int index = this.index;
        ProgressBarKtKt.ProgressBar(value, onStart, onEnd, modifier, enabled, checked, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
