/*
 * Replays a PaddedClickableButton call from captured arguments. The constructor stores each value.
 * invoke casts its first argument to Composer, derives a changed word from changedBits with bit 0
 * set, and forwards everything, defaultBits included, in the callee's parameter order before
 * returning Unit.
 */
package app.compose3;

public final class ButtonLambdaE implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.BiasAlignment.Vertical verticalAlignment;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    /**
     * enabled is the only boolean passed, so it cannot be swapped by mistake with another argument
     * of the same type.
     */
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changedBits;
    public final int defaultBits;

    public ButtonLambdaE(androidx.compose.ui.Modifier modifier, androidx.compose.ui.BiasAlignment.Vertical verticalAlignment, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, boolean enabled, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.internal.ComposableLambda content, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.verticalAlignment = verticalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Casting fails with ClassCastException if composerObj is not a Composer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // changedBits | 1 forces bit 0 on: 4 becomes 5, while 5 stays 5. The result then goes
        // through updateChangedFlags.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The ComposableLambda field content is forwarded in the position PaddedClickableButton expects
        // after onClick.
        ClickableCardsKt.PaddedClickableButton(modifier, verticalAlignment, horizontalArrangement, interactionSource, enabled, onClick, (kotlin.jvm.functions.Function4) content, composer, updatedChangedBits, defaultBits);
        // invoke always returns the Unit singleton.
        return kotlin.Unit.INSTANCE;
    }
}
