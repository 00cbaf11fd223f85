/*
 * Keeps the arguments of LivePlugViewKt.renderPlug for a LivePlug so the plug view can be composed
 * again later. invoke casts its first argument to Composer and discards the boxed Int. It adjusts
 * changed with bit 0 and updateChangedFlags, and forwards changedExtra unchanged.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.plug.LivePlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.interaction.MutableInteractionSource;

public final class ToggleComposable implements Function2 {
    public final LivePlug plug;
    public final boolean hideDescription;
    public final Function1 onClick;
    public final Function1 onImpression;
    public final Modifier modifier;
    public final MutableInteractionSource interactionSource;
    public final int changed;
    public final int changedExtra;

    /**
     * modifier comes before interactionSource here and in the renderPlug call, so the two must not
     * be swapped.
     */
    public ToggleComposable(LivePlug plug, boolean hideDescription, Function1 onClick, Function1 onImpression, Modifier modifier, MutableInteractionSource interactionSource, int changed, int changedExtra) {
        this.plug = plug;
        this.hideDescription = hideDescription;
        this.onClick = onClick;
        this.onImpression = onImpression;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        // Setting bit 0, Compose's force flag, keeps the restarted call from being skipped even
        // when no parameter is marked changed.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        LivePlugViewKt.renderPlug(plug, hideDescription, onClick, onImpression, modifier, interactionSource, _composer, _changed, changedExtra);
        return Unit.INSTANCE;
    }
}
