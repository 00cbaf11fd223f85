package app.compose3;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes TonalCard with the captured arguments, including both an onClick and an onValueChange
 * callback.
 */
public final class TonalCardLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Shape shape;
    public final androidx.compose.ui.BiasAlignment.Vertical colors;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function4 content;
    public final int changedBits;
    public final int defaultBits;

    public TonalCardLambda(androidx.compose.ui.Modifier modifier, Shape shape, androidx.compose.ui.BiasAlignment.Vertical colors, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, kotlin.jvm.functions.Function0 onClick, boolean enabled, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function4 content, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Bit 0 is forced on; defaultBits passes through unchanged.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // onClick (Function0) and onValueChange (Function1) have different types, so their order is
        // checked by the compiler.
        ClickableCardsKt.TonalCard(modifier, shape, colors, elevation, interactionSource, onClick, enabled, onValueChange, content, composer, updatedChangedBits, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
