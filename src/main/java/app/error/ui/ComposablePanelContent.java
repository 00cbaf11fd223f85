/*
 * Captures the arguments of one ErrorViewTv call, including both action callbacks and the enabled
 * flag, so that the call can be replayed from a Function2 that is given just a Composer. Each
 * invoke forwards the same stored values, and only the composer differs between runs.
 */
package app.error.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposablePanelContent implements Function2 {
    public final ErrorUiModel model;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public ComposablePanelContent(ErrorUiModel model, Function0 onPrimaryAction, Function0 onSecondaryAction, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.model = model;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The second invoke argument is never read, so the flags come only from the stored changed
        // mask with bit 1 forced on, for example 2 becomes 3. The defaults mask passes through
        // unchanged.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ErrorViewTvKt.ErrorViewTv(this.model, this.onPrimaryAction, this.onSecondaryAction, this.modifier, this.enabled, (Composer) composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
