/*
 * Has two modes chosen by constructor. Kind 0 holds a ProgressLabel, the enabled flag and a
 * Modifier and calls LiveOverlayKt.drawLiveOverlay. Kind 1 holds two Function0 values and the
 * enabled flag and calls LoginContent.LoginSettingsSection. Neither constructor keeps its flags
 * argument, and both branches compute the mask from the constant 1.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import Hb.m_2;
import feature.login.profile.LoginContent;

public final class SwitchLambda implements Function2 {
    public final int kind;
    /**
     * Holds a ProgressLabel in kind 0 and a Function0 in kind 1; modifier likewise holds a
     * Modifier or a Function0, and invoke casts both by kind.
     */
    public final Object content;
    public final boolean enabled;
    public final Object modifier;

    public SwitchLambda(ProgressLabel content, boolean enabled, Modifier modifier, int flags) {
        this.kind = 0;
        this.content = content;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    public SwitchLambda(boolean enabled, Function0 content, Function0 modifier, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (kind) {
            case 0: {
                int changedFlags = m_2.q(1);
                boolean enabled = this.enabled;
                Modifier modifier = (Modifier) this.modifier;
                LiveOverlayKt.drawLiveOverlay((ProgressLabel) this.content, enabled, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here, but the constructors only ever set 0 or 1.
            default: {
                int changedFlags = m_2.q(1);
                Function0 content = (Function0) this.content;
                Function0 modifier = (Function0) this.modifier;
                LoginContent.LoginSettingsSection(this.enabled, content, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
