/*
 * Cancels an active recognition only when isEnabled is false while isListening is true, clearing
 * isRecording but leaving isListening unchanged.
 */
package app.feature.imagecaption

import android.speech.SpeechRecognizer
import androidx.compose.runtime.MutableState

fun SpeechCancelEffect(
    isListening: MutableState<Boolean>,
    isRecording: MutableState<Boolean>,
    speechRecognizer: SpeechRecognizer,
    isEnabled: MutableState<Boolean>,
) {
  if(!isEnabled.value && isListening.value) {
    isRecording.value = false
    speechRecognizer.cancel()
  }
}
