/*
 * Serializable bundle of instalments, seasons and optional extra material under a fixed serial
 * name; a missing extraMaterial decodes as null.
 */
package app.series.links

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seasondto.ExtraMaterialDto

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.series.common.EmbeddedStandardNews")
data class EmbeddedStandardNews(
    val instalments: InstalmentsDto,
    val seasons: List<StandardNewsSeasonInfoDto>,
    val extraMaterial: ExtraMaterialDto? = null
) : ObjectListHolder {
    /**
     * The holder's items are the seasons list itself.
     */
    override fun getItems() = seasons
}
