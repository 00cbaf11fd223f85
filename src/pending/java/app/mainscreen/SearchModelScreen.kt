package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.feature.search.searchScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel

/**
 * Destination body for search. Query arguments come from a SearchNavigationModel decoded from the
 * entry.
 */
class SearchModelScreen(
    private val onClick: (NavigationModelPortable) -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) = searchScreen(p1.toRoute(SearchNavigationModel::class), onClick)
}
