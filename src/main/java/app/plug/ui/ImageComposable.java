package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.plug.CompactPlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.interaction.MutableInteractionSource;

/**
 * Restart lambda for a plug card. It has a single changed mask and no extra mask.
 */
public final class ImageComposable implements Function2 {
    public final CompactPlug image;
    public final Function1 onClick;
    public final Function1 onLongPress;
    public final String contentDescription;
    public final MutableInteractionSource colors;
    public final Modifier modifier;
    public final int changed;

    public ImageComposable(CompactPlug image, Function1 onClick, Function1 onLongPress, String contentDescription, MutableInteractionSource colors, Modifier modifier, int changed) {
        this.image = image;
        this.onClick = onClick;
        this.onLongPress = onLongPress;
        this.contentDescription = contentDescription;
        this.colors = colors;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The Composer is the first argument. The Integer is unboxed and unused.
     */
    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        // Bit 0 is set so the redraw always runs PlugCard with the captured contentDescription and
        // colors.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RankingComposablesKt.PlugCard(image, onClick, onLongPress, contentDescription, colors, modifier, _composer, _changed, 0);
        return Unit.INSTANCE;
    }
}
