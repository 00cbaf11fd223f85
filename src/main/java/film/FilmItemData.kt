package film

import app.common.ImageSelector
import app.common.NavigationModel
import kotlinx.collections.immutable.ImmutableList
import snowplow.types.SnowplowPlug

/**
 * One recommended film as shown in a recommendation row or sheet.
 */
data class FilmItemData(
    val id: String,
    val title: String,
    val description: String,
    val images: ImmutableList<ImageSelector.Image>,
    val navigationModel: NavigationModel,
    val snowplowPlug: SnowplowPlug,
)
