/*
 * Destination body that decodes an AvatarNavigationModelPortable from the back-stack entry and
 * shows AvatarPickerScreenPortable with it.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import avatarpicker.AvatarPickerScreenPortable
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

class ModelActionScreen(
    private val onBack: () -> Unit,
    private val lambda: (NavigationModelPortable) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) {
        val model = p1.toRoute<AvatarNavigationModelPortable>()
        // The model comes first, then the navigation callback stored as lambda, then onBack. That
        // is the reverse of the constructor's callback order.
        AvatarPickerScreenPortable(model, lambda, onBack)
    }
}
