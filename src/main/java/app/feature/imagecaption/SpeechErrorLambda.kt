/*
 * Callback with three kinds that share constructor slots whose meaning changes with kind. Kind 0
 * turns a SpeechRecognizer error code into a user message or a microphone permission request, then
 * calls a Boolean setter with false. Kind 1 drives a graphics layer from a progress value,
 * offsetting and rotating it around its left-center edge. Kind 2 checks typed text against the app
 * version and resets a counter.
 */
package app.feature.imagecaption

import android.Manifest
import android.speech.SpeechRecognizer
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import app.listpref.SettingsItem
import navigation.compose.SettingsClick
import app.ui.text.UiText
import timber.log.Timber

/**
 * Log tag applied before each debug message below.
 */
private const val TAG = "SpeechRecognizer"

class SpeechErrorLambda(
    private val stateOrLauncher: Any,
    private val errorHandler: Any,
    private val alphaState: State<*>,
    private val kind: Int,
) : (Any) -> Any {

    override fun invoke(o: Any): Any {
        when (kind) {
            0 -> {
                val changed = o as Int
                // The handler is read from state at call time, so the current lambda receives the
                // message.
                val ui = (errorHandler as MutableState<(UiText) -> Unit>).value
                // Timber.tag sets the tag for the next log call only, so every branch repeats it.
                when (changed) {
                    // Network and no-match errors get their own messages; every other code except
                    // the permission error shares the generic text.
                    SpeechRecognizer.ERROR_NETWORK -> {
                        Timber.tag(TAG)
                        Timber.d("Network error")
                        ui(UiText.StringResource(R.string.speech_error_network))
                    }

                    SpeechRecognizer.ERROR_AUDIO -> {
                        Timber.tag(TAG)
                        Timber.d("Audio recording error")
                        ui(UiText.StringResource(R.string.speech_error_generic))
                    }

                    SpeechRecognizer.ERROR_SERVER -> {
                        Timber.tag(TAG)
                        Timber.d("Server error")
                        ui(UiText.StringResource(R.string.speech_error_generic))
                    }

                    SpeechRecognizer.ERROR_CLIENT -> {
                        Timber.tag(TAG)
                        Timber.d("Client side error")
                        ui(UiText.StringResource(R.string.speech_error_generic))
                    }

                    SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> {
                        Timber.tag(TAG)
                        Timber.d("No speech input (timeout)")
                        ui(UiText.StringResource(R.string.speech_error_generic))
                    }

                    SpeechRecognizer.ERROR_NO_MATCH -> {
                        Timber.tag(TAG)
                        Timber.d("No match found")
                        ui(UiText.StringResource(R.string.speech_error_no_match))
                    }

                    SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> {
                        Timber.tag(TAG)
                        Timber.d("RecognitionService busy")
                        ui(UiText.StringResource(R.string.speech_error_generic))
                    }

                    // No message is shown here; instead the launcher in stateOrLauncher asks for
                    // the RECORD_AUDIO permission.
                    SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> {
                        Timber.tag(TAG)
                        Timber.d("Insufficient permissions")
                        (stateOrLauncher as ActivityResultLauncher<String>).launch(Manifest.permission.RECORD_AUDIO)
                    }

                    else -> {
                        Timber.tag(TAG)
                        Timber.d("Unknown error")
                        ui(UiText.StringResource(R.string.speech_error_generic))
                    }
                }
                (alphaState.value as (Boolean) -> Unit).invoke(false)
            }

            1 -> {
                // Worked example: progress 0.5 with pair (100, 30) gives translationY 50 and
                // rotationZ -15, both growing linearly with progress.
                val receiver = o as GraphicsLayerScope
                val progress = stateOrLauncher as State<Float>
                val alpha = progress.value
                val pair = errorHandler as MutableState<Pair<Float, Float>>
                receiver.translationY = pair.value.first * alpha
                receiver.translationX = (alphaState as State<Float>).value
                // The pivot sits at the left edge, halfway down, so the rotation swings the layer
                // around that point.
                receiver.transformOrigin = TransformOrigin(0f, 0.5f)
                val offset = -pair.value.second
                receiver.rotationZ = progress.value * offset
            }

            else -> {
                // The counter in alphaState is reset to zero whether or not the text matched.
                val password = o as String
                // Entering the app version unlocks the secret settings
                if (password == (stateOrLauncher as SettingsItem.FooterItem).appVersion) {
                    (errorHandler as (Any) -> Unit).invoke(SettingsClick.SHOW_SECRET_SETTINGS)
                }
                (alphaState as MutableIntState).intValue = 0
            }
        }
        return Unit
    }
}
