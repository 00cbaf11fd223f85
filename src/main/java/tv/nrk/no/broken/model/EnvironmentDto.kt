/*
 * Immutable environment entry with a name, a key and a description.
 */
package tv.nrk.no.broken.model

import androidx.annotation.Keep

@Keep
data class EnvironmentDto(
    val name: String,
    val key: String,
    val description: String,
)
