/*
 * One stream asset, with its URL and an optional encryption scheme, listed in V9Playable.assets.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
data class V9Assets(
    val url: String,
    val encryptionScheme: String?,
)
