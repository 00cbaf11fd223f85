/*
 * Adapts two composable calls to Compose's Function2 shape. Variant 0 passes the stored Function2
 * to ProgramPageScope, and any other variant passes the stored Function0 to
 * observeAccessibilityFocus.
 */
package app.program;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Function;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import player.ui.AccessibilityFocusKt;

public final class RenderEffectLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Typed as the common Function supertype. invoke casts it to Function2 for variant 0 and to
     * Function0 otherwise, so a target of the wrong type fails with ClassCastException during
     * composition.
     */
    public final Function target;

    /**
     * The caller chooses the variant directly, so it must pass a target of the function type that
     * variant expects.
     */
    public RenderEffectLambda(Function routeCallbacks, int extra, int variant) {
        this.variant = variant;
        this.target = routeCallbacks;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ProgramScreenPortableKt.ProgramPageScope((Function2) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                AccessibilityFocusKt.observeAccessibilityFocus((Function0) this.target, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
