package app.compose3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes ClickableSurface with the captured arguments, passing changedBits with bit 0 forced
 * on, then defaultBits unchanged.
 */
public final class ClickableCardLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final long color;
    public final Shape shape;
    public final PaddingValues border;
    public final androidx.compose.ui.Alignment.Vertical colors;
    public final androidx.compose.foundation.layout.Arrangement.Horizontal elevation;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final ContentPadding contentPadding;
    public final boolean selected;
    public final kotlin.jvm.functions.Function4 content;
    public final int changedBits;
    public final int defaultBits;

    public ClickableCardLambda(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, long color, Shape shape, PaddingValues border, androidx.compose.ui.Alignment.Vertical colors, androidx.compose.foundation.layout.Arrangement.Horizontal elevation, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, boolean enabled, kotlin.jvm.functions.Function0 onLongClick, ContentPadding contentPadding, boolean selected, kotlin.jvm.functions.Function4 content, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.color = color;
        this.shape = shape;
        this.border = border;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onLongClick = onLongClick;
        this.contentPadding = contentPadding;
        this.selected = selected;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Forcing bit 0 here is the only change made to the captured flags; defaultBits reaches
        // the callee as captured.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // onClick and onLongClick share type Function0, as do enabled and selected, so swapping
        // either pair compiles but changes behaviour.
        ClickableCardsKt.ClickableSurface(modifier, onClick, color, shape, border, colors, elevation, interactionSource, enabled, onLongClick, contentPadding, selected, content, composer, updatedChangedBits, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
