/*
 * Groups the plugs included on a page with an optional title, a count and the display contract
 * they use.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import plug2.PlugDto

@Keep
data class Included(
    val plugs: List<PlugDto>,

    val title: String?,

    val count: Int,

    val displayContract: String
)
