/*
 * A serializable contributor under a fixed serial name, pairing one role with a list of names.
 */
package app.series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.film.Contributor")
data class Contributor(
    val role: String,
    val name: List<String>
)
