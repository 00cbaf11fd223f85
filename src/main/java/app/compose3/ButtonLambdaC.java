/*
 * Holds the arguments of one ColoredCard call and replays that call when invoked with a Composer.
 * Every field is set once in the constructor and only read in invoke. invoke casts its first
 * argument to Composer, ignores the second, and forwards the captured values in ColoredCard's
 * order with a freshly computed changed word and a default word of 0.
 */
package app.compose3;

public final class ButtonLambdaC implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.BiasAlignment.Vertical verticalAlignment;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final boolean showIndication;
    public final kotlin.jvm.functions.Function1 backgroundColor;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda content;

    public ButtonLambdaC(androidx.compose.ui.Modifier modifier, androidx.compose.ui.BiasAlignment.Vertical verticalAlignment, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, boolean showIndication, kotlin.jvm.functions.Function1 backgroundColor, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.internal.ComposableLambda content, int changedBits) {
        this.modifier = modifier;
        this.verticalAlignment = verticalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.interactionSource = interactionSource;
        this.showIndication = showIndication;
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // If composerObj is not a Composer, this cast throws ClassCastException before ColoredCard
        // runs.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // The changed word comes from a fixed constant rather than from changedObj, so every
        // replay hands ColoredCard the same flags.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12582913);
        // backgroundColor (Function1) and onClick (Function0) differ in type, so reordering them fails to
        // compile.
        ClickableCardsKt.ColoredCard(modifier, verticalAlignment, horizontalArrangement, interactionSource, showIndication, backgroundColor, onClick, (kotlin.jvm.functions.Function4) content, composer, updatedChangedBits, 0);
        return kotlin.Unit.INSTANCE;
    }
}
