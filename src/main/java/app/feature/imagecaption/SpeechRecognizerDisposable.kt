package app.feature.imagecaption

import android.speech.SpeechRecognizer
import runtime.DisposeHandle

class SpeechRecognizerDisposable(
    private val recognizer: SpeechRecognizer
) : DisposeHandle {
    /**
     * The recognizer must not be used after this call.
     */
    override fun dispose() {
        recognizer.destroy()
    }
}
