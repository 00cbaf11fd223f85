package app.mainscreen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.filterNotNull
import no.renrolor.tv.library.chromecast.ChromecastPlayer

/**
 * Runs until its coroutine is cancelled, showing a warning for each invite code state the player
 * emits; the empty start value (null) shows nothing.
 */
class ChromecastErrorJob(
    private val player: ChromecastPlayer,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) {
    suspend fun run() {
        player.inviteCodeState.filterNotNull()
            .collect(ChromecastErrorCollector(snackbarHostState, context))
    }
}
