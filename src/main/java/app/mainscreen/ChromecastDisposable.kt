/*
 * Removes the player's cast session listener and cancels the invite-code warning job when the
 * lifecycle stops or the effect is disposed, undoing what a start added.
 */
package app.mainscreen

import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.Job
import no.renrolor.tv.library.chromecast.ChromecastPlayer

class ChromecastDisposable(
    private val player: ChromecastPlayer,
    private val job: Job,
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        player.getSessionManager()?.removeSessionManagerListener(player.sessionListener, CastSession::class.java)
        job.cancel()
    }
}
