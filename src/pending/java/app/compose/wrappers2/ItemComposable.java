/*
 * Replays MultiHeroSectionKt.MultiHeroTexts for one captured Plug and Modifier. The Composer comes
 * from the invoke call. The constructor's changed argument is not stored, so the flags are always
 * derived from the constant 1.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.section.MultiHeroSection;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable that delegates to MultiHeroSectionKt.MultiHeroTexts.
 */
public final class ItemComposable implements Function2 {

    public final MultiHeroSection.Plug item;
    public final Modifier modifier;

    public ItemComposable(MultiHeroSection.Plug item, Modifier modifier, int changed) {
        this.item = item;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // The same input on every call, so repeated invocations pass identical flags.
        int updatedChanged = LazyKt.updateChangedFlags(1);

        MultiHeroSectionKt.MultiHeroTexts(
                item,
                modifier,
                composer,
                updatedChanged
        );

        return Unit.INSTANCE;
    }

}
