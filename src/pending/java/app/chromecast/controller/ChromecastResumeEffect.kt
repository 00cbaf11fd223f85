/*
 * Runs when the lifecycle resumes while the cast remote is shown. It tracks the screen, notifies
 * the controller, marks the cast session disconnected and disabled, and returns
 * ChromecastDisposeEffect to handle pause or dispose.
 */
package app.chromecast.controller

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.analytics.tracking.AnalyticsTracker
import app.analytics.tracking.PlayerSource
import cast.ui.ChromecastViewModel

internal class ChromecastResumeEffect(
    private val castSender: AnalyticsTracker,
    private val playerController: ChromecastControllerViewModel,
    private val sessionState: ChromecastViewModel
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    /**
     * The order is fixed: tracking, then onCastClicked, then the session flags are reset.
     */
    override operator fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        castSender.trackScreen(PlayerSource.ChromecastRemote, null)
        playerController.onCastClicked()
        sessionState.setConnected(false)
        sessionState.isDisabled = true
        return ChromecastDisposeEffect(scope, sessionState)
    }
}
