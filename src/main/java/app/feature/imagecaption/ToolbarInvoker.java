package app.feature.imagecaption;

import androidx.compose.runtime.Composer;

/**
 * Recomposition callback for VoiceSearchFieldKt.SearchField. The int given to the constructor is
 * not stored.
 */
public final class ToolbarInvoker implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final kotlin.jvm.functions.Function1 onClick;
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester state;
    public final androidx.compose.ui.Modifier modifier;

    public ToolbarInvoker(String str, kotlin.jvm.functions.Function1 onClick, boolean z, androidx.compose.ui.focus.FocusRequester focusRequester, androidx.compose.ui.Modifier modifier, int i) {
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
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        androidx.compose.ui.focus.FocusRequester focusRequester = this.state;
        androidx.compose.ui.Modifier modifier = this.modifier;
        VoiceSearchFieldKt.SearchField(this.text, this.onClick, this.enabled, focusRequester, modifier, it, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
