package app.program;

import androidx.compose.ui.Modifier;
import app.collections3.ImmutableList;
import androidx.compose.runtime.RecomposeScopeImplKt;
import base.RouteCallbacks;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel;
import player.PlayerSettingsScreenKt;
/**
 * Variant 0 renders ProgramScreen, and any other value renders SettingsColumn. target, callback
 * and action are cast to the types the chosen body needs.
 */
public final class PairedActionLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Object target;
    public final RouteCallbacks callback;
    public final Object action;

    /**
     * extra is not stored.
     */
    public PairedActionLambda(int extra, int variant, RouteCallbacks routeCallbacks, Object target, Object action) {
        this.variant = variant;
        this.target = target;
        this.callback = routeCallbacks;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ProgramScreenPortableKt.ProgramScreen((ProgramNavigationModel) this.target, (Function2) this.callback, (Function0) this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PlayerSettingsScreenKt.SettingsColumn((ImmutableList) this.target, (Function1) this.callback, (Modifier.Companion) this.action, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
