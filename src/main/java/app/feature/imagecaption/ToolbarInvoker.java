/*
 * Calls VoiceSearchFieldKt.SearchField again as a Function2 of Composer and changed-flags Integer.
 * It passes the stored text, the text-change callback, the speech-button flag, the focus requester
 * and the modifier.
 */
package app.feature.imagecaption;

import androidx.compose.runtime.Composer;

public final class ToolbarInvoker implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final kotlin.jvm.functions.Function1 onTextChanged;
    public final boolean showSpeechButton;
    public final androidx.compose.ui.focus.FocusRequester state;
    public final androidx.compose.ui.Modifier modifier;

    public ToolbarInvoker(String text, kotlin.jvm.functions.Function1 onTextChanged, boolean showSpeechButton, androidx.compose.ui.focus.FocusRequester focusRequester, androidx.compose.ui.Modifier modifier, int changed) {
        this.text = text;
        this.onTextChanged = onTextChanged;
        this.showSpeechButton = showSpeechButton;
        this.state = focusRequester;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        // The casts check the argument types: a first argument that is not a Composer, or a second
        // that is not an Integer, throws ClassCastException. The Integer value is otherwise
        // ignored.
        Composer composer = (Composer) composerObj;
        ((Integer) changed).getClass();
        // A fixed mask goes through updateChangedFlags in place of the incoming flags.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
        androidx.compose.ui.focus.FocusRequester focusRequester = this.state;
        androidx.compose.ui.Modifier modifier = this.modifier;
        VoiceSearchFieldKt.SearchField(this.text, this.onTextChanged, this.showSpeechButton, focusRequester, modifier, composer, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
