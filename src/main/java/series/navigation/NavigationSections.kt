package series.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the series navigation endpoint: the headings of the series, in order.
 */
@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.series.navigation.NavigationSections")
data class NavigationSections(
    val sections: List<NavigationHeading>
)
