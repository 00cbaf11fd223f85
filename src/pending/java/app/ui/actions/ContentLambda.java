package app.ui.actions;

import androidx.compose.runtime.Composer;

import app.runtime.RecomposeFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda that renders bottom navigation; the kind argument is accepted but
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
        // Passes 1 so the callee forces its own recomposition state rather than reusing the
        // caller's flags.
        int changedFlags = RecomposeFlags.updateChangedFlags(1);
        NavigationComposables.bottomNavigation(changedFlags, composer, this.callback);
        return Unit.INSTANCE;
    }
}
