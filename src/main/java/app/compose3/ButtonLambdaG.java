package app.compose3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes AlphaSurface with the captured arguments; border here is a PaddingValues, like the
 * border used by the other cards.
 */
public final class ButtonLambdaG implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation;
    public final PaddingValues border;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final Shape shape;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda colors;
    public final int changedBits;

    public ButtonLambdaG(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation, PaddingValues border, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, Shape shape, boolean enabled, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.internal.ComposableLambda colors, int changedBits) {
        this.modifier = modifier;
        this.elevation = elevation;
        this.border = border;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.enabled = enabled;
        this.onClick = onClick;
        this.colors = colors;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Bit 0 is forced on; AlphaSurface takes no default-bit word.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The ComposableLambda field named colors is passed last, after onClick, matching AlphaSurface's
        // parameter order.
        ClickableCardsKt.AlphaSurface(modifier, elevation, border, interactionSource, shape, enabled, onClick, (kotlin.jvm.functions.Function4) colors, composer, updatedChangedBits);
        return kotlin.Unit.INSTANCE;
    }
}
