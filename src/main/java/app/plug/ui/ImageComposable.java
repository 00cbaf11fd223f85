/*
 * Holds the arguments of RankingComposablesKt.PlugCard so the card for a CompactPlug can be
 * composed again from a later call. invoke casts its first argument to Composer, ignores the boxed
 * Int, and calls PlugCard with the captured plug, callbacks, description, interaction source and
 * modifier.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.plug.CompactPlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.interaction.MutableInteractionSource;

public final class ImageComposable implements Function2 {
    public final CompactPlug plug;
    public final Function1 onClick;
    public final Function1 onImpression;
    public final String contentDescription;
    public final MutableInteractionSource interactionSource;
    public final Modifier modifier;
    /**
     * Change bits from the creating call. Bit 0 is added in invoke before updateChangedFlags.
     */
    public final int changed;

    /**
     * contentDescription and interactionSource are stored as given and reach PlugCard unchanged on
     * every invoke.
     */
    public ImageComposable(CompactPlug plug, Function1 onClick, Function1 onImpression, String contentDescription, MutableInteractionSource interactionSource, Modifier modifier, int changed) {
        this.plug = plug;
        this.onClick = onClick;
        this.onImpression = onImpression;
        this.contentDescription = contentDescription;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        // Bit 0 is set so the redraw always runs PlugCard with the captured contentDescription and
        // interactionSource.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The last argument is the constant 0. No field feeds it, so it does not vary between
        // instances.
        RankingComposablesKt.PlugCard(plug, onClick, onImpression, contentDescription, interactionSource, modifier, _composer, _changed, 0);
        return Unit.INSTANCE;
    }
}
