/*
 * A (Composer, Int) function with three composable calls selected by kind. payload holds a
 * Function0 for kinds 0 and 1 and a Modifier for the rest, while index carries an integer whose
 * role depends on the kind. The first constructor lets the caller choose kind and stores flags in
 * index. The second fixes kind at 2.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import app.plugs.NrkLogoAnimationKt;
import app.onboarding.ui.ProfilePickerScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonBlock implements Function2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Object payload;
    /**
     * For kinds 0 and 1 this is the constructor's flags word, ORed with 1 to form the mask. For
     * kind 2 it is passed unchanged as a trailing argument to profilePicker.
     */
    public final int index;

    public ButtonBlock(int flags, int kind, Function0 payload) {
        this.kind = kind;
        this.payload = payload;
        this.index = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer change = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    // Kind 0 unboxes the argument, while the other kinds only call getClass. Both
                    // throw on null, and none uses the value.
                    change.intValue();
                    int changed = Hb.m_2.q(this.index | 1);
                    Difficulty.difficultyButton((Function0) this.payload, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    change.getClass();
                    int changed = Hb.m_2.q(this.index | 1);
                    NrkLogoAnimationKt.TimedFadingLogo((Function0) this.payload, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    change.getClass();
                    // Kind 2 builds its mask from the constant 1 and passes index after it as is,
                    // so index 0 reaches profilePicker as 0.
                    int changed = Hb.m_2.q(1);
                    ProfilePickerScreenKt.profilePicker((androidx.compose.ui.Modifier) this.payload, composer, changed, this.index);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind at 2, so invoke always takes the profilePicker branch, and payload must be a
     * Modifier.
     */
    public ButtonBlock(androidx.compose.ui.Modifier payload, int flags, int index) {
        this.kind = 2;
        this.payload = payload;
        this.index = index;
    }
}
