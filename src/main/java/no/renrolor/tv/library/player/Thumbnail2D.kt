/*
 * Holds one thumbnail URL, which V9Playable references as optional.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
data class Thumbnail2D(
    val url: String,
)
