/*
 * Two-argument lambda that does one of three things by kind, and what its arguments mean changes
 * with that kind. Kind 0 and the default branch treat the arguments as a Composer and an Integer
 * and call a composable. Kind 1 treats both as Floats and stores the first in a transition state's
 * titleAlpha.
 */
package avatarpicker;

import androidx.compose.ui.Modifier;

import base.Unit;

import app.episode2.ShimmerPlaceholders;

import functions.Function0;
import functions.Function2;

import runtime.Composer;

import shared.ComposeFlags;

import app.player.ui.TrailerTransitionState;

public final class ComposableDispatcher implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * Only the second int selects the kind; the first is ignored.
     */
    public ComposableDispatcher(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    public ComposableDispatcher(TrailerTransitionState trailerTransitionState) {
        this.kind = 1;
        this.target = trailerTransitionState;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) obj).getClass();
                AvatarPickerKt.AvatarPickerAction((Function0) obj2, composer2, ComposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                // Here the first argument is a Float, not a Composer; the second is cast-checked
                // as a Float and discarded.
                float floatValue = ((Float) composer).floatValue();
                ((Float) obj).getClass();
                ((TrailerTransitionState) obj2).titleAlpha.setValue(floatValue);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) obj).getClass();
                // This branch passes flags built from 7 instead of 1.
                ShimmerPlaceholders.ShimmerEpisodeList((Modifier) obj2, composer3, ComposeFlags.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
