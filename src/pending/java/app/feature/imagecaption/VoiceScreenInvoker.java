/*
 * Captures all the arguments of ImageCaptionCardKt.ImageCaption, including its changed and default
 * bit masks, so the caption card can be recomposed when Compose calls this Function2 with a
 * Composer and a changed-flags Integer. invoke forwards the ten stored values in constructor
 * order, whatever the fields are called. For example, focusRequester holds a TextStyle2, and
 * adapter holds the SelrilixString.
 */
package app.feature.imagecaption;

import app.compose3.SelrilixString;
import collections.ImmutableList;
import runtime.Composer;
import text.TextStyle2;

public final class VoiceScreenInvoker implements functions.Function2 {
    public final String text;
    public final ImmutableList source;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final SelrilixString adapter;
    public final functions.Function0 onStart;
    public final functions.Function0 onStop;
    public final TextStyle2 focusRequester;
    public final boolean flag;
    public final interaction.InteractionSource state;
    public final int changedFlags;
    public final int defaultFlags;

    public VoiceScreenInvoker(String text, ImmutableList source, boolean enabled, androidx.compose.ui.Modifier modifier, SelrilixString fc, functions.Function0 onStart, functions.Function0 onStop, TextStyle2 lifecycleOwner, boolean followWallpaper, interaction.InteractionSource interactionSource, int i, int i2) {
        this.text = text;
        this.source = source;
        this.enabled = enabled;
        this.modifier = modifier;
        this.adapter = fc;
        this.onStart = onStart;
        this.onStop = onStop;
        this.focusRequester = lifecycleOwner;
        this.flag = followWallpaper;
        this.state = interactionSource;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer it = (Composer) obj;
        ((Integer) changed).getClass();
        // The lowest bit of the stored changedFlags is set before updateChangedFlags, so 2 becomes
        // 3. defaultFlags is passed unchanged after the mask.
        int $dirty = coroutines.LazyKt.updateChangedFlags(this.changedFlags | 1);
        interaction.InteractionSource interactionSource = this.state;
        int defaultFlags = this.defaultFlags;
        ImageCaptionCardKt.ImageCaption(this.text, this.source, this.enabled, this.modifier, this.adapter, this.onStart, this.onStop, this.focusRequester, this.flag, interactionSource, (Composer) it, $dirty, defaultFlags);
        return unit.Unit.INSTANCE;
    }
}
