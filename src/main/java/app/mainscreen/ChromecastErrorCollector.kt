package app.mainscreen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.ui.snackbar.SnackbarMessage
import epg.ToggleState
import kotlinx.coroutines.flow.FlowCollector

class ChromecastErrorCollector(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : FlowCollector<ToggleState> {
    /**
     * Each emitted invite code state shows the warning. The message has no action, so the snackbar
     * only closes. This suspends until the snackbar closes, so emissions are handled one at a time.
     */
    override suspend fun emit(value: ToggleState) {
        when (
            snackbarHostState.showSnackbar(
                SnackbarMessage(
                    SnackbarMessage.Style.Error,
                    context.getString(R.string.chromecast_invite_code_snackbar_message),
                    null,
                )
            )
        ) {
            SnackbarResult.Dismissed -> Unit
            SnackbarResult.ActionPerformed -> Unit
        }
    }
}
