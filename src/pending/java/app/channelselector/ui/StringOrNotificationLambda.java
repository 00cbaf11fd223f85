/*
 * Renders one of two composables by kind. Kind 0 draws target as a label string through
 * ProgramCardScreen.drawLabel. Any other kind shows PreferencePickerForItem for target, cast to
 * MainScreenNavigate.
 */
package app.channelselector.ui;

import java.io.Serializable;

import async.LazyKt;
import base.Unit;
import functions.Function2;
import app.preferences.PreferencePickerKt;
import runtime.Composer;
import app.navigation.tv.MainScreenNavigate;

public final class StringOrNotificationLambda implements Function2 {

    public final int kind;
    public final Serializable target;

    public StringOrNotificationLambda(Serializable target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;

        switch (kind) {
            case 0: {
                // Both branches compute the changed bitmask from the same constant 1. Only the
                // cast of target and the composable called are different.
                int updatedFlags = LazyKt.updateChangedFlags(1);
                ProgramCardScreen.drawLabel((String)this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }

            default: {
                int updatedFlags = LazyKt.updateChangedFlags(1);
                PreferencePickerKt.PreferencePickerForItem((MainScreenNavigate)this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

}
