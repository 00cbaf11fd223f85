/*
 * Draws a child profile's avatar item as a composable callback, passing the stored profile,
 * modifier and subtitle flag on each call.
 */
package app.onboarding.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import feature.login.profile.Profile;

public final class PlayerRenderer implements kotlin.jvm.functions.Function2 {
    public final Profile.Child childProfile;
    public final Modifier modifier;
    public final boolean showSubtitle;

    /**
     * The profile, modifier and subtitle flag are captured once; invoke reads them back unchanged,
     * so a new renderer is needed to change any of them.
     */
    public PlayerRenderer(Profile.Child childProfile, Modifier modifier, boolean showSubtitle, int zero) {
        this.childProfile = childProfile;
        this.modifier = modifier;
        this.showSubtitle = showSubtitle;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Second argument must be a non-null Integer; only its type is checked.
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // Passes 1 to force recomposition. Whether the subtitle shows comes from the stored
        // field.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        Modifier modifier = this.modifier;
        boolean showSubtitle = this.showSubtitle;
        ProfilePickerScreenKt.AvatarProfileItem(childProfile, modifier, showSubtitle, composer, changed);
        return Unit.INSTANCE;
    }
}
