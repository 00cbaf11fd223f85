/*
 * Serves two screens as one composable callback, chosen by the index fixed at construction: index
 * 0 draws an adult profile item and every other index draws the portrait keyhole plug. The shared
 * target field holds a different type in each case, so index and target must be paired correctly
 * when the object is built.
 */
package app.onboarding.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.keyhole.PortraitKeyHolePlugKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import feature.login.profile.Profile;

public final class DimensionRenderer implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final Object target;
    public final Modifier modifier;

    public DimensionRenderer(Object target, Modifier modifier, int flags, int index) {
        this.index = index;
        this.target = target;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int index = this.index;
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        switch(index) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // Throws ClassCastException unless the target passed with index 0 is a
                // Profile.Adult.
                Profile.Adult adultProfile = (Profile.Adult) this.target;
                Modifier modifier = this.modifier;
                ProfilePickerScreenKt.AdultProfileItem(adultProfile, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                // Here target must be a Function0; the fixed flag value differs from case 0 and is
                // not taken from any field.
                kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) this.target;
                Modifier modifier = this.modifier;
                // PortraitKeyHolePlug takes the modifier and content first and the flags last.
                PortraitKeyHolePlugKt.PortraitKeyHolePlug(modifier, content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
