/*
 * A zero-argument function whose result depends on mode. Mode 0 reads the active profile through
 * source as a KoinScope and returns true only for a child profile, including false for none. Other
 * modes return true whenever the trailer state is not NotStarted.
 */
package app.navigation5

import app.profile.data.ActiveProfile
import app.profile.data.ProfileStore
import app.profile.data.getActiveProfile
import app.trailer.PlaybackState
import app.trailer.TrailerTransitionStatePortable
import listeners.KoinScope

class StateCheck(
    private val mode: Int,
    private val source: Any,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // A source of the wrong type for its mode throws ClassCastException.
                val store = (source as KoinScope).get<ProfileStore>()
                when (store.currentProfile().getActiveProfile()) {
                    is ActiveProfile.ActiveAdult -> false
                    is ActiveProfile.ActiveChild -> true
                    null -> false
                }
            }
            else -> {
                val transitionState = (source as TrailerTransitionStatePortable).state
                transitionState !is PlaybackState.NotStarted
            }
        }
    }
}
