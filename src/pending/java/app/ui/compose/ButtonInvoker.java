package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.PaddingValues;

/**
 * Restart lambda for drawBasePlug, which has seventeen arguments and three masks: changed,
 * changed1 and extra.
 */
public final class ButtonInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.runtime.internal.ComposableLambda containerColor;
    public final float elevation;
    public final PaddingValues shape;
    public final androidx.compose.runtime.internal.ComposableLambda contentColor;
    public final String label;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean enabled;
    public final boolean selected;
    public final float border;
    public final epg.SelrilixIdentifier interaction;
    public final androidx.compose.foundation.interaction.MutableInteractionSource contentPadding;
    public final float tonalElevation;
    public final androidx.compose.ui.graphics.Shape brush;
    public final float minWidth;
    public final float minHeight;
    public final int flags;
    public final int defaultFlags;
    public final int extraFlags;

    public ButtonInvoker(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda containerColor, float elevation, PaddingValues shape, androidx.compose.runtime.internal.ComposableLambda contentColor, String label, Function0 onClick, Function0 onLongClick, boolean enabled, boolean selected, float border, epg.SelrilixIdentifier interaction, androidx.compose.foundation.interaction.MutableInteractionSource contentPadding, float tonalElevation, androidx.compose.ui.graphics.Shape brush, float minWidth, float minHeight, int flags, int defaultFlags, int extraFlags) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.elevation = elevation;
        this.shape = shape;
        this.contentColor = contentColor;
        this.label = label;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.selected = selected;
        this.border = border;
        this.interaction = interaction;
        this.contentPadding = contentPadding;
        this.tonalElevation = tonalElevation;
        this.brush = brush;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // Only the first mask gets the low bit forced on.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // defaultFlags goes through updateChangedFlags without the low bit and becomes the second changed
        // mask.
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        androidx.compose.runtime.internal.ComposableLambda containerColor = this.containerColor;
        androidx.compose.runtime.internal.ComposableLambda contentColor = this.contentColor;
        float minHeight = this.minHeight;
        // extraFlags is passed raw as the last argument.
        int extra = this.extraFlags;
        // Several neighbouring parameters share a type (four floats, two booleans, two Function0,
        // two ComposableLambda), so a reordering mistake would still compile; check against the signature.
        BasePlugKtKt.drawBasePlug(this.modifier, containerColor, this.elevation, this.shape, contentColor, this.label, this.onClick, this.onLongClick, this.enabled, this.selected, this.border, this.interaction, this.contentPadding, this.tonalElevation, this.brush, this.minWidth, minHeight, raw, changed, changed1, extra);
        return Unit.INSTANCE;
    }
}
