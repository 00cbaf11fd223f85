/*
 * Captures the arguments of one ClickableButton call plus its changed word, and replays that call
 * on invoke with bit 0 of the changed word set and a default word of 0. Nothing is changed after
 * construction, so repeated invocations pass the same values.
 */
package app.compose3;

public final class ButtonLambdaF implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.BiasAlignment.Vertical verticalAlignment;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    /**
     * onClick comes before enabled here, the reverse of the order in the PaddedClickableButton
     * replay; the constructor and the ClickableButton call both follow this order.
     */
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    /**
     * This is the only bit word captured; there is no defaultBits field in this class.
     */
    public final int changedBits;

    public ButtonLambdaF(androidx.compose.ui.Modifier modifier, androidx.compose.ui.BiasAlignment.Vertical verticalAlignment, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, kotlin.jvm.functions.Function0 onClick, boolean enabled, androidx.compose.runtime.internal.ComposableLambda content, int changedBits) {
        this.modifier = modifier;
        this.verticalAlignment = verticalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // composerObj must be a Composer, and the changedObj argument is ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Bit 0 is forced on; no default-bit word is captured, so 0 (every argument given) is passed.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        ClickableCardsKt.ClickableButton(modifier, verticalAlignment, horizontalArrangement, interactionSource, onClick, enabled, (kotlin.jvm.functions.Function4) content, composer, updatedChangedBits, 0);
        // Returns Unit, not anything produced by ClickableButton.
        return kotlin.Unit.INSTANCE;
    }
}
