/*
 * Destination body for the page route. It reads a PageNavigationModel.Page from the back-stack
 * entry and renders PageScreenPortable with it and both callbacks.
 */
package app.mainscreen

import androidx.navigation.NavOptions
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.home.page.PageScreenPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

class CompanionModelScreen(
    private val onAction: (NavigationModelPortable, NavOptions?) -> Unit,
    private val onBack: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) {
        // Only the Page subtype is decoded here. ModelCompanionScreen and ModelLambdaScreen decode
        // CategoriesOverview and Frontpage, so each page kind needs its own destination registered
        // with the matching type.
        val model = p1.toRoute<PageNavigationModel.Page>()
        PageScreenPortable(model, onAction, onBack)
    }
}
