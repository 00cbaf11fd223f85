/*
 * Destination body that decodes a SearchNavigationModel from the back-stack entry and renders
 * SearchScreen, imported as searchScreen, with that model and the click callback. The animation
 * scope is unused.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.feature.search.SearchScreen as searchScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel

class SearchModelScreen(
    private val onClick: (NavigationModelPortable) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) = searchScreen(p1.toRoute<SearchNavigationModel>(), onClick)
}
