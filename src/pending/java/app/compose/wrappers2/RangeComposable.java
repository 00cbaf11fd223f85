/*
 * Replays MultiHeroSectionKt.MultiHeroTitles for a captured Plug, Modifier and two boxed Float
 * bounds. The first changed word, with bit 0 set, goes through LazyKt.updateChangedFlags. The
 * second word is passed through untouched.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.section.MultiHeroSection;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable that delegates to MultiHeroSectionKt.MultiHeroTitles.
 */
public final class RangeComposable implements Function2 {

    public final MultiHeroSection.Plug item;
    public final Modifier modifier;
    /**
     * A boxed Float, forwarded as-is; a null value here reaches MultiHeroTitles unchanged.
     */
    public final Float min;
    public final Float max;
    public final int changed;
    public final int changed1;

    public RangeComposable(
            MultiHeroSection.Plug item,
            Modifier modifier,
            Float min,
            Float max,
            int changed,
            int changed1) {
        this.item = item;
        this.modifier = modifier;
        this.min = min;
        this.max = max;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // Only the first word is adjusted: a changed of 2 becomes 3, while changed1 keeps its
        // value.
        int updatedChanged = LazyKt.updateChangedFlags(changed | 1);

        // changed1 comes after the converted flags, as the final argument.
        MultiHeroSectionKt.MultiHeroTitles(
                item,
                modifier,
                min,
                max,
                composer,
                updatedChanged,
                changed1
        );

        return Unit.INSTANCE;
    }

}
