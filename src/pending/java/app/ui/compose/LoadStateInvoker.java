package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for LottieProgress, which takes three masks: changed, a second changed mask, and
 * extra.
 */
public final class LoadStateInvoker implements Function2 {
    public final com.airbnb.lottie.compose.LottieCompositionResult loader;
    public final Function0 onRetry;
    public final androidx.compose.ui.Modifier modifier;
    public final com.airbnb.lottie.RenderMode source;
    public final com.airbnb.lottie.compose.LottieDynamicProperties result;
    public final androidx.compose.ui.BiasAlignment colors;
    public final androidx.compose.ui.layout.ContentScale style;
    public final int flags;
    public final int defaultFlags;
    public final int extraFlags;

    public LoadStateInvoker(com.airbnb.lottie.compose.LottieCompositionResult loader, Function0 onRetry, androidx.compose.ui.Modifier modifier, com.airbnb.lottie.RenderMode source, com.airbnb.lottie.compose.LottieDynamicProperties result, androidx.compose.ui.BiasAlignment colors, androidx.compose.ui.layout.ContentScale style, int flags, int defaultFlags, int extraFlags) {
        this.loader = loader;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.source = source;
        this.result = result;
        this.colors = colors;
        this.style = style;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // Only the first mask gets the low bit forced on; defaultFlags passes through updateChangedFlags
        // without it.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        androidx.compose.ui.layout.ContentScale localStyle = this.style;
        int extra = this.extraFlags;
        // extraFlags is passed raw, without updateChangedFlags, as the final argument.
        LottieProgressKt.LottieProgress(this.loader, this.onRetry, this.modifier, this.source, this.result, this.colors, localStyle, raw, changed, changed1, extra);
        return Unit.INSTANCE;
    }
}
