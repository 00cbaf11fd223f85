/*
 * Each call flips a playing flag and, only while a separate flag is true, reports a video-ended
 * event to the profile tracker.
 */
package devicecode

import androidx.compose.runtime.MutableState
import app.analytics.login.ProfileTracker

internal class ChildrenVideoEndedLambda(
    private val flagState: MutableState<Boolean>,
    private val tracker: ProfileTracker,
    private val playingState: MutableState<Boolean>,
) {
    public final operator fun invoke() {
        val mutableState = playingState
        // The flag is toggled rather than set, so two calls restore its original value.
        mutableState.value = !mutableState.value
        if (flagState.value) {
            tracker.trackEvent("sales-pitch-child-profile", "video-ended")
        }
    }
}
