/*
 * Destination body drawing MyContentScreenPortable with a plain click callback and an action
 * callback. Here the NavOptions argument, aliased as c0_2, is non-null, unlike the nullable
 * NavOptions the page screens take.
 */
package app.mainscreen

import androidx.navigation.NavOptions as c0_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import mycontent2.MyContentScreenPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

class LambdaActionScreen(
    private val onClick: (NavigationModelPortable) -> Unit,
    private val onAction: (NavigationModelPortable, c0_2) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) = MyContentScreenPortable(onClick, onAction)
}
