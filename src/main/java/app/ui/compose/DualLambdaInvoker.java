/*
 * One class repeats either of two calls. Each constructor fixes mode, and invoke switches on it:
 * mode 0 calls HorizontalProgressWithAnimation and mode 1 calls ChapterList. Both paths share the
 * modifier, size, Function1 and mask fields. The lambda field is typed Object so it can hold
 * either a Function1 or an EpgUiState.Success.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by two composables; {@code mode} selects which one is invoked again.
 */
public final class DualLambdaInvoker implements Function2 {
    public final int mode;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 content;
    /**
     * Cast back to Function1 in mode 0 and to EpgUiState.Success otherwise; a value of the other
     * type throws ClassCastException.
     */
    public final Object lambda;
    public final float size;
    public final int flags;

    public DualLambdaInvoker(androidx.compose.ui.Modifier modifier, Function1 content, Function1 lambda, float size, int flags) {
        mode = 0;
        this.modifier = modifier;
        this.content = content;
        this.lambda = lambda;
        this.size = size;
        this.flags = flags;
    }

    /**
     * Parameter order differs from the first constructor: size comes second, and the Success state
     * fills lambda.
     */
    public DualLambdaInvoker(androidx.compose.ui.Modifier modifier, float size, epg2.EpgUiState.Success lambda, Function1 content, int flags) {
        mode = 1;
        this.modifier = modifier;
        this.size = size;
        this.lambda = lambda;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The mask is rebuilt the same way for both modes, for example flags = 8 becomes 9 before
        // updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (mode) {
            case 0:
                HorizontalProgressKt.HorizontalProgressWithAnimation(this.modifier, this.content, (Function1) this.lambda, this.size, raw, changed);
                return Unit.INSTANCE;

            // Any mode other than 0 ends here; mode is final and the constructors set it only to 0
            // or 1.
            default:
                app.player.controls.PlayerChaptersLiveKtKt.ChapterList(this.modifier, this.size, (epg2.EpgUiState.Success) this.lambda, this.content, raw, changed);
                return Unit.INSTANCE;

        }
    }
}
