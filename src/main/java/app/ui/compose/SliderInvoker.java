/*
 * Captures one BubbleContent call and repeats it when invoked with a Composer: background color
 * supplier, shape, arrangement, modifier, content and tip. Only one mask is kept. Its lowest bit
 * is set before updateChangedFlags, and no default mask is passed.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for BubbleContent.
 */
public final class SliderInvoker implements Function2 {
    /**
     * A supplier, not a color: BubbleContent receives the Function0 itself, and invoke never calls
     * it.
     */
    public final Function0 backgroundColor;
    public final androidx.compose.ui.graphics.Shape shape;
    public final BubbleArrangement config;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final androidx.compose.runtime.internal.ComposableLambda tip;
    public final int flags;

    public SliderInvoker(Function0 backgroundColor, androidx.compose.ui.graphics.Shape shape, BubbleArrangement config, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda content, androidx.compose.runtime.internal.ComposableLambda tip, int flags) {
        this.backgroundColor = backgroundColor;
        this.shape = shape;
        this.config = config;
        this.modifier = modifier;
        this.content = content;
        this.tip = tip;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // For example, flags = 4 becomes 5 here.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        androidx.compose.ui.graphics.Shape shape = this.shape;
        // Assigning a ComposableLambda to Function2 compiles without a cast, so content and tip
        // enter BubbleContent as Function2.
        Function2 content = this.content;
        Function2 tip = this.tip;
        // content goes before tip, as BubbleContent declares them; keep this
        // order.
        TextBubbleKt.BubbleContent(this.backgroundColor, shape, this.config, this.modifier, content, tip, raw, changed);
        return Unit.INSTANCE;
    }
}
