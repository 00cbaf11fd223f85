/*
 * Calls VoiceSearchFieldKt.SpeechButton again as a Function2 of Composer and changed-flags
 * Integer, forwarding the stored modifier and callback.
 */
package app.feature.imagecaption;

import runtime.Composer;

public final class BottomBarInvoker implements functions.Function2 {
    public final functions.Function1 callback;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public BottomBarInvoker(int i, androidx.compose.ui.Modifier modifier, functions.Function1 callback) {
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer it = (Composer) obj;
        ((Integer) changed).getClass();
        int $dirty = coroutines.LazyKt.updateChangedFlags(this.changedFlags | 1);
        functions.Function1 callback = this.callback;
        // SpeechButton takes the mask and the Composer first, then the modifier and the callback.
        // The mask is the stored changedFlags with its lowest bit set.
        VoiceSearchFieldKt.SpeechButton($dirty, (Composer) it, this.modifier, callback);
        return unit.Unit.INSTANCE;
    }
}
