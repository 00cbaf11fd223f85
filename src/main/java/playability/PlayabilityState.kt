/*
 * Models playability as loading, as playable with a navigation model and a previous-error flag, or
 * as not playable with an overlay model to display.
 */
package playability

import app.common.NavigationModel

sealed class PlayabilityState {
    data object Loading : PlayabilityState()
    data class Playable(
        val navigationModel: NavigationModel,
        val hasPreviousPlaybackError: Boolean,
    ) : PlayabilityState()

    data class NonPlayable(
        val playabilityOverlay: PosterUiModel,
    ) : PlayabilityState()
}
