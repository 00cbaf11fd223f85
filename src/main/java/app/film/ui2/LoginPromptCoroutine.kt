package app.film.ui2

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.ui.snackbar.SnackbarMessage as ToastMessage
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the login prompt as a snackbar using the light Selrilix toast level.
 */
class LoginPromptCoroutine(
    private val label: SnackbarHostState,
    private val context: Context
) {
    /**
     * Suspends until the snackbar is dismissed or times out; scope is not used.
     */
    suspend fun run(scope: CoroutineScope) {
        label.showSnackbar(
            ToastMessage(
                style = ToastMessage.Style.LightSelrilix,
                message = context.getString(R.string.action_label_login_prompt)
            )
        )
    }
}
