package app.compose3;

/**
 * The changedBits constructor argument is never stored; invoke always uses a fixed constant
 * instead.
 */
public final class ButtonLambdaC implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.BiasAlignment.Vertical colors;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda shape;

    public ButtonLambdaC(androidx.compose.ui.Modifier modifier, androidx.compose.ui.BiasAlignment.Vertical colors, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical elevation, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, boolean enabled, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.internal.ComposableLambda shape, int changedBits) {
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // The constant 12582913 is odd, so bit 0 is set, as the sibling lambdas force with an OR.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12582913);
        // onValueChange (Function1) and onClick (Function0) differ in type, so reordering them fails to
        // compile.
        ClickableCardsKt.ColoredCard(modifier, colors, elevation, interactionSource, enabled, onValueChange, onClick, (kotlin.jvm.functions.Function4) shape, composer, updatedChangedBits, 0);
        return kotlin.Unit.INSTANCE;
    }
}
