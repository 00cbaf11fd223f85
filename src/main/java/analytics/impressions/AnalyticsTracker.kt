package analytics.impressions

import app.analytics.SnowplowTracker
import com.snowplowanalytics.snowplow.event.SelfDescribing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import snowplow.types.SnowplowImpressionEvent
import snowplow.types.SnowplowPlug
import tracking.addEntity

/**
 * Collects plug impressions and sends them as Snowplow impression events in batches: after
 * [ImpressionDelay.IMPRESSION_DELAY], on a click, or when the collecting job is cancelled.
 * [eventDecorator], when given, is applied to every event before it is tracked.
 */
class AnalyticsTracker(
    private val snowplowTracker: SnowplowTracker,
    private val eventDecorator: ((Any) -> Any)?,
) {
    /** What made the pending impressions go out. */
    enum class AnalyticsAction {
        Click,
        Timer,
        Cancelled,
    }

    /** While false, new impressions are ignored. */
    var enabled: Boolean = true

    /** Set by the owner once a plug has been clicked. */
    var clicked: Boolean = false

    private val pending = LinkedHashSet<SnowplowPlug>()
    private var job: Job? = null

    fun trackImpression(plug: SnowplowPlug, scope: CoroutineScope) {
        if (!enabled) return
        pending.add(plug)
        // One timer per batch; the job sends the batch when the delay ends or it is cancelled.
        if (job?.isActive != true) {
            job = scope.launch { ImpressionTrackJob(this@AnalyticsTracker).execute() }
        }
    }

    /**
     * Sends every pending impression, one event per plug, and empties the batch.
     */
    fun track(action: AnalyticsAction) {
        val plugs = pending.toList()
        pending.clear()
        for (plug in plugs) {
            val event = SnowplowImpressionEvent().toSelfDescribing()
            event.addEntity(plug)
            val decorated = eventDecorator?.invoke(event) as? SelfDescribing ?: event
            snowplowTracker.track(decorated)
        }
    }
}
