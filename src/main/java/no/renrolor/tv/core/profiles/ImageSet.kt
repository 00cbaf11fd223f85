/*
 * Holds an avatar's three image strings: figure, hands and head.
 */
package no.renrolor.tv.core.profiles

import androidx.annotation.Keep

@Keep
data class ImageSet(
    val figure: String,
    val hands: String,
    val head: String,
)
