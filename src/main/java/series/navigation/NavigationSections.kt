package series.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the series navigation endpoint: the seasons of the series, in order.
 */
@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.series.navigation.NavigationSections")
data class NavigationSections(
    val sections: List<NavigationSection>
)

/** One season entry of the series navigation: its id and its title. */
@Serializable
data class NavigationSection(
    val id: String,
    val title: String
)
