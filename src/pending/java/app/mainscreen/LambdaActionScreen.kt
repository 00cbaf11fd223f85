package app.mainscreen

import N3.c0_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import mycontent2.MyContentScreenPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * Destination body for the my-content screen. It passes a one-argument and a two-argument callback
 * in constructor order and reads no route.
 */
class LambdaActionScreen(
    private val onClick: (NavigationModelPortable) -> Unit,
    private val onAction: (NavigationModelPortable, c0_2) -> Unit,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) = MyContentScreenPortable(onClick, onAction)
}
