/*
 * A sealed contract for series payloads: polymorphic JSON selects the concrete type through the
 * seriesType key.
 */
package series

import app.series.links.ObjectListHolder
import app.series.links.SeriesTitlesInfo
import app.series.links.TemplatedLinkSet
import series.navigation.NavigationSections
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.series.SeriesDto")
@JsonClassDiscriminator("seriesType")
sealed interface SeriesDto : SeriesTitlesInfo {
    val links: TemplatedLinkSet

    val navigation: NavigationSections

    val embedded: ObjectListHolder

    /**
     * Returns a series with its extra material folded in, or the same instance when there is none.
     */
    fun withExtraLink(): SeriesDto
}
