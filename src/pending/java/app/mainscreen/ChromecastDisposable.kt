package app.mainscreen

import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlinx.coroutines.Job
import no.renrolor.tv.library.chromecast.ChromecastPlayer

/**
 * Undoes exactly what SetupChromecastEvents does on start: it removes the session listener and
 * cancels the error-collecting job.
 */
class ChromecastDisposable(
    private val player: ChromecastPlayer,
    private val job: Job,
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        player.getSessionManager()?.removeListener(player.sessionListener)
        job.cancel()
    }
}
