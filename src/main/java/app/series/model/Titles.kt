/*
 * Serializable title and subtitle pair; both strings are non-null and must be present.
 */
package app.series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.film.Titles")
data class Titles(val title:String, val subtitle:String) {
    companion object
}
