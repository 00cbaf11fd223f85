package app.analytics.tracking

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumeEffectScope
import snowplow.types.ContentCompatibilityChecker

internal class TrackScreenNameResumeEffect(
    private val tracker: ScreenTracker,
    private val screenName: String,
    private val キャリア: ContentCompatibilityChecker?,
) : (LifecycleResumeEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    /**
     * Tracks on every resume. There is no consent re-tracking and no work on pause or dispose.
     */
    override fun invoke(scope: LifecycleResumeEffectScope): LifecyclePauseOrDisposeEffectResult {
        tracker.trackScreen(screenName, キャリア)
        return NoOpDisposable()
    }
}
