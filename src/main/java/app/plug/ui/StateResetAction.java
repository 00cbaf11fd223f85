/*
 * Writes into a captured MutableState when invoked: variant 0 stores Boolean.TRUE, and any other
 * variant stores a new LogoAnimationType.NoAnimation. Both paths return Unit.INSTANCE.
 */
package app.plug.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType;

public final class StateResetAction implements Function0 {
    // Picks the value written to the state.
    public final int variant;
    public final MutableState $state;

    public StateResetAction(MutableState state, int variant) {
        this.variant = variant;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // A fresh NoAnimation instance is created on each call; negative variants also
                // fall to this branch.
                this.$state.setValue(new LogoAnimationType.NoAnimation());
                return Unit.INSTANCE;
        }
    }
}
