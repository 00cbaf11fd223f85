/*
 * Stores every argument of one TonalCard call and replays it. Given a Composer, invoke calls
 * ClickableCardsKt.TonalCard again with the same modifier, shape, alignment, arrangement,
 * interaction source, callbacks and content. The fields are set once in the constructor and only
 * read by invoke, so each replay uses the captured values. Only the changed flags are altered on
 * the way. The composer used is the one passed to invoke, not a stored one.
 */
package app.compose3;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes TonalCard with the captured arguments, including both an onClick callback and a contentColor
 * lambda.
 */
public final class TonalCardLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Shape shape;
    public final androidx.compose.ui.BiasAlignment.Vertical verticalAlignment;
    public final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean highlightOnFocus;
    public final kotlin.jvm.functions.Function1 contentColor;
    public final kotlin.jvm.functions.Function4 content;
    /**
     * Kept as captured. Each invoke recomputes the flags from this value, so repeated replays all
     * start from the same bits.
     */
    public final int changedBits;
    public final int defaultBits;

    public TonalCardLambda(androidx.compose.ui.Modifier modifier, Shape shape, androidx.compose.ui.BiasAlignment.Vertical verticalAlignment, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, kotlin.jvm.functions.Function0 onClick, boolean highlightOnFocus, kotlin.jvm.functions.Function1 contentColor, kotlin.jvm.functions.Function4 content, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.shape = shape;
        this.verticalAlignment = verticalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.highlightOnFocus = highlightOnFocus;
        this.contentColor = contentColor;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The first argument must be a Composer; any other object makes this cast throw
        // ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Bit 0 is forced on; defaultBits passes through unchanged.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // onClick (Function0) and contentColor (Function1) have different types, so their order is
        // checked by the compiler.
        ClickableCardsKt.TonalCard(modifier, shape, verticalAlignment, horizontalArrangement, interactionSource, onClick, highlightOnFocus, contentColor, content, composer, updatedChangedBits, defaultBits);
        // Function2 requires an Object result, and TonalCard yields none, so Unit.INSTANCE is
        // returned.
        return kotlin.Unit.INSTANCE;
    }
}
