/*
 * Composable lambda that repeats either an AvatarPickerPlug call (kind 0) or an actionBar call
 * (any other kind) with the captured target, dimension and payload. Both branches cast the
 * Composer and cast-check the Integer. Both also set the lowest bit of the captured changed flags
 * before use.
 */
package avatarpicker;

import animation.AnimationSpecHolder;
import animation.PlugState;

import base.Unit;

import composable.ComposableLambda;

import app.error.ui.ErrorViewKt2;

import functions.Function0;
import functions.Function2;

import runtime.Composer;

import shared.ComposeFlags;

public final class ThemedComposableDispatcher implements Function2 {
    public final int kind;
    public final Object target;
    public final float dimension;
    public final Object payload;
    public final int changed;

    /**
     * The parameter order differs from the fields: the fourth argument is the changed bitmask and
     * the fifth is the kind.
     */
    public ThemedComposableDispatcher(Object obj, float f, Object obj2, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.dimension = f;
        this.payload = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int i = this.kind;
        Composer composer2 = (Composer) composer;
        ((Integer) obj).getClass();
        switch (i) {
            case 0:
                int updateChangedFlags = ComposeFlags.updateChangedFlags(this.changed | 1);
                // payload is an AnimationSpecHolder here and a ComposableLambda in the other
                // branch. target is a PlugState here and a Function0 there.
                AnimationSpecHolder plugSpec = (AnimationSpecHolder) this.payload;
                AvatarPickerKt.AvatarPickerPlug((PlugState) this.target, this.dimension, plugSpec, composer2, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = ComposeFlags.updateChangedFlags(this.changed | 1);
                ComposableLambda composableContent = (ComposableLambda) this.payload;
                ErrorViewKt2.actionBar((Function0) this.target, this.dimension, composableContent, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
