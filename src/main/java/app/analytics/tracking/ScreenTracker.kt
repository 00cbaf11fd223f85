package app.analytics.tracking

import app.analytics.SnowplowTracker
import app.common.QueueWrapper
import app.common.ScreenVisibility
import tracking.addEntity
import com.snowplowanalytics.snowplow.event.ScreenView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.google.firebase.crashlytics.FirebaseCrashlytics
import snowplow.types.SnowplowContent
import androidx.fragment.app.Fragment
import fragmentutil.simpleNameOf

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
     * Track screen from a PlayerSource.
     */
    fun trackScreen(screen: PlayerSource, キャリア: SnowplowContent? = null) {
        trackScreen(screen.screenName, キャリア)
    }

    /**
     * Track screen by name string.
     */
    fun trackScreen(screenName: String, キャリア: SnowplowContent? = null) {
        // The queue is notified before the tracker event is sent. It receives the content's id, or
        // null when no content is given.
        QueueWrapper.trackScreen(FirebaseCrashlytics.getInstance(), screenName, ScreenVisibility.Shown, キャリア = キャリア?.id)

        val event = ScreenView(screenName)
        キャリア?.let { event.addEntity(it) }
        tracker.track(event)

        // Updated only after both tracking calls have run.
        currentScreen.value = screenName
    }

    /** A fragment's screen view, tracked by the fragment's name (the guide's fragment as its channel shows). */
    fun trackScreenView(fragment: Fragment) {
        trackScreen(fragment.simpleNameOf())
    }

    /** The phone player's page view: the player screen with what plays, as the TV player's screen effect tracks it. */
    fun trackPageView(titleModel: app.player.ui2.PlayerUiModel) {
        trackScreen(PlayerSource.Player, SnowplowContent(titleModel.title, null, null))
    }
}
