/*
 * Holds a list of plugs with an optional title, a count and a display contract.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep
import plug2.PlugDto

@Keep
data class Included(
    val plugs: List<PlugDto>,
    val title: String?,
    val count: Int,
    val displayContract: String
)
