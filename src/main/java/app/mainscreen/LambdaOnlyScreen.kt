package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import streamlist.ui.StreamList
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Destination body for the list route. Content is drawn by StreamList with the click
 * callback only.
 */
class LambdaOnlyScreen(
    private val onClick: (NavigationModelPortable) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) {
        StreamList { onClick(NavigationModelPortable(it)) }
    }
}
