/*
 * Declares a tracker interface that exposes an optional session controller and tracks events,
 * returning a nullable UUID.
 */
package app.analytics

import com.snowplowanalytics.snowplow.event.AbstractEvent
import com.snowplowanalytics.snowplow.controller.SessionController
import java.util.UUID

interface SnowplowTracker {

    val session: SessionController?

    fun track(event: AbstractEvent): UUID?
}
