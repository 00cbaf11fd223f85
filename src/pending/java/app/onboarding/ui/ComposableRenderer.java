/*
 * Draws the bubble layout as a composable callback with no captured state: each invoke passes the
 * flag value 1 and the given composer, ignoring the Integer argument's value.
 */
package app.onboarding.ui;

import base.Unit;

import composition.Composer;

import runtime.ComposeFlags;

public final class ComposableRenderer implements functions.Function2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        BubbleAnimation.BubbleLayout(ComposeFlags.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
