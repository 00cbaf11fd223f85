/*
 * Animates one bubble particle as a composable callback, passing the stored particle, its index
 * and the shared frame timer to the bubble animation with a fixed flag value.
 */
package app.onboarding.ui;

import ui.animation.FrameTimer;

import base.Unit;

import composition.Composer;

import runtime.ComposeFlags;

public final class ListRenderer implements functions.Function2 {
    public final ParticleBase particle;
    public final int index;
    public final FrameTimer frameTimer;
    public ListRenderer(ParticleBase particle, int index, FrameTimer timer, int zero) {
        this.particle = particle;
        // The index is passed to AnimateBubble unchanged; it is data for the animation, not a
        // branch selector as in the factory classes.
        this.index = index;
        this.frameTimer = timer;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        int changed = ComposeFlags.updateChangedFlags(513);
        int index = this.index;
        FrameTimer frameTimer = this.frameTimer;
        ParticleBase bubble = particle;
        BubbleAnimation.AnimateBubble(bubble, index, frameTimer, composer, changed);
        return Unit.INSTANCE;
    }
}
