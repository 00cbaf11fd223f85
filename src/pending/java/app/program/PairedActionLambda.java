/*
 * Adapts two composable calls to Compose's Function2 shape, choosing by variant. Variant 0 renders
 * ProgramScreen from a navigation model, a Function2 callback and a Function0 action. Any other
 * value renders SettingsColumn from an ImmutableList, a Function1 and a d_2.a_2 value. The stored
 * objects take different types per variant and are cast back in invoke.
 */
package app.program;

import androidx.compose.ui.d_2;
import app.collections3.ImmutableList;
import coroutines.LazyKt;
import base.RouteCallbacks;
import base.Unit;
import runtime.Composer;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel;
import player.PlayerSettingsScreen;

public final class PairedActionLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Object target;
    /**
     * Declared as RouteCallbacks but cast to Function2 in variant 0 and to Function1 otherwise.
     * The object passed in must therefore also implement the function type its variant needs.
     */
    public final RouteCallbacks callback;
    public final Object action;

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
                // Both branches pass LazyKt.compositionKey(1) as the changed flags instead of the
                // value the caller supplied.
                ProgramScreenPortableKt.ProgramScreen((ProgramNavigationModel) this.target, (Function2) this.callback, (Function0) this.action, composer, LazyKt.compositionKey(1));
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PlayerSettingsScreen.SettingsColumn((ImmutableList) this.target, (Function1) this.callback, (d_2.a_2) this.action, composer2, LazyKt.compositionKey(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
