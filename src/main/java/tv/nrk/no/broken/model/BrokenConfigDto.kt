/*
 * Immutable config entry; @Keep stops code shrinking from removing the class.
 */
package tv.nrk.no.broken.model

import androidx.annotation.Keep

@Keep
data class BrokenConfigDto(
    val id: String,
    val backendUrl: String,
    val matchOnlyPaths: List<String>,
    val delay: Int,
    val resultCode: Int,
    val enabled: Boolean,
    val type: String,
)
