/*
 * Holds the arguments of PlugUi.renderPlug for a SimplePlug, with click and long-press callbacks,
 * modifier and colors, so it can be drawn again later. invoke casts its first argument to Composer
 * and ignores the boxed Int. It passes changed through bit 0 and updateChangedFlags, while
 * changedExtra goes through unchanged.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.plug.SimplePlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import theme.ComponentColors;

public final class TitleComposable implements Function2 {
    public final SimplePlug title;
    public final Function1 onClick;
    public final Function1 onLongPress;
    public final Modifier modifier;
    public final ComponentColors colors;
    public final int changed;
    public final int changedExtra;

    public TitleComposable(SimplePlug title, Function1 onClick, Function1 onLongPress, Modifier modifier, ComponentColors colors, int changed, int changedExtra) {
        this.title = title;
        this.onClick = onClick;
        this.onLongPress = onLongPress;
        this.modifier = modifier;
        this.colors = colors;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        // The two flag words are treated differently: only changed is adjusted before the call.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PlugUi.renderPlug(title, onClick, onLongPress, modifier, colors, _composer, _changed, changedExtra);
        return Unit.INSTANCE;
    }
}
