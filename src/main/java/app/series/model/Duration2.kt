/*
 * A serializable duration holding whole seconds, a kotlin Duration read from the key "iso8601",
 * and display text read from "displayValue". toString shows the serial key names.
 */
package app.series.model

import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.film.Duration")
data class Duration2(
    val seconds: Int,
    @SerialName("iso8601") val rawValue: Duration,
    @SerialName("displayValue") val displayText: String
) {
    override fun toString(): String = "Duration(seconds=$seconds, iso8601=$rawValue, displayValue=$displayText)"
}
