/*
 * Adapts Android RecognitionListener callbacks to two lambdas. Errors are logged and forwarded as
 * their integer code. Final and partial results both go through the same result callback as one
 * string, so the receiver sees the text grow and then get replaced by the final first candidate.
 * The remaining callbacks only log under the SpeechRecognizer tag, and onEvent ignores its input.
 */
package app.feature.imagecaption

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import logging.Logger

class SpeechRecognitionListener(
  private val onErrorCallback: SpeechErrorLambda,
  private val onResultCallback: SearchItemLambda,
) : RecognitionListener {
  override fun onReadyForSpeech(params: Bundle?) {
    Logger.tag("SpeechRecognizer")
    Logger.log("Ready for speech")
  }

  override fun onBeginningOfSpeech() {
    Logger.tag("SpeechRecognizer")
    Logger.log("Beginning for speech")
  }

  override fun onRmsChanged(rmsdB: Float) {
    Logger.tag("SpeechRecognizer")
    Logger.log("RmsdB changed $rmsdB")
  }

  override fun onBufferReceived(buffer: ByteArray?) {
    Logger.tag("SpeechRecognizer")
    Logger.log("bufferReceived")
  }

  override fun onEndOfSpeech() {
    Logger.tag("SpeechRecognizer")
    Logger.log("endOfSpeech")
  }

  override fun onError(error: Int) {
    Logger.tag("SpeechRecognizer")
    Logger.log("onError $error")
    onErrorCallback(error)
  }

  override fun onResults(results: Bundle?) {
    // The first candidate is used. A null bundle, a missing list or an empty list all yield an
    // empty string, which is still delivered.
    val textResult =
      results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.getOrNull(0) ?: ""
    Logger.tag("SpeechRecognizer")
    Logger.log("onResults $textResult")
    onResultCallback(textResult)
  }

  override fun onPartialResults(partialResults: Bundle?) {
    val result = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
    val unstableResult =
      partialResults?.getStringArrayList("android.speech.extra.UNSTABLE_TEXT")
    val partialText = result?.getOrNull(0) ?: ""
    val unstablePart = unstableResult?.getOrNull(0) ?: ""
    Logger.tag("SpeechRecognizer")
    Logger.log("Partial results: PartialText: $partialText UnstablePart: $unstablePart")
    val fullText =
      buildString {
        append(partialText)
        // The space is added only when unstable text exists. For example, stable "hello" with
        // unstable "wor" gives "hello wor", while no unstable text gives just "hello".
        if (unstablePart.isNotEmpty()) {
          append(" ")
          append(unstablePart)
        }
      }
    onResultCallback(fullText)
  }

  override fun onEvent(eventType: Int, params: Bundle?) {}
}
