/*
 * Holds one avatar's link, id, name, description, image set and audio string as immutable values.
 */
package no.renrolor.tv.core.profiles

import androidx.annotation.Keep

@Keep
data class Avatar(
    val href: String,
    val id: String,
    val name: String,
    val description: String,
    val images: ImageSet,
    val audio: String,
)
