/*
 * Shows a pending warning once: a non-null UiText is resolved with the context, shown as a warning
 * snackbar message, then cleared.
 */
package app.feature.imagecaption

import android.content.Context
import host.NavigationHandler
import runtime.MutableValue
import snackbar.SnackbarMessage
import app.ui.text.UiText

suspend fun SpeechToTextWarningEffect(
  messageState: MutableValue<UiText?>,
  snackbarHostState: NavigationHandler,
  context: Context
) {
  messageState.value?.let { uiText ->
    val message = uiText.resolve(context)
    snackbarHostState.show(
        SnackbarMessage(message = message, type = SnackbarMessage.Type.Warning)
    )
    messageState.value = null // Clear message after showing
  }
}
