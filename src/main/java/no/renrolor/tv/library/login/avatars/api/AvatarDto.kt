/*
 * Describes one avatar and its default image and audio set, with JSON key _links mapped to links.
 */
package no.renrolor.tv.library.login.avatars.api

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
internal data class AvatarDto(
    val id: String,
    val name: String,
    val description: String,
    val default: DefaultSetDto,
    @Json(name = "_links") val links: LinksDto,
)
