/*
 * Holds one display string for a single transmission; Transmissions uses it for first, last and
 * next.
 */
package app.series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.film.Transmission")
data class Transmission(val displayValue:String) {
    companion object
}
