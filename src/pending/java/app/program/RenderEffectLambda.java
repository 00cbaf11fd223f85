package app.program;

import coroutines.LazyKt;
import base.RouteCallbacks;
import base.Unit;
import runtime.Composer;
import composables.ComposableLambda;
import functions.Function0;
import functions.Function2;
import player.ui.AccessibilityFocusKt;

/**
 * Variant 0 renders ProgramPageContent, and any other value observes accessibility focus. The
 * target must also implement ComposableLambda or Function0 to match the variant.
 */
public final class RenderEffectLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final RouteCallbacks target;

    /**
     * extra is not stored. Note the argument order: target, extra, variant.
     */
    public RenderEffectLambda(RouteCallbacks routeCallbacks, int extra, int variant) {
        this.variant = variant;
        this.target = routeCallbacks;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ProgramScreenPortableKt.ProgramPageContent((ComposableLambda) this.target, composer, LazyKt.compositionKey(7));
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                AccessibilityFocusKt.observeAccessibilityFocus((Function0) this.target, composer2, LazyKt.compositionKey(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
