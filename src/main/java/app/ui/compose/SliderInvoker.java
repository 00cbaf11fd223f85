package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for BubbleContent. The constructor names thumbContent and tickContent are stored
 * as startState and endState.
 */
public final class SliderInvoker implements Function2 {
    public final Function0 onChange;
    public final androidx.compose.ui.graphics.Shape range;
    public final BubbleArrangement config;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.runtime.internal.ComposableLambda startState;
    public final androidx.compose.runtime.internal.ComposableLambda endState;
    public final int flags;

    public SliderInvoker(Function0 onChange, androidx.compose.ui.graphics.Shape trackRange, BubbleArrangement config, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda thumbContent, androidx.compose.runtime.internal.ComposableLambda tickContent, int flags) {
        this.onChange = onChange;
        this.range = trackRange;
        this.config = config;
        this.modifier = modifier;
        this.startState = thumbContent;
        this.endState = tickContent;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The low bit is forced on; this composable takes no default mask.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.ui.graphics.Shape range = this.range;
        Function2 thumbContent = this.startState;
        Function2 tickContent = this.endState;
        // startState goes into the thumb position and endState into the tick position; keep this
        // order.
        TextBubbleKt.BubbleContent(this.onChange, range, this.config, this.modifier, thumbContent, tickContent, raw, changed);
        return Unit.INSTANCE;
    }
}
