/*
 * Stores the arguments of RankingComposables.RankNumberText (an int kind, a visibility flag,
 * colors and a modifier) so it can be composed again later. invoke casts its first argument to
 * Composer and ignores the boxed Int. It forwards the values with changed adjusted by bit 0 and
 * updateChangedFlags.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import theme.ComponentColors;

public final class ToolbarComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changed;
    public final boolean visible;
    public final ComponentColors colors;

    /**
     * visible and colors come before modifier, matching the RankNumberText call in invoke.
     */
    public ToolbarComposable(int kind, boolean visible, ComponentColors colors, Modifier modifier, int changed) {
        this.kind = kind;
        this.visible = visible;
        this.colors = colors;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ComponentColors colors = this.colors;
        Modifier modifier = this.modifier;
        RankingComposables.RankNumberText(kind, visible, colors, modifier, _composer, _changed);
        return Unit.INSTANCE;
    }
}
