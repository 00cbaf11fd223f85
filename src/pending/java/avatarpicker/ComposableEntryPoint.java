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
        // Here the flags come before the composer, an argument order unlike the other calls.
        AvatarPickerKtKt.PlaceHolderAvatarAnimation(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
        return Unit.INSTANCE;
    }
}
