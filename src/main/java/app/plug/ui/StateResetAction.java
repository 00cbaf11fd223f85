package app.plug.ui;

import T9.B_2;
import a0.k0_2;
import ia.a_2;
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType;

/**
 * Writes a fixed value into the captured state: TRUE for variant 0, otherwise a new NoAnimation.
 */
public final class StateResetAction implements a_2 {
    // Picks the value written to the state.
    public final int variant;
    public final k0_2 $state;

    public StateResetAction(k0_2 state, int variant) {
        this.variant = variant;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$state.setValue(Boolean.TRUE);
                return B_2.a;
            default:
                // Each call writes a new NoAnimation instance.
                this.$state.setValue(new LogoAnimationType.NoAnimation(null, false, 3));
                return B_2.a;
        }
    }
}
