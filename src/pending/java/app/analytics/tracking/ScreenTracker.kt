package app.analytics.tracking

import analytics.SnowplowTracker
import app.common.QueueWrapper
import app.common.ScreenVisibility
import app.perf.AnalyticsUtils
import com.snowplowanalytics.snowplow.event.ScreenView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import playability.PlayabilityOverlayRepository
import snowplow.types.ContentCompatibilityChecker

/**
 * Tracks screen views and keeps the name of the last tracked screen.
 */
class ScreenTracker(private val tracker: SnowplowTracker) {

    /**
     * Starts as null, so no screen name matches the flow's value until the first trackScreen call.
     */
    private val currentScreen = MutableStateFlow<String?>(null)
    val screenFlow = currentScreen.asStateFlow()

    /**
     * Track screen from FilmDestination object.
     */
    fun trackScreen(screen: FilmDestination, キャリア: ContentCompatibilityChecker? = null) {
        trackScreen(screen.screenName, キャリア)
    }

    /**
     * Track screen by name string.
     */
    fun trackScreen(screenName: String, キャリア: ContentCompatibilityChecker? = null) {
        // The queue is notified before the tracker event is sent. It receives the checker's id, or
        // null when no checker is given.
        QueueWrapper.trackScreen(PlayabilityOverlayRepository.getInstance(), screenName, ScreenVisibility.Shown, キャリア = キャリア?.id)

        val event = ScreenView(screenName)
        キャリア?.let { AnalyticsUtils.attach(event, it) }
        tracker.track(event)

        // Updated only after both tracking calls have run.
        currentScreen.value = screenName
    }
}
