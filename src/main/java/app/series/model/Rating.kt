/*
 * Serializable age rating: a code plus two display strings, all required when decoding.
 */
package app.series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.film.Rating")
data class Rating(val code:String, val displayValue:String, val displayAge:String) {
    companion object
}
