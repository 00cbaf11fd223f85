package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The constructor stores defaults into flags and drops its own flags argument.
 */
public final class RangeInvoker implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda track;
    public final float fraction;
    public final androidx.compose.foundation.lazy.LazyListState range;
    public final androidx.compose.runtime.internal.ComposableLambda thumb;
    public final int flags;

    public RangeInvoker(androidx.compose.runtime.internal.ComposableLambda track, float fraction, androidx.compose.foundation.lazy.LazyListState range, androidx.compose.runtime.internal.ComposableLambda thumb, int flags, int defaults) {
        this.track = track;
        this.fraction = fraction;
        this.range = range;
        this.thumb = thumb;
        this.flags = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The changed mask is the constant 3079; the stored value is sent as the default mask
        // instead.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3079);
        androidx.compose.runtime.internal.ComposableLambda track = this.track;
        androidx.compose.runtime.internal.ComposableLambda thumb = this.thumb;
        int defaults = this.flags;
        // Argument order is track, fraction, range, thumb.
        ModalSheetKtKt.ModalSheetContent(track, this.fraction, this.range, thumb, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
