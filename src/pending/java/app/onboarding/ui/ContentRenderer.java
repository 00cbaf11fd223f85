/*
 * Draws a profile item's content as a composable callback from the stored profile, content lambda
 * and modifier, always passing the constant flag 1.
 */
package app.onboarding.ui;

import androidx.compose.ui.Modifier;

import base.Unit;

import composition.Composer;

import runtime.ComposeFlags;

public final class ContentRenderer implements functions.Function2 {
    public final ProfileItem profileItem;
    public final functions.Function1 content;
    public final Modifier modifier;

    public ContentRenderer(
        ProfileItem profile,
        functions.Function1 function1,
        Modifier size,
        int zero
    ) {
        profileItem = profile;
        content = function1;
        modifier = size;
        return;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The captured values are not re-read from elsewhere, so each invoke renders exactly what
        // the constructor received.
        int changed = ComposeFlags.updateChangedFlags(1);
        ProfilePickerScreenKt.ProfileItemContent(profileItem, content, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
