/*
 * Replays a MultiHeroSectionKt.MultiHeroContent call with ten captured arguments, the Composer
 * supplied at invoke time, and the captured changed value with bit 0 set. The call forwards values
 * in constructor order. Here that order is onValueChange, content, onReset, onValueChangeFinished
 * in slots five to eight. BoundComposable targets the same function but its constructor orders
 * those handlers differently. So what each slot receives depends on which wrapper built the
 * instance, not on the field names.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.section.MultiHeroSection;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable wrapping MultiHeroSectionKt.MultiHeroContent
 * with LazyKt.updateChangedFlags(changed | 1).
 */
public final class StatefulComposable implements Function2 {

    public final MultiHeroSection state;
    public final Function1 onValueChange;
    public final Function0 onReset;
    public final Function1 content;
    public final Function1 onValueChangeFinished;
    public final Modifier modifier;
    public final MultiHeroState theme;
    /**
     * An int forwarded as MultiHeroContent's second argument; it is separate from the changed
     * bits.
     */
    public final int flags;
    public final boolean enabled;
    public final int changed;

    public StatefulComposable(
            MultiHeroSection state,
            int flags,
            MultiHeroState theme,
            boolean enabled,
            Function1 onValueChange,
            Function1 content,
            Function0 onReset,
            Function1 onValueChangeFinished,
            Modifier modifier,
            int changed) {
        this.state = state;
        this.onValueChange = onValueChange;
        this.onReset = onReset;
        this.content = content;
        this.onValueChangeFinished = onValueChangeFinished;
        this.modifier = modifier;
        this.theme = theme;
        this.flags = flags;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // The flags are computed inline as the last argument: a changed of 4 becomes 5 before
        // conversion.
        MultiHeroSectionKt.MultiHeroContent(
                state,
                flags,
                theme,
                enabled,
                onValueChange,
                content,
                onReset,
                onValueChangeFinished,
                modifier,
                composer,
                LazyKt.updateChangedFlags(changed | 1)
        );

        return Unit.INSTANCE;
    }

}
