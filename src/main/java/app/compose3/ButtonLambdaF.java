package app.compose3;

/**
 * Re-invokes ClickableButton with the captured arguments; here onClick comes before enabled, the
 * reverse of ButtonLambdaE.
 */
public final class ButtonLambdaF implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.BiasAlignment.Vertical colors;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final androidx.compose.runtime.internal.ComposableLambda shape;
    public final int changedBits;

    public ButtonLambdaF(androidx.compose.ui.Modifier modifier, androidx.compose.ui.BiasAlignment.Vertical colors, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, kotlin.jvm.functions.Function0 onClick, boolean enabled, androidx.compose.runtime.internal.ComposableLambda shape, int changedBits) {
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Bit 0 is forced on; no default-bit word is captured, so 0 (every argument given) is passed.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        ClickableCardsKt.ClickableButton(modifier, colors, elevation, interactionSource, onClick, enabled, (kotlin.jvm.functions.Function4) shape, composer, updatedChangedBits, 0);
        return kotlin.Unit.INSTANCE;
    }
}
