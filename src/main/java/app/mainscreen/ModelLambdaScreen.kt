/*
 * Destination body for the front page. It decodes PageNavigationModel.Frontpage from the entry and
 * renders PageScreenPortable.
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

/**
 * Here onClick carries the navigation model with optional NavOptions and onAction takes no
 * arguments. They fill the same action and back slots of PageScreenPortable that the other page
 * screens use.
 */
class ModelLambdaScreen(
    private val onClick: (NavigationModelPortable, NavOptions?) -> Unit,
    private val onAction: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) {
        val model = p1.toRoute<PageNavigationModel.Frontpage>()
        PageScreenPortable(model, onClick, onAction)
    }
}
