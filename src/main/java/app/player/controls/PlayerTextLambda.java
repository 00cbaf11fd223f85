/*
 * Redraws the primary player button with the captured text, icon, click callback, modifier and
 * interaction source; invoke casts its first argument to Composer and ignores the second.
 */
package app.player.controls;

import ui.icons.NrkIcon;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

//text, icon, onClick, modifier, interactionSource, changed, changed1
public final class PlayerTextLambda implements Function2 {

    public final String text;
    public final NrkIcon icon;
    public final Function0 onClick;
    public final Modifier modifier;
    public final MutableInteractionSource interactionSource;
    public final int changed;
    /**
     * Second changed-flags word, passed to PrimaryPlayerButton as is, while changed goes through
     * updateChangedFlags with bit 0 set.
     */
    public final int changed1;

    public PlayerTextLambda(
            String text,
            NrkIcon icon,
            Function0 onClick,
            Modifier modifier,
            MutableInteractionSource interactionSource,
            int changed,
            int changed1) {

        this.text = text;
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Example: changed 4 and changed1 2 reach the callee as updateChangedFlags(5) and 2; the
        // two words keep separate positions and must not be swapped.
        PlayerButtonsKt.PrimaryPlayerButton(
                this.text,
                this.icon,
                this.onClick,
                this.modifier,
                this.interactionSource,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                this.changed1);

        return Unit.INSTANCE;
    }
}
