/*
 * A serializable pair of display text and accessibility text, under a fixed serial name.
 */
package app.series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.film.Details")
data class Details(
    val displayValue: String,
    val accessibilityValue: String
)
