/*
 * Adapts a composable call to a two-argument function: it casts the integer argument, ignores it,
 * and calls PlayTitleSound with the composer and changed flags built from 1.
 */
package avatarpicker;

import androidx.compose.runtime.Composer;

public final class DefaultNavigationBinder implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        AvatarPickerScreenTvKt.PlayTitleSound(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
