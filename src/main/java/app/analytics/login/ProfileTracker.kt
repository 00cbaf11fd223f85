/*
 * Sends structured Snowplow events about editing profiles and about the child-profile sales pitch.
 * Every public method funnels into the companion trackEvent, which builds a Structured event from
 * category and action and hands it to the tracker. startTimeMillis starts at -1, and exit events
 * report the seconds elapsed since it.
 */
package app.analytics.login

import app.analytics.SnowplowTracker
import app.profile.data.ProfileStore
import com.snowplowanalytics.snowplow.event.Structured

class ProfileTracker(
    val trackerController: SnowplowTracker,
    val profileProvider: ProfileStore
) {
    var startTimeMillis: Long

    init {
        startTimeMillis = -1
    }

    /**
     * Dividing by 1000.0 keeps the fractional part, so a start 2500 ms ago gives 2.5.
     */
    fun elapsedSeconds(): Double = (System.currentTimeMillis() - startTimeMillis) / 1000.0

    fun trackSalesPitch(trackingLabel: String) {
        trackEvent(this, "sales-pitch-child-profile", "initiated", trackingLabel, null)
    }

    fun trackExit(isChild: Boolean, hasEdited: Boolean) {
        val category = if (isChild) "edit-child-profile" else "edit-adult-profile"
        // Both facts are packed into one label, for example "time: 2.5;hasEdited: true".
        val label = "time: ${elapsedSeconds()};hasEdited: $hasEdited"
        trackEvent(this, category, "exit", label, null)
    }

    fun trackEvent(category: String, action: String, label: String? = null, value: Double? = null) {
        trackEvent(this, category, action, label, value)
    }

    companion object {
        fun trackEvent(receiver: ProfileTracker, category: String, action: String, label: String?, value: Double?) {
            val event = Structured(category, action)
            event.h(label)
            event.i(value)
            receiver.trackerController.track(event)
        }
    }
}
