package avatarpicker;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Stateless Compose lambda for the placeholder animation.
 */
public final class ComposableEntryPoint implements Function2 {
    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj).getClass();
        // The composer comes first, then the changed flags.
        AvatarPickerKtKt.PlaceHolderAvatarAnimation(composer2, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
