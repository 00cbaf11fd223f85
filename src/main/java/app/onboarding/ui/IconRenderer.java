/*
 * Draws the mobile-portrait welcome message as a composable callback, handing over the stored
 * click handler and the captured flags with the composer.
 */
package app.onboarding.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IconRenderer implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 okClick;
    public final int flags;

    public IconRenderer(
            int i, kotlin.jvm.functions.Function0 c
    ) {
        okClick = c;
        flags = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Casting fails unless the first argument is a Composer; the second must be a non-null
        // Integer, and only its type is checked.
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The captured flags get their lowest bit set first, so 6 becomes 7 and 7 stays 7 before
        // the update.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        UserProfileWelcomeMessageKt.UserProfileWelcomeMessageMobilePortrait(
                okClick,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
