/*
 * Sets the tracker subject's user id to the profile id, or null without a profile.
 */
package analytics

import app.profile.data.Profile
import com.snowplowanalytics.snowplow.controller.TrackerController

class UserIdUpdater(private val tracker: TrackerController) {

    suspend fun update(profile: Profile?) {
        tracker.subject.userId = profile?.profileId
    }
}
