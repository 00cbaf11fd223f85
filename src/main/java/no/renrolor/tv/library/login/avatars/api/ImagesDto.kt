/*
 * Three image strings per avatar: figure, hands and head.
 */
package no.renrolor.tv.library.login.avatars.api

import androidx.annotation.Keep

@Keep
internal data class ImagesDto(val figure: String, val hands: String, val head: String)
