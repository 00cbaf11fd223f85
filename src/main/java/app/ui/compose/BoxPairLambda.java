/*
 * Captures the arguments of one ConditionalContent call: the enabled switch, two ComposableLambda
 * slots, a Modifier.Companion and the caller's flags. invoke calls ConditionalContent again with
 * the same values under the composer it receives; the trailing int is always 0.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BoxPairLambda implements Function2 {
    public final boolean enabled;
    public final ComposableLambda first;
    public final ComposableLambda second;
    /**
     * Typed as Modifier.Companion, so only the Companion object itself fits here, never a chained
     * modifier.
     */
    public final Modifier.Companion modifier;
    public final int flags;

    public BoxPairLambda(boolean enabled, ComposableLambda first, ComposableLambda second, Modifier.Companion modifier, int flags) {
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is set before updateChangedFlags, so captured flags of 4 become 5, while 5 stays
        // 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposableLambda first = this.first;
        ComposableLambda second = this.second;
        Modifier.Companion modifier = this.modifier;
        // ComposableLambda also implements Function2, so these casts only change the static type
        // of the same slot objects.
        ConditionalContentKtKt.ConditionalContent(enabled, (Function2) first, (Function2) second, modifier, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
