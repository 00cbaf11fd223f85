package app.eldavik

import androidx.compose.runtime.MutableState
import app.common.PlayableItem
import app.section.MultiHeroSection
import no.renrolor.tv.library.player.PlaybackItem

/**
 * This function updates the availability of the playback section based on the selection state, trailer item, and player availability.
 *
 * @param item The trailer item currently selected for playback.
 * @param selectedTrailer The trailer item that is selected for playback.
 * @param playback The property representing the availability of playback.
 * @param isSelected Mutable state flag to indicate whether the trailer is selected for playback.
 * @param playbackAvailable Mutable state flag representing the availability of playback.
 */
internal fun playerSelectionEffect(
    item: PlayableItem,
    selectedTrailer: MultiHeroSection.Plug.Value,
    playback: PlaybackItem?,
    isSelected: MutableState<Boolean>,
    playbackAvailable: MutableState<Boolean>
) {
    // All three conditions must hold: selected, the item equals the selected plug's trailer, and
    // playback is non-null. If any one fails, playback is marked unavailable.
    playbackAvailable.value =
        isSelected.value && item == selectedTrailer.trailer && playback != null
}
