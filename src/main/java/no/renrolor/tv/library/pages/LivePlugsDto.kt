/*
 * Carries a required list of PlugDto entries, which may be empty.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import plug2.PlugDto

@Keep
data class LivePlugsDto(
    val plugs: List<PlugDto>
)
