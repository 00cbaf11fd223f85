/*
 * Holds a navigation heading's title and optional logo image for kotlinx.serialization.
 */
package series.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import series.model.LogoImage

/**
 * The fixed serial name stays the same if the class moves. A missing image decodes as null.
 */
@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.series.navigation.NavigationHeading")
data class NavigationHeading(
    val title: String,
    val image: LogoImage? = null
)
