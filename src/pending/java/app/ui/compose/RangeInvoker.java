/*
 * Repeats one ModalSheetContent call with the stored track, fraction, range and thumb. The first
 * mask is 3079 passed through Hb.m_2.q, and the stored int is the last argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RangeInvoker implements Function2 {
    public final i0.b_2 track;
    public final float fraction;
    public final I.L_2 range;
    public final i0.b_2 thumb;
    /**
     * Holds the constructor's defaults argument, which reaches ModalSheetContent as its final
     * parameter.
     */
    public final int flags;

    public RangeInvoker(i0.b_2 track, float fraction, I.L_2 range, i0.b_2 thumb, int flags, int defaults) {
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
        int changed = Hb.m_2.q(3079);
        // track and thumb share a type, so they stay first and fourth only by position.
        i0.b_2 track = this.track;
        i0.b_2 thumb = this.thumb;
        int defaults = this.flags;
        ModalSheetKt.ModalSheetContent(track, this.fraction, this.range, thumb, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
