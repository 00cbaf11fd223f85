package app.mainscreen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import no.renrolor.tv.library.chromecast.ChromecastPlayer

/**
 * Runs until its coroutine is cancelled, showing a warning for each invite code state the player
 * emits.
 */
class ChromecastErrorJob(
    private val player: ChromecastPlayer,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) {
    suspend fun run() {
        player.inviteCodeState
            .collect(ChromecastErrorCollector(snackbarHostState, context))
    }
}
