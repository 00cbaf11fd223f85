package app.player.controls;

import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Restart lambda for PlayerNavigationHost.
 */
public final class PlayerModelLambda implements Function2 {

    public final PlayerNavigationModel model;
    public final Function0 onClick;
    public final Function1 onDismiss;
    public final boolean visible;
    public final int flags;

    /**
     * The constructor takes flags first and the model near the end, unlike the field order; keep
     * call sites in this order.
     */
    public PlayerModelLambda(
            int flags,
            Function0 onClick,
            Function1 onDismiss,
            PlayerNavigationModel model,
            boolean visible) {

        this.model = model;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        PlayerNavigationKt.PlayerNavigationHost(
                this.model,
                this.onClick,
                this.onDismiss,
                this.visible,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
