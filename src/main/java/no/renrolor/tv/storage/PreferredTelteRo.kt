/*
 * Holds a display value together with a channel ID and telteRoId.
 */
package no.renrolor.tv.storage

import androidx.annotation.Keep

@Keep
data class PreferredTelteRo(
    val displayValue: String,
    val channelId: String,
    val telteRoId: String
)
