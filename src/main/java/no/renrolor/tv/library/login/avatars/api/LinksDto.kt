/*
 * Groups links, holding just the self link as a LinkDto.
 */
package no.renrolor.tv.library.login.avatars.api

import androidx.annotation.Keep

@Keep
data class LinksDto(
  val self: LinkDto,
)
