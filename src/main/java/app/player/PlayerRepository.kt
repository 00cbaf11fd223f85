package app.player

import app.player2.SelectedTrack
import epg.ToggleState

/**
 * Reads and stores the viewer's subtitle choice (implemented by SubtitleHelperImpl).
 */
interface PlayerRepository {
    suspend fun fetchStreams(
        userLinkedToProfile: Boolean,
        profileCategory: String?,
        tracks: List<SelectedTrack>
    ): ToggleState

    suspend fun fetchMetadata(label: String?, userLinkedToProfile: Boolean)

    suspend fun fetchPlaybackState(userLinkedToProfile: Boolean)
}
