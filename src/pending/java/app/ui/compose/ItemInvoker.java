/*
 * Repeats one DistributedRowContainer call with the stored visible-plugs info, range, fraction,
 * modifier and content. The mask comes from the constant 27657 passed through Hb.m_2.q, not from
 * any captured value.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemInvoker implements Function2 {
    public final ui.model.PageSpacing.VisiblePlugs info;
    public final G.r0_2 range;
    public final float fraction;
    public final androidx.compose.ui.Modifier modifier;
    public final i0.b_2 state;

    public ItemInvoker(ui.model.PageSpacing.VisiblePlugs item, G.r0_2 range, float progress, androidx.compose.ui.Modifier modifier, i0.b_2 content, int flags) {
        this.info = item;
        this.range = range;
        // progress is kept as fraction and forwarded as the third argument.
        this.fraction = progress;
        this.modifier = modifier;
        this.state = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // 27657 is odd, so its lowest bit is already set.
        int changed = Hb.m_2.q(27657);
        G.r0_2 range = this.range;
        i0.b_2 content = this.state;
        DistributedRowKt.DistributedRowContainer(this.info, range, this.fraction, this.modifier, content, raw, changed);
        return Unit.INSTANCE;
    }
}
