/*
 * Calls PlaybackControlsKt.PlaybackControls with two captured flags, three callbacks and a
 * modifier each time Compose invokes it with a Composer.
 */
package player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import compose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {

    public final boolean enabled;

    public final boolean expanded;

    public final Function0 onAction;

    public final Function0 onSecondaryAction;

    public final Function0 onDismiss;

    public final Modifier modifier;

    /**
     * onAction, onSecondaryAction and onDismiss share the Function0 type and are passed on in this
     * order, so reordering them still compiles but rewires the controls.
     */
    public ScreenContentRenderer(boolean enabled, boolean expanded, Function0 onAction, Function0 onSecondaryAction, Function0 onDismiss, Modifier modifier, int changed) {
        this.enabled = enabled;
        this.expanded = expanded;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The flags passed are updateChangedFlags applied to the constant 1.
        PlaybackControlsKt.PlaybackControls(this.enabled, this.expanded, this.onAction, this.onSecondaryAction, this.onDismiss, this.modifier, (Composer) obj, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
