/*
 * Holds a preferred entry's display text with its channel and telteRoId.
 */
package no.renrolor.tv.core.common.storage

import androidx.annotation.Keep

@Keep
data class PreferredTelteRo(
    val displayValue: String,
    val channelId: String,
    val telteRoId: String,
)
