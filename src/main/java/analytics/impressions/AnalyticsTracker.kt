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
 * [namespace], when given, is applied to every event before it is tracked: an event that it hands
 * back is tracked in its place (a page adds its content), an [AnalyticsAction] that it hands back is
 * the action the event counts as, and the event waits in the batch for that action.
 */
class AnalyticsTracker(
    private val tracker: SnowplowTracker,
    private val namespace: ((SelfDescribing) -> Any)?,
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
     * Sends the pending impressions, one event per plug, that go out on [action]; a cancel sends
     * them all.
     */
    fun track(action: AnalyticsAction) {
        val plugs = pending.toList()
        pending.clear()
        for (plug in plugs) {
            val event = SnowplowImpressionEvent().toSelfDescribing()
            event.addEntity(plug)
            when (val decorated = namespace?.invoke(event)) {
                is SelfDescribing -> tracker.track(decorated)
                is AnalyticsAction ->
                    if (decorated == action || action == AnalyticsAction.Cancelled) tracker.track(event) else pending.add(plug)
                else -> tracker.track(event)
            }
        }
    }
}
