/*
 * Composable lambda that calls PlaceHolderAvatarAnimation with the Composer it is given; it
 * captures nothing.
 */
package avatarpicker;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableEntryPoint implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The second argument must be an Integer or the cast throws. Its value is ignored, and the
        // flags are rebuilt from the constant 1.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The composer comes first, then the changed flags.
        AvatarPickerKtKt.PlaceHolderAvatarAnimation(composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
