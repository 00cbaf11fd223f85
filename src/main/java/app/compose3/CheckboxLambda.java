/*
 * Captures all fourteen arguments of a ClickableCard call, plus two changed words and a default
 * word, and replays the call from invoke. invoke casts its first argument to Composer, sets bit 0
 * only in the first changed word, runs both changed words through updateChangedFlags and forwards
 * defaultBits unchanged. The three bit words are kept apart because ClickableCard takes them as
 * three separate trailing ints, in the order changed, changed2, default.
 */
package app.compose3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.Shape;

public final class CheckboxLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Unlike the button replays, the alignment and arrangement fields here use the broader
     * Alignment.Vertical and Arrangement.Horizontal types.
     */
    public final androidx.compose.ui.Alignment.Vertical verticalAlignment;
    public final androidx.compose.foundation.layout.Arrangement.Horizontal horizontalArrangement;
    public final PaddingValues padding;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final kotlin.jvm.functions.Function1 backgroundColor;
    public final kotlin.jvm.functions.Function1 contentColor;
    public final Shape shape;
    public final boolean enabled;
    public final CardShadow shadow;
    public final boolean highlightOnFocus;
    public final boolean showIndication;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * content is already a Function4, so it is forwarded without the cast that the
     * ComposableLambda fields in the button replays need.
     */
    public final kotlin.jvm.functions.Function4 content;
    public final int changedBits;
    /**
     * Kept in its own field because ClickableCard takes two changed words before defaultBits.
     */
    public final int changedBits2;
    public final int defaultBits;

    public CheckboxLambda(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment.Vertical verticalAlignment, androidx.compose.foundation.layout.Arrangement.Horizontal horizontalArrangement, PaddingValues padding, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, kotlin.jvm.functions.Function1 backgroundColor, kotlin.jvm.functions.Function1 contentColor, Shape shape, boolean enabled, CardShadow shadow, boolean highlightOnFocus, boolean showIndication, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function4 content, int changedBits, int changedBits2, int defaultBits) {
        this.modifier = modifier;
        this.verticalAlignment = verticalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.padding = padding;
        this.interactionSource = interactionSource;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.enabled = enabled;
        this.shadow = shadow;
        this.highlightOnFocus = highlightOnFocus;
        this.showIndication = showIndication;
        this.onClick = onClick;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // changedObj is never read, and a composerObj that is not a Composer throws
        // ClassCastException here.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Example: a changedBits of 2 becomes 3 here, while a changedBits2 of 2 stays 2 on the
        // next line.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The second word passes through updateChangedFlags without setting bit 0.
        int updatedChangedBits2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits2);
        // backgroundColor and contentColor share type Function1, and enabled, highlightOnFocus and
        // showIndication share type boolean, so swapping any of them compiles silently.
        ClickableCardsKt.ClickableCard(modifier, verticalAlignment, horizontalArrangement, padding, interactionSource, backgroundColor, contentColor, shape, enabled, shadow, highlightOnFocus, showIndication, onClick, content, composer, updatedChangedBits, updatedChangedBits2, defaultBits);
        // Unit is returned once ClickableCard returns.
        return kotlin.Unit.INSTANCE;
    }
}
