/*
 * Data holder for an environment's name, key and description, annotated @Keep.
 */
package no.renrolor.tv.core.network.broken.model

import androidx.annotation.Keep

@Keep
data class EnvironmentDto(
    val name: String,
    val key: String,
    val description: String
)
