/*
 * Runs on each resume. It registers the player's session listener when a session manager exists,
 * then starts ChromecastResumeJob. It returns a pause-or-dispose result built from the scope, the
 * player and that job.
 */
package app.mainscreen

import android.content.Context
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.lifecycleScope
import app.navigation.NavigationHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.renrolor.tv.library.chromecast.ChromecastPlayer

class ChromecastLifecycleEffect(
    val player: ChromecastPlayer,
    val sessionState: NavigationHandler,
    val context: Context,
) : LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult {

    override fun invoke(`$this$LifecycleResumeEffect`: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        val sessionManager = player.sessionManager()
        // With no session manager the listener is not added, but the resume job is still launched.
        if (sessionManager != null) {
            sessionManager.addSessionManagerListener(player.sessionListener)
        }
        // The job is launched in the lifecycle owner's scope, so it is also cancelled when that
        // lifecycle is destroyed.
        val job: Job = `$this$LifecycleResumeEffect`.lifecycleScope.launch(
            block = ChromecastResumeJob(player, sessionState, context, null),
        )
        return ChromecastLifecycleEffectDisposable(`$this$LifecycleResumeEffect`, player, job)
    }
}
