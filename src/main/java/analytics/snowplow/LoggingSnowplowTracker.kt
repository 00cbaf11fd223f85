/*
 * Wraps a Snowplow tracker controller so that each event is logged under the SnowplowEvent tag and
 * shown briefly in the debug overlay before it is forwarded. The log text holds the event's schema
 * name and data, then one indented line for each attached entity.
 */
package analytics.snowplow

import app.analytics.SnowplowTracker
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.event.AbstractEvent
import com.snowplowanalytics.snowplow.event.SelfDescribing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

class LoggingSnowplowTracker(private val tracker: TrackerController, private val debugOverlay: SnowplowDebugOverlay) :
    SnowplowTracker {
    override val session get() = tracker.session

    override fun track(event: AbstractEvent): UUID? {
        val eventLog = buildString {
            if (event is SelfDescribing) {
                append(event.schema.extractSchemaName())
                append(event.eventData.map["data"])
            } else {
                append(event::class.java.simpleName)
                append(event.dataPayload.toString())
            }
            event.entities.forEach { entity ->
                append("\n\t\t")
                append((entity.map["schema"] as String).extractSchemaName())
                append(entity.map["data"])
            }
        }

        Timber.tag("SnowplowEvent")
        Timber.d(eventLog)

        // Runs on Main because the overlay list is Compose state; tracking does not wait for the
        // 7.5 second display.
        debugOverlay.coroutineScope.launch(Dispatchers.Main) {
            DebugOverlayAutoRemove(debugOverlay, eventLog).autoRemove()
        }

        return tracker.track(event)
    }

    private fun String.extractSchemaName(): String {
        return try {
            // For "iglu:com.acme/click/jsonschema/1-0-0" the text after the colon is
            // "com.acme/click/jsonschema/1-0-0", giving "click"; a string missing either separator
            // yields an empty name.
            split(":")[1].split("/")[1]
        } catch (e: IndexOutOfBoundsException) {
            ""
        }
    }
}
