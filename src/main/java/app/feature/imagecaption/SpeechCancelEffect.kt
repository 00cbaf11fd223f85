package app.feature.imagecaption

import android.speech.SpeechRecognizer
import runtime.MutableValue

fun SpeechCancelEffect(
    isListening: MutableValue<Boolean>,
    isRecording: MutableValue<Boolean>,
    speechRecognizer: SpeechRecognizer,
    isEnabled: MutableValue<Boolean>,
) {
  // Disabling mid-session stops recording and cancels recognition; isListening is not reset here.
  if(!isEnabled.value && isListening.value) {
    isRecording.value = false
    speechRecognizer.cancel()
  }
}
