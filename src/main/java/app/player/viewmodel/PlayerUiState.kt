/*
 * Closed set of what the player screen shows on top of the video, so an exhaustive when over it
 * must handle every case. Overlays group the binge, skip and two-stage credits views, each
 * carrying the data it renders.
 */
package app.player.viewmodel

import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import app.player.ui2.BingeButtonUiModel
import app.player.ui2.SeekToPointUiModel
import app.player.ui2.LansaTorPlugUiModel

sealed interface PlayerUiState {
    data object Controls : PlayerUiState
    sealed interface Overlay : PlayerUiState {
        data class BingeButton(val uiModel: BingeButtonUiModel) : Overlay
        data class SkipButton(val uiModel: SeekToPointUiModel) : Overlay
        sealed interface Credits : Overlay {
            /**
             * The first credits stage carries a button label, its click handler and nested lists
             * of images.
             */
            data class Stage1(
                val buttonText: String,
                val onButtonClick: () -> Unit,
                val images: ImmutableList<ImmutableList<ImageSelector.Image>>
            ) : Credits

            data class Stage2(
                val plugs: ImmutableList<LansaTorPlugUiModel>
            ) : Credits
        }
    }
    /**
     * PlaybackFlagCollector sets Nothing while playing, and Nothing is the only state it turns
     * into Controls.
     */
    data object Nothing : PlayerUiState
    data object TransitioningBetweenMediaItems : PlayerUiState
}
