/*
 * Frees a SpeechRecognizer when its Compose DisposableEffect leaves composition, by destroying the
 * recognizer passed in.
 */
package app.feature.imagecaption

import android.speech.SpeechRecognizer
import androidx.compose.runtime.DisposableEffectResult

class SpeechRecognizerDisposable(
    private val recognizer: SpeechRecognizer
) : DisposableEffectResult {
    override fun dispose() {
        recognizer.destroy()
    }
}
