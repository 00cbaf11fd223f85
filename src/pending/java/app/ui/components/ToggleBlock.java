/*
 * Captures a click callback, an enabled flag and two further values. When invoked with a Composer,
 * it calls MyContentApi.ToggleButton with them and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import X.k2_2;

public final class ToggleBlock implements Function2 {
    public final Function0 onClick;
    public final boolean enabled;
    public final k2_2 surfaceState;
    public final i0.b_2 insets;

    public ToggleBlock(Function0 onClick, boolean enabled, k2_2 surfaceState, i0.b_2 insets, int flags) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.surfaceState = surfaceState;
        this.insets = insets;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The mask is derived from the constant 3073 rather than from any stored value, so every
        // invoke passes the same mask.
        int changed = Hb.m_2.q(3073);
        i0.b_2 insets = this.insets;
        MyContentApi.ToggleButton(this.onClick, this.enabled, this.surfaceState, insets, composer, changed);
        return Unit.INSTANCE;
    }
}
