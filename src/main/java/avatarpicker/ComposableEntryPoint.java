package avatarpicker;

import base.Unit;

import functions.Function2;

import runtime.Composer;

import shared.ComposeFlags;

/**
 * Stateless Compose lambda for the placeholder animation.
 */
public final class ComposableEntryPoint implements Function2 {
    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj).getClass();
        // Here the flags come before the composer, an argument order unlike the other calls.
        AvatarPickerKt.PlaceHolderAvatarAnimation(ComposeFlags.updateChangedFlags(1), composer2);
        return Unit.INSTANCE;
    }
}
