package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;

/**
 * Restart lambda for DistributedRow. Constructor names (fontProvider, dragState, typography,
 * pressed) differ from field names; fields map in declaration order.
 */
public final class LargeContentInvoker implements Function2 {
    public final int mode;
    public final androidx.compose.runtime.internal.ComposableLambda state;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final ui.model.PageSpacing info;
    public final PaddingValues range;
    public final float fraction;
    public final int steps;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Alignment.Horizontal colors;
    public final androidx.compose.foundation.gestures.FlingBehavior icon;
    public final androidx.compose.foundation.lazy.LazyListState list;
    public final int flags;
    public final int defaultFlags;
    public final int extraFlags;

    public LargeContentInvoker(int mode, androidx.compose.runtime.internal.ComposableLambda function2, Function1 fontProvider, Function1 onSize, ui.model.PageSpacing info, PaddingValues paddingValues, float dragState, int typography, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment.Horizontal colorProvider, androidx.compose.foundation.gestures.FlingBehavior icon, androidx.compose.foundation.lazy.LazyListState pressed, int flags, int defaults, int changed1) {
        this.mode = mode;
        this.state = function2;
        this.onFirst = fontProvider;
        this.onSecond = onSize;
        this.info = info;
        this.range = paddingValues;
        this.fraction = dragState;
        this.steps = typography;
        this.modifier = modifier;
        this.colors = colorProvider;
        this.icon = icon;
        this.list = pressed;
        this.flags = flags;
        this.defaultFlags = defaults;
        this.extraFlags = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // Only the first mask gets the low bit forced on; the second is not.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        androidx.compose.runtime.internal.ComposableLambda function2 = this.state;
        PaddingValues paddingValues = this.range;
        androidx.compose.foundation.lazy.LazyListState pressed = this.list;
        // extraFlags is passed raw as the third mask.
        int changed2 = this.extraFlags;
        // mode is an ordinary argument to DistributedRow and does not switch anything here.
        DistributedRowKt.DistributedRow(this.mode, function2, this.onFirst, this.onSecond, this.info, paddingValues, this.fraction, this.steps, this.modifier, this.colors, this.icon, pressed, raw, changed, changed1, changed2);
        return Unit.INSTANCE;
    }
}
