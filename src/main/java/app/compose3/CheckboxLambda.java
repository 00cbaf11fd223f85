package app.compose3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes ClickableCard with the captured arguments; its long parameter list needs two
 * changed-bit words.
 */
public final class CheckboxLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Alignment.Vertical colors;
    public final androidx.compose.foundation.layout.Arrangement.Horizontal elevation;
    public final PaddingValues border;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function1 onValueChangeFinished;
    public final Shape shape;
    public final boolean enabled;
    public final CardShadow contentPadding;
    public final boolean selected;
    public final boolean checked;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function4 content;
    public final int changedBits;
    public final int changedBits2;
    public final int defaultBits;

    public CheckboxLambda(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment.Vertical colors, androidx.compose.foundation.layout.Arrangement.Horizontal elevation, PaddingValues border, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onValueChangeFinished, Shape shape, boolean enabled, CardShadow contentPadding, boolean selected, boolean checked, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function4 content, int changedBits, int changedBits2, int defaultBits) {
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.shape = shape;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.selected = selected;
        this.checked = checked;
        this.onClick = onClick;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Only the first changed word gets bit 0 forced on.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The second word passes through updateChangedFlags without setting bit 0.
        int updatedChangedBits2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits2);
        // onValueChange and onValueChangeFinished share type Function1, and enabled, selected and
        // checked share type boolean, so swapping any of them compiles silently.
        ClickableCardsKt.ClickableCard(modifier, colors, elevation, border, interactionSource, onValueChange, onValueChangeFinished, shape, enabled, contentPadding, selected, checked, onClick, content, composer, updatedChangedBits, updatedChangedBits2, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
