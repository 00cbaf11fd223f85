/*
 * On each call this reports a video-started event to the tracker, but only when the captured flag
 * is true.
 */
package devicecode

import app.analytics.login.ProfileTracker

internal class ChildrenVideoStartedLambda(private val videoStarted: Boolean?, private val tracker: ProfileTracker) {
    public final operator fun invoke() {
        // A null flag counts as false.
        if (videoStarted == true) {
            tracker.trackEvent("sales-pitch-child-profile", "video-started")
        }
    }
}
