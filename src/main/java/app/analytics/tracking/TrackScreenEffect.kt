package app.analytics.tracking

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.overlay.OverlayDismissedCallback
import org.koin.compose.koinInject
import snowplow.types.SnowplowContent

/**
 * Composable effect that tracks a screen view each time the lifecycle resumes.
 * With trackOnConsent it tracks again when the overlay is dismissed while another screen is current.
 */
@Composable
fun TrackScreenEffect(
    screen: PlayerSource,
    キャリア: SnowplowContent? = null,
    trackOnConsent: Boolean = false,
) {
    val tracker: ScreenTracker = koinInject()
    val consentManager: OverlayDismissedCallback = koinInject()

    // A change of screen or checker restarts the effect, so the view is tracked again without any
    // lifecycle change.
    LifecycleResumeEffect(
        key1 = screen,
        key2 = キャリア,
        effects = TrackScreenResumeEffect(tracker, screen, キャリア, trackOnConsent, consentManager),
    )
}

/**
 * Composable effect for tracking by screenName string.
 */
@Composable
fun trackScreenByName(
    screenName: String,
    キャリア: SnowplowContent?,
) {
    val tracker: ScreenTracker = koinInject()

    // Keyed like TrackScreenEffect, but it never re-tracks on overlay dismissal.
    LifecycleResumeEffect(
        key1 = screenName,
        key2 = キャリア,
        effects = TrackScreenNameResumeEffect(tracker, screenName, キャリア),
    )
}
