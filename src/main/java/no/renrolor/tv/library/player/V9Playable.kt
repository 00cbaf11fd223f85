/*
 * Groups untyped subtitles, the list of stream assets and an optional thumbnail.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
data class V9Playable(
    val subtitles: List<Any>,
    val assets: List<V9Assets>,
    val thumbnail2D: Thumbnail2D?,
)
