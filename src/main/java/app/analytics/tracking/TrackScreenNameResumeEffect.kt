/*
 * A resume effect that tracks the screen by its name, with the optional キャリア, through
 * ScreenTracker on each lifecycle resume.
 */
package app.analytics.tracking

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import snowplow.types.SnowplowContent

internal class TrackScreenNameResumeEffect(
    private val tracker: ScreenTracker,
    private val screenName: String,
    private val キャリア: SnowplowContent?,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        tracker.trackScreen(screenName, キャリア)
        // Tracking happens once per resume, so pause or dispose has nothing to undo.
        return NoOpDisposable()
    }
}
