/*
 * Stores the arguments of PlugViewKt3.renderPlug for a TrackedPlug with a PlugSize, so the banner
 * can be composed again later. invoke casts its first argument to Composer and ignores the boxed
 * Int. It then calls renderPlug with the stored values and with changed after bit 0 and
 * updateChangedFlags.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.plug.TrackedPlug;
import app.section.PlugSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BannerComposable implements Function2 {
    public final TrackedPlug banner;
    public final PlugSize link;
    public final Function1 onClick;
    public final Function1 onDismiss;
    public final Modifier modifier;
    public final int changed;

    public BannerComposable(TrackedPlug banner, PlugSize link, Function1 onClick, Function1 onDismiss, Modifier modifier, int changed) {
        this.banner = banner;
        this.link = link;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        // There is no second flags word here, so renderPlug receives a single adjusted changed
        // value.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PlugViewKt3.renderPlug(banner, link, onClick, onDismiss, modifier, _composer, _changed);
        return Unit.INSTANCE;
    }
}
