/*
 * Serializable date paired with its display text; both strings are required, and the date stays a
 * raw string.
 */
package app.series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.film.UsageDate")
data class UsageDate(val date:String, val displayValue:String)  {
    companion object
}
