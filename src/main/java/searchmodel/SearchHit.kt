package searchmodel

import app.common.NavigationModel
import no.renrolor.tv.library.pages.personalised.Image

/**
 * One hit of the catalog search as the TV system search lists it: its title and description, its
 * images and the screen it opens; hits hidden in search results are dropped before they are listed.
 */
data class SearchHit(
    val id: String,
    val type: HitType,
    val title: String,
    val description: String,
    val hasRights: Boolean,
    val hideInResults: Boolean,
    val images: List<Image.WebImage>,
    val navigationModel: NavigationModel,
)
