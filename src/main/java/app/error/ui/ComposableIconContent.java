/*
 * Holds the arguments of one ErrorViewMobile call so that the call can be run again later from a
 * Function2 that receives only a Composer. invoke ignores its second argument and rebuilds the
 * flags from the stored changed value.
 */
package app.error.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableIconContent implements Function2 {
    public final ErrorUiModel model;
    public final Function0 onAction;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ComposableIconContent(ErrorUiModel model, Function0 onAction, Modifier modifier, int changed, int defaults) {
        this.model = model;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The stored changed mask has its lowest bit forced on before updateChangedFlags
        // normalises it, so a stored 4 becomes 5, while the defaults mask is passed on as stored.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ErrorViewKt.ErrorViewMobile(this.model, this.onAction, this.modifier, (Composer) composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
