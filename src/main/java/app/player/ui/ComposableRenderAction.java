/*
 * Packages a call to SeriesMoodImageAndTrailerKt.showFullScreenButton as a two-argument function.
 * The constructor fixes the state, both focus requesters, the modifier and the flags, and every
 * invoke forwards them together with the Composer it receives.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableRenderAction implements Function2 {

    /**
     * Read only inside invoke, after OR-ing in 1, so a stored 4 arrives as 5 and a stored 5 stays
     * 5.
     */
    public final int flags;

    public final TrailerTransitionState state;

    public final androidx.compose.ui.focus.FocusRequester first;

    public final androidx.compose.ui.focus.FocusRequester second;

    public final Modifier modifier;

    public ComposableRenderAction(TrailerTransitionState state, androidx.compose.ui.focus.FocusRequester first, androidx.compose.ui.focus.FocusRequester second, Modifier modifier, int flags) {
        this.state = state;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A p1 that is not a Composer, or a p2 that is not an Integer, fails its cast with
        // ClassCastException before the composable runs.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // flags | 1 always sets the lowest bit, whatever flags held, before updateChangedFlags transforms
        // it.
        SeriesMoodImageAndTrailerKt.showFullScreenButton(this.state, this.first, this.second, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
