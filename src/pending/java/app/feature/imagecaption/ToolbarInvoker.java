package app.feature.imagecaption;

import androidx.compose.runtime.Composer;

/**
 * Recomposition callback for VoiceSearchFieldKt.SearchField. The int given to the constructor is
 * not stored.
 */
public final class ToolbarInvoker implements functions.Function2 {
    public final String text;
    public final functions.Function1 onClick;
    public final boolean enabled;
    public final focus.FocusRequester state;
    public final androidx.compose.ui.Modifier modifier;

    public ToolbarInvoker(String str, functions.Function1 onClick, boolean z, focus.FocusRequester focusRequester, androidx.compose.ui.Modifier modifier, int i) {
        this.text = str;
        this.onClick = onClick;
        this.enabled = z;
        this.state = focusRequester;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer it = (Composer) obj;
        ((Integer) changed).getClass();
        // Fixed flags tied to the SearchField parameter list, not to the caller.
        int $dirty = coroutines.LazyKt.updateChangedFlags(3073);
        focus.FocusRequester focusRequester = this.state;
        androidx.compose.ui.Modifier modifier = this.modifier;
        VoiceSearchFieldKt.SearchField(this.text, this.onClick, this.enabled, focusRequester, modifier, (Composer) it, $dirty);
        return unit.Unit.INSTANCE;
    }
}
