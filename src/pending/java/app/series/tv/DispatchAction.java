/*
 * A no-argument function that holds six bodies chosen by kind, each casting the single target slot
 * to the type its branch needs. Kinds 0, 2 and 4 perform an action and return Unit. Kinds 1, 3 and
 * the default return whatever the called helper produces.
 */
package app.series.tv;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Object target;

    public DispatchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ((Function0) this.target).invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                // Kind 1 returns a shimmer Modifier shaped by the large shape of the target theme
                // shapes.
                return app.shimmer.ShimmerModifierKt.shimmerPulse(androidx.compose.ui.Modifier.Companion, ((app.theme.NrkShapes) this.target).large);
            case 2:
                ((app.listpref.SettingsFragment) this.target).getViewModel().clear();
                return Unit.INSTANCE;
            case 3:
                return A4.b_2.d(androidx.compose.ui.Modifier.Companion, (u0.m0_2) this.target);
            case 4:
                {
                    s0.D_2.c((s0.D_2) this.target);
                    return Unit.INSTANCE;
                }
            default:
                // Any kind outside 0 to 4 lands here and needs a PlayerSeekBarMobileState target;
                // any other type throws ClassCastException.
                return ((player.ui2.PlayerSeekBarMobileState) this.target).interactionSource.observe();
        }
    }
}
