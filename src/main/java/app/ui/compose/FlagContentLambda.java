/*
 * Stores the isHorizontal flag, a modifier and the caller's changed flags. Each invoke redraws
 * through IndicatorKtKt.drawProgressIndicator with a mask built from those flags.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one drawProgressIndicator call with the captured isHorizontal flag, modifier and flags.
 */
public final class FlagContentLambda implements Function2 {
    public final boolean isHorizontal;
    public final Modifier modifier;
    public final int flags;

    public FlagContentLambda(boolean isHorizontal, Modifier modifier, int flags) {
        this.isHorizontal = isHorizontal;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The Integer argument is only cast and null-checked through getClass(), so a null or
        // wrong-typed value throws before drawProgressIndicator runs.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Captured flags of 0 reach updateChangedFlags as 1.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        IndicatorKtKt.drawProgressIndicator(isHorizontal, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
