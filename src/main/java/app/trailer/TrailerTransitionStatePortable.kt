package app.trailer

import androidx.compose.runtime.mutableStateOf

/**
 * The playback state of a page's inline trailer on the phone, which its play/pause action reads
 * ([getState]) and moves on ([updateState]); composition observes the change.
 */
class TrailerTransitionStatePortable(initial: PlaybackState = PlaybackState.NotStarted) {
    private val state = mutableStateOf(initial)

    fun getState(): PlaybackState = state.value

    fun updateState(newState: PlaybackState) {
        state.value = newState
    }
}
