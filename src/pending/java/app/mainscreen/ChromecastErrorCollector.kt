package app.mainscreen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.ui.snackbar.SnackbarMessage
import kotlinx.coroutines.flow.FlowCollector

class ChromecastErrorCollector(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : FlowCollector<() -> Unit> {
    /**
     * Each emitted value is the action to run if the user taps the snackbar's action. A dismissal
     * drops it. This suspends until the snackbar closes, so emissions are handled one at a time.
     */
    override suspend fun emit(action: () -> Unit) {
        when (
            snackbarHostState.showSnackbar(
                SnackbarMessage(
                    SnackbarMessage.Type.Warning,
                    context.getString(R.string.error),
                    context.getString(R.string.chromecast_invite_code_snackbar_message),
                    null,
                )
            )
        ) {
            SnackbarResult.Dismissed -> Unit
            SnackbarResult.ActionPerformed -> action()
        }
    }
}
