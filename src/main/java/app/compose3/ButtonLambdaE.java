package app.compose3;

/**
 * Re-invokes PaddedClickableButton with the captured arguments; there is no contentPadding
 * argument despite the callee's name.
 */
public final class ButtonLambdaE implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.BiasAlignment.Vertical colors;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda shape;
    public final int changedBits;
    public final int defaultBits;

    public ButtonLambdaE(androidx.compose.ui.Modifier modifier, androidx.compose.ui.BiasAlignment.Vertical colors, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, boolean enabled, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.internal.ComposableLambda shape, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shape = shape;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Bit 0 is ORed into the captured bits; defaultBits is forwarded unchanged.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The ComposableLambda field named shape is forwarded in the position PaddedClickableButton expects
        // after onClick.
        ClickableCardsKt.PaddedClickableButton(modifier, colors, elevation, interactionSource, enabled, onClick, (kotlin.jvm.functions.Function4) shape, composer, updatedChangedBits, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
