/*
 * Captures a ContentCard call's nine arguments with its changed and default words and issues the
 * call again on invoke. The constructor only assigns fields. invoke casts the Composer, builds the
 * changed word and passes defaultBits through untouched, so every invocation makes the same
 * ContentCard call apart from the composer.
 */
package app.compose3;

import androidx.compose.foundation.layout.PaddingValues;

public final class SelectableChipLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.BiasAlignment.Vertical verticalAlignment;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final PaddingValues padding;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * shadow has type CardShadow, the same type that CheckboxLambda forwards to ClickableCard.
     */
    public final CardShadow shadow;
    public final boolean enabled;
    /**
     * content is typed as Function4 directly, so it is forwarded without a cast.
     */
    public final kotlin.jvm.functions.Function4 content;
    public final int changedBits;
    /**
     * Forwarded unchanged as ContentCard's last argument.
     */
    public final int defaultBits;

    public SelectableChipLambda(androidx.compose.ui.Modifier modifier, androidx.compose.ui.BiasAlignment.Vertical verticalAlignment, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, PaddingValues padding, kotlin.jvm.functions.Function0 onClick, CardShadow shadow, boolean enabled, kotlin.jvm.functions.Function4 content, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.verticalAlignment = verticalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.interactionSource = interactionSource;
        this.padding = padding;
        this.onClick = onClick;
        this.shadow = shadow;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // changedObj is ignored, and a ClassCastException follows if composerObj is not a
        // Composer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // The OR with 1 always sets bit 0 of the value handed to updateChangedFlags.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // Argument order must follow ContentCard's parameter list; padding and shadow types
        // differ, so most swaps fail to compile.
        ClickableCardsKt.ContentCard(modifier, verticalAlignment, horizontalArrangement, interactionSource, padding, onClick, shadow, enabled, content, composer, updatedChangedBits, defaultBits);
        // invoke returns Unit on every call.
        return kotlin.Unit.INSTANCE;
    }
}
