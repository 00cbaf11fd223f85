/*
 * Data holder for one configuration entry, annotated @Keep so code shrinking leaves it in place.
 */
package no.renrolor.tv.core.network.broken.model

import androidx.annotation.Keep

@Keep
data class BrokenConfigDto(
    val id: String,
    val backendUrl: String,
    val matchOnlyPaths: List<String>,
    val delay: Int,
    val resultCode: Int,
    val enabled: Boolean,
    val type: String
)
