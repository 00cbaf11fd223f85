/*
 * Holds two objects whose roles depend on kind. Kind 0 multiplies two numeric states, and kind 1
 * tears down a NavigationFragment and then navigates from it. Any other kind passes a child
 * promotion to a one-argument callback.
 */
package avatarpicker;

import app.livetv.NavigationFragment;

import fragmentutil.FragmentExtensionsKtKt;
import navigation.NavigateToKt;

import app.navigation.legacy.WatchFromBeginningOverlayNavigationModelLegacy;

import app.player.ui2.VelviBex;

import androidx.compose.runtime.State;

public final class PairLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both states are read at call time; for example, values 3 and 0.5 give 1.5.
                return Float.valueOf(((Number) ((State) this.first).getValue()).floatValue() * ((Number) ((State) this.second).getValue()).floatValue());
            case 1:
                NavigationFragment fragment = (NavigationFragment) this.first;
                // The fragment is destroyed before navigating.
                FragmentExtensionsKtKt.destroyFragment(fragment);
                // The from-beginning player model is taken from the overlay model at call time,
                // and the same fragment reference is still the starting point for navigation.
                NavigateToKt.navigateTo(fragment, ((WatchFromBeginningOverlayNavigationModelLegacy) this.second).getFromBeginningPlayerNavigationModel());
                return kotlin.Unit.INSTANCE;
            default:
                ((kotlin.jvm.functions.Function1) this.first).invoke((VelviBex.ChildPromotion) this.second);
                return kotlin.Unit.INSTANCE;
        }
    }
}
