package no.renrolor.tv.library.login.avatars.api

import L9.m_2
import androidx.annotation.Keep

/**
 * Kept for JSON mapping; "_links" maps onto links.
 */
@Keep
internal data class AvatarDto(
    val id: String,
    val name: String,
    val description: String,
    val default: DefaultSetDto,
    @m_2(name = "_links") val links: LinksDto,
)
