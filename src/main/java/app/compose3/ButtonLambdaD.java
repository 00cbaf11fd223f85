/*
 * Stores one CompactCard call's arguments, together with its changed and default bit words, and
 * replays the call each time invoke runs. The constructor only assigns fields. invoke reads all of
 * them, builds a new changed word from the stored one, and returns Unit once CompactCard returns.
 */
package app.compose3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes CompactCard with the captured arguments; its content field is a ComposableLambda.
 */
public final class ButtonLambdaD implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Shape shape;
    public final androidx.compose.ui.BiasAlignment.Vertical verticalAlignment;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final PaddingValues padding;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    /**
     * Changed word captured from the original call; invoke never writes it, so every replay starts
     * from the same value.
     */
    public final int changedBits;
    /**
     * Kept apart from changedBits because CompactCard takes it as its own trailing int argument.
     */
    public final int defaultBits;

    public ButtonLambdaD(androidx.compose.ui.Modifier modifier, Shape shape, androidx.compose.ui.BiasAlignment.Vertical verticalAlignment, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, PaddingValues padding, kotlin.jvm.functions.Function0 onClick, androidx.compose.runtime.internal.ComposableLambda content, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.shape = shape;
        this.verticalAlignment = verticalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.interactionSource = interactionSource;
        this.padding = padding;
        this.onClick = onClick;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The second invoke argument, changedObj, is never read; only the captured changedBits
        // feeds the changed word.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Bit 0 is ORed into changedBits before updateChangedFlags; defaultBits is forwarded unchanged.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // Worked example: a stored changedBits of 6 becomes 6 | 1 = 7 before updateChangedFlags,
        // while an odd value such as 7 stays 7.
        ClickableCardsKt.CompactCard(modifier, shape, verticalAlignment, horizontalArrangement, interactionSource, padding, onClick, (kotlin.jvm.functions.Function4) content, composer, updatedChangedBits, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
