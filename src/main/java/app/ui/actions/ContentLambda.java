/*
 * Holds one Function1 and hands it, together with the Composer, to ErrorOrEmptyKt.ErrorOrEmpty on
 * each invocation.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda that renders ErrorOrEmpty; the kind argument is accepted but
 * never stored.
 */
public final class ContentLambda implements Function2 {
    public final Function1 callback;

    public ContentLambda(int kind, Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // The flags are always derived from the constant 1, so nothing captured at construction
        // affects them; the Integer argument is only type-checked.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ErrorOrEmptyKt.ErrorOrEmpty(this.callback, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
