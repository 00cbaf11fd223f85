/*
 * Sends ControlsShown to the view model once per call, and only when the playback-controls flag is
 * true at that moment; a false flag does nothing.
 */
package app.series.tv

import androidx.compose.runtime.MutableState
import topcontent.ContentTopViewModel
import topevent.TopContentEvent

object TopTvFocusEffect {

    /**
     * Reports to [viewModel] when [showPlaybackControls] is set.
     */
    suspend fun invoke(
        viewModel: ContentTopViewModel,
        showPlaybackControls: MutableState<Boolean>,
    ) {
        if (showPlaybackControls.value) {
            viewModel.onEvent(TopContentEvent.ControlsShown)
        }
    }
}
