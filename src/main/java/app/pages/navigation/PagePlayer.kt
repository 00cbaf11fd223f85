package app.pages.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/**
 * Whether opening this page starts playback right away. No page model carries a playback request,
 * so none does.
 */
val PageNavigationModel.startsPlayback: Boolean
    get() = when (this) {
        is PageNavigationModel.CategoriesOverview -> false
        is PageNavigationModel.Frontpage -> false
        is PageNavigationModel.Page -> false
    }

/**
 * The player layer over a page; back closes it through onClose.
 */
@Composable
fun ShowPlayerContent(onClose: () -> Unit) {
    BackHandler(onBack = onClose)
}
