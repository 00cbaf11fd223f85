/*
 * Groups optional first, last and next transmissions; each defaults to null, so absent keys still
 * decode.
 */
package app.series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.film.Transmissions")
data class Transmissions(val first:Transmission?=null, val last:Transmission?=null, val next:Transmission?=null) {
    companion object
}
