/*
 * Holds a playback manifest in which only playable is mutable and nullable.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
data class PlaybackManifestDto(
    val statistics: V9Statistics,
    var playable: V9Playable?,
    val streamingMode: String,
    val id: String,
)
