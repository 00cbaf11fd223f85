package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.d_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes showFullScreenButton with captured arguments. The Integer passed at call time is
 * ignored, and flags is reused on every call.
 */
public final class ComposableRenderAction implements Function2 {

    public final int flags;

    public final TrailerTransitionState state;

    public final s0.D_2 first;

    public final s0.D_2 second;

    public final d_2 modifier;

    public ComposableRenderAction(TrailerTransitionState state, s0.D_2 first, s0.D_2 second, d_2 modifier, int flags) {
        this.state = state;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // flags | 1 always sets the lowest bit, whatever flags held, before Hb.m_2.q transforms
        // it.
        SeriesMoodImageAndTrailerKt.showFullScreenButton(this.state, this.first, this.second, this.modifier, composer, Hb.m_2.q(this.flags | 1));
        return Unit.INSTANCE;
    }
}
