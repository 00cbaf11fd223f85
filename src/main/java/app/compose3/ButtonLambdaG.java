/*
 * Stores eight AlphaSurface arguments and one changed word. On invoke it casts the Composer, sets
 * bit 0 of the changed word and calls AlphaSurface. No default-bit word is captured or passed,
 * because the AlphaSurface call takes only one bit word after the composer.
 */
package app.compose3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes AlphaSurface with the captured arguments.
 */
public final class ButtonLambdaG implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    /**
     * No vertical alignment is captured; only the horizontal arrangement reaches AlphaSurface.
     */
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement;
    public final PaddingValues padding;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final Shape shape;
    /**
     * enabled is the only boolean that AlphaSurface receives.
     */
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changedBits;

    public ButtonLambdaG(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement, PaddingValues padding, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, Shape shape, boolean enabled, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.internal.ComposableLambda content, int changedBits) {
        this.modifier = modifier;
        this.horizontalArrangement = horizontalArrangement;
        this.padding = padding;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // changedObj is ignored; the stored changedBits is the only source of change flags.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Example: a changedBits of 8 becomes 8 | 1 = 9 before updateChangedFlags runs.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The ComposableLambda content is passed last, after onClick, matching AlphaSurface's
        // parameter order.
        ClickableCardsKt.AlphaSurface(modifier, horizontalArrangement, padding, interactionSource, shape, enabled, onClick, (kotlin.jvm.functions.Function4) content, composer, updatedChangedBits);
        // Unit is returned on every call.
        return kotlin.Unit.INSTANCE;
    }
}
