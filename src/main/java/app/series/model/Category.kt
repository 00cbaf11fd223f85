/*
 * A serializable category under a fixed serial name. The JSON key "id" maps to categoryId, and
 * toString prints that field under the name id.
 */
package app.series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.film.Category")
data class Category(
    @SerialName("id") val categoryId: String,
    val displayValue: String
) {
    override fun toString(): String = "Category(id=$categoryId, displayValue=$displayValue)"
}
