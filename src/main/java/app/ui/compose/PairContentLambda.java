/*
 * Captures one BackButton call's modifier, two ComposableLambda slots, the onBackClick callback
 * and the changed and default masks. Each invoke calls BackButton again with them in the same
 * order, under the composer it is given.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one BackButton call with the captured modifier, both ComposableLambda values, onBackClick and flags;
 * defaults goes last.
 */
public final class PairContentLambda implements Function2 {
    public final Modifier modifier;
    public final ComposableLambda first;
    public final Function0 onBackClick;
    public final ComposableLambda second;
    public final int flags;
    public final int defaults;

    public PairContentLambda(Modifier modifier, ComposableLambda first, Function0 onBackClick, ComposableLambda second, int flags, int defaults) {
        this.modifier = modifier;
        this.first = first;
        this.onBackClick = onBackClick;
        this.second = second;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Captured flags of 16 become 17 before updateChangedFlags; defaults is left as captured.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposableLambda second = this.second;
        int defaults = this.defaults;
        // ComposableLambda implements Compose's Function2 and Function3 alike, so one slot can be
        // passed as two-argument content and the other as three-argument content. The casts change
        // only the static type, not the objects.
        BackButtonKt.BackButton(modifier, (Function2) first, onBackClick, (kotlin.jvm.functions.Function3) second, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
