/*
 * Redraws the player navigation host with the captured navigation model, two callbacks and TV
 * flag; invoke casts its first argument to Composer and ignores the second.
 */
package app.player.controls;

import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class PlayerModelLambda implements Function2 {

    public final PlayerNavigationModel model;
    public final Function0 onClick;
    public final Function1 onNavigate;
    public final boolean isTv;
    public final int flags;

    /**
     * The constructor takes flags first and model fourth, but invoke passes model first, so
     * callers must follow this constructor order, not the callee's.
     */
    public PlayerModelLambda(
            int flags,
            Function0 onClick,
            Function1 onNavigate,
            PlayerNavigationModel model,
            boolean isTv) {

        this.model = model;
        this.onClick = onClick;
        this.onNavigate = onNavigate;
        this.isTv = isTv;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // flags | 1 goes to updateChangedFlags, so a stored 0 is sent as 1.
        PlayerNavigationKt.PlayerNavigationHost(
                this.model,
                this.onClick,
                this.onNavigate,
                this.isTv,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
