/*
 * Holds a content id and a stream string, both required with no defaults.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep

@Keep
data class EpgEntryKantarDto(
    val contentId: String,
    val stream: String,
)
