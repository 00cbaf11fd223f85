/*
 * Captures one LottieProgress call with three masks and repeats it on each invoke with a Composer.
 * The stored arguments are the loader, retry callback, modifier, source, result, colors and style.
 * The first two masks go through Hb.m_2.q, and only the first gains its lowest bit beforehand; the
 * third is forwarded as is.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoadStateInvoker implements Function2 {
    public final h5.p_2 loader;
    /**
     * Forwarded to LottieProgress; not called here.
     */
    public final Function0 onRetry;
    public final androidx.compose.ui.Modifier modifier;
    public final d5.U_2 source;
    public final h5.r_2 result;
    /**
     * colors is passed sixth and style seventh, in constructor order.
     */
    public final n0.e_2 colors;
    public final K0.h_2 style;
    public final int flags;
    public final int defaultFlags;
    public final int extraFlags;

    public LoadStateInvoker(h5.p_2 loader, Function0 onRetry, androidx.compose.ui.Modifier modifier, d5.U_2 source, h5.r_2 result, n0.e_2 colors, K0.h_2 style, int flags, int defaultFlags, int extraFlags) {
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
        int changed = Hb.m_2.q(this.flags | 1);
        // For example, flags = 0 and defaultFlags = 0 send 1 and then 0 to Hb.m_2.q.
        int changed1 = Hb.m_2.q(this.defaultFlags);
        K0.h_2 localStyle = this.style;
        int extra = this.extraFlags;
        LottieProgressKt.LottieProgress(this.loader, this.onRetry, this.modifier, this.source, this.result, this.colors, localStyle, raw, changed, changed1, extra);
        return Unit.INSTANCE;
    }
}
