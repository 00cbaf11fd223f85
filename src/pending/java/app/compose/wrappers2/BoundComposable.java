/*
 * Stores every argument for one MultiHeroSectionKt.MultiHeroContent call and makes that call again
 * each time it is invoked with a Composer. The public invoke casts its first argument to Composer,
 * reads the second as a Number and discards it, then derives a flag word from the captured changed
 * bits. It passes both to the private overload. That overload forwards the nine captured values,
 * in constructor order, followed by the Composer and the derived flags. All fields are final, so
 * every invocation repeats the same call.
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
 * Anonymous Function2 composable that wraps MultiHeroContent with LazyKt.updateChangedFlags.
 */
public final class BoundComposable implements Function2 {

    public final MultiHeroSection state;
    public final Function1 onValueChangeFinished;
    public final Function1 onValueChange;
    public final Function1 content;
    public final Function0 onReset;
    public final Modifier modifier;
    public final MultiHeroState theme;
    public final int flags;
    public final boolean enabled;
    public final int changed;

    public BoundComposable(
            MultiHeroSection state,
            int flags,
            MultiHeroState theme,
            boolean enabled,
            Function1 onValueChangeFinished,
            Function1 onValueChange,
            Function0 onReset,
            Function1 content,
            Modifier modifier,
            int changed) {
        this.state = state;
        this.onValueChangeFinished = onValueChangeFinished;
        this.onValueChange = onValueChange;
        this.content = content;
        this.onReset = onReset;
        this.modifier = modifier;
        this.theme = theme;
        this.flags = flags;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Throws ClassCastException if the caller passes anything other than a Composer first.
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // OR-ing 1 turns bit 0 on before the value reaches LazyKt.updateChangedFlags. For example,
        // a captured changed of 6 becomes 7, and 7 stays 7.
        return invoke(composer, LazyKt.updateChangedFlags(changed | 1));
    }

    private Object invoke(Composer composer, int updatedChanged) {
        // Argument positions here must match the target signature. Passing the four function
        // values in a different order would still compile, because they share types.
        MultiHeroSectionKt.MultiHeroContent(
                state,
                flags,
                theme,
                enabled,
                onValueChangeFinished,
                onValueChange,
                onReset,
                content,
                modifier,
                composer,
                updatedChanged
        );
        return Unit.INSTANCE;
    }

}
