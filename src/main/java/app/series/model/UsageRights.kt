/*
 * Describes a usage window between two UsageDates, plus a geo-block setting and an offline flag.
 */
package app.series.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.film.UsageRights")
data class UsageRights(val from:UsageDate, val to:UsageDate, val geoBlock:@Serializable(with = GeoBlock.Serializer::class) GeoBlock,val offline:Boolean) {
    companion object
}
