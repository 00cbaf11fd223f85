package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;

/**
 * Restart lambda for DistributedRowContainer. The constructor's flags parameter is ignored.
 */
public final class ItemInvoker implements Function2 {
    public final ui.model.PageSpacing.VisiblePlugs info;
    public final PaddingValues range;
    public final float fraction;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.runtime.internal.ComposableLambda state;

    public ItemInvoker(ui.model.PageSpacing.VisiblePlugs item, PaddingValues range, float progress, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda content, int flags) {
        this.info = item;
        this.range = range;
        this.fraction = progress;
        this.modifier = modifier;
        this.state = content;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The changed mask is always the constant 27657.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(27657);
        PaddingValues range = this.range;
        androidx.compose.runtime.internal.ComposableLambda content = this.state;
        // fraction is the constructor's progress argument.
        DistributedRowKt.DistributedRowContainer(this.info, range, this.fraction, this.modifier, content, raw, changed);
        return Unit.INSTANCE;
    }
}
