/*
 * Keeps a PlugGroup with header and content Function1 values so PlugScreen.PlugContent can be
 * composed again from a later call. invoke casts its first argument to Composer and unboxes and
 * drops the Int. It passes changed through bit 0 and updateChangedFlags.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.plug.PlugGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupComposable implements Function2 {
    public final PlugGroup group;
    public final Function1 header;
    public final Function1 content;
    public final int changed;

    public GroupComposable(PlugGroup group, Function1 header, Function1 content, int changed) {
        this.group = group;
        this.header = header;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object _composer, Object _changed) {
        int _changed2;
        Composer _composer2 = (Composer) _composer;
        ((Integer) _changed).intValue();
        _changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PlugScreen.PlugContent(this.group, this.header, this.content, _composer2, _changed2);
        return Unit.INSTANCE;
    }
}
