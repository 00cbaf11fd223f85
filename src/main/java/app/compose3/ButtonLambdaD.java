package app.compose3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes CompactCard with the captured arguments; its contentPadding field is an ComposableLambda, not
 * the ContentPadding used by other cards.
 */
public final class ButtonLambdaD implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Shape shape;
    public final androidx.compose.ui.BiasAlignment.Vertical colors;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final PaddingValues border;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda contentPadding;
    public final int changedBits;
    public final int defaultBits;

    public ButtonLambdaD(androidx.compose.ui.Modifier modifier, Shape shape, androidx.compose.ui.BiasAlignment.Vertical colors, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, PaddingValues border, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.internal.ComposableLambda contentPadding, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.border = border;
        this.onClick = onClick;
        this.contentPadding = contentPadding;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Bit 0 is ORed into changedBits before updateChangedFlags; defaultBits is forwarded unchanged.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // Argument order must follow CompactCard's parameter list.
        ClickableCardsKt.CompactCard(modifier, shape, colors, elevation, interactionSource, border, onClick, (kotlin.jvm.functions.Function4) contentPadding, composer, updatedChangedBits, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
