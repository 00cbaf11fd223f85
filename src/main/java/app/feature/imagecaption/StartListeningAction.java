/*
 * Starts speech recognition only while the shared Boolean state is false. invoke then sets the
 * state to true and calls startListening with the stored intent.
 */
package app.feature.imagecaption;

import android.content.Intent;
import android.speech.SpeechRecognizer;
import androidx.compose.runtime.MutableState;

public final class StartListeningAction implements kotlin.jvm.functions.Function0 {
    public final MutableState state;
    public final SpeechRecognizer recognizer;
    public final Intent intent;

    public StartListeningAction(MutableState mutableState, SpeechRecognizer speechRecognizer, Intent intent) {
        this.state = mutableState;
        this.recognizer = speechRecognizer;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        if (!((Boolean) this.state.getValue()).booleanValue()) {
            // Because the flag is set before startListening, another call made while the value is
            // still true does nothing. Some other code must set it back to false before listening
            // can start again.
            Boolean value$iv$iv = Boolean.valueOf(true);
            this.state.setValue(value$iv$iv);
            this.recognizer.startListening(this.intent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
