/*
 * Compose content lambda that renders PlayButtonWithAnimation for caseIndex 0 or
 * PlayerNavigationContainer for any other value, using three stored objects. The same fields carry
 * different types in each branch, so invoke casts payload, extra and routeCallbacks there. A
 * mismatched combination fails at that point with ClassCastException.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.navigation.tv.MainScreenNavigate;
import app.navigation.tv.NavigateUpReference;
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel;
import playability.PlayabilityState;
import app.player.controls.PlayerNavigationKt;
import ui.episode.ProgramUiModel;

public final class PlayerScreenLambda implements Function2 {
    public final int caseIndex;
    public final Object payload;
    public final Object extra;
    /**
     * Typed kotlin.Function so that one field serves both branches. Branch 0 reads it as a
     * Function1 and the other branch as a NavigateUpReference.
     */
    public final Function routeCallbacks;
    public final int flags;

    public PlayerScreenLambda(int flags, int caseIndex, Function routeCallbacks, Object payload, Object extra) {
        this.flags = flags;
        this.caseIndex = caseIndex;
        this.routeCallbacks = routeCallbacks;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Both branches pass flags | 1 to Hb.m_2.q. With flags 0 that argument is 1, and with
        // flags 2 it is 3.
        switch (caseIndex) {
            case 0:
                PlayButtonWithAnimationKt.PlayButtonWithAnimation((ProgramUiModel) payload,
                        (PlayabilityState.Playable) extra, (Function1) routeCallbacks, composer,
                        Hb.m_2.q(flags | 1));
                return Unit.INSTANCE;
            default:
                PlayerNavigationKt.PlayerNavigationContainer((PlayerNavigationModel) payload,
                        (MainScreenNavigate) extra, (NavigateUpReference) routeCallbacks, composer,
                        Hb.m_2.q(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
