package app.analytics.tracking

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.lifecycleScope
import app.overlay.OverlayDismissedCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import snowplow.types.SnowplowContent

internal class TrackScreenResumeEffect(
    private val tracker: ScreenTracker,
    private val screen: PlayerSource,
    private val キャリア: SnowplowContent?,
    private val trackOnConsent: Boolean,
    private val consentManager: OverlayDismissedCallback,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        // Tracks a view on every resume, whether or not consent tracking is on.
        tracker.trackScreen(screen, キャリア)
        var job: Job? = null
        if (trackOnConsent) {
            job = scope.lifecycleScope.launch {
                // On each dismissal this re-tracks only if a different screen was tracked since.
                // That avoids a duplicate view while this screen is still current. The collector
                // runs in the lifecycle scope and is cancelled on pause or dispose.
                consentManager.overlayDismissedFlow.collect {
                    if (tracker.screenFlow.value != screen.screenName) {
                        tracker.trackScreen(screen, キャリア)
                    }
                }
            }
        }
        return scope.onPauseOrDispose { job?.cancel() }
    }
}
