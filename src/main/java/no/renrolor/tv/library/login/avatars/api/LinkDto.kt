/*
 * Holds one link's href; @Keep preserves it through code shrinking.
 */
package no.renrolor.tv.library.login.avatars.api

import androidx.annotation.Keep

@Keep
data class LinkDto(
  val href: String,
)
