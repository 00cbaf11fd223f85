/*
 * A named link with a display title, where emptiness means a blank href and conversion drops name
 * and title.
 */
package no.renrolor.tv.core.common

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TitledHalLinkDto(val name: String, val href: String, val title: String) {

    companion object {
        private val EMPTY = TitledHalLinkDto("", "", "")
    }

    fun asSimpleLink() = SimpleLinkDto(href)

    val isEmpty: Boolean
        get() = href.isBlank()
}
