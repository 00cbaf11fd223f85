/*
 * One class serves two destinations, chosen by a kind fixed at construction. The untyped argument
 * is cast to the callback type that branch expects.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.navigation.tv.MainScreenNavigate
import app.preferences.PreferencePickerForItem
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelMobile
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

/**
 * The caller must pair kind 0 with a (NavigationModelPortable) -> Unit and any other kind with a
 * MainScreenNavigate, to match the casts below.
 */
class SwitchEffectScreen(
    private val kind: Int,
    private val argument: Function1<*, *>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) {
        // kind 0 forwards the deep link once, any other value renders the preference picker
        when (kind) {
            0 -> {
                val onClick = argument as (NavigationModelPortable) -> Unit
                // Keying the effect on Unit means its block starts when this body enters
                // composition and does not restart on recomposition.
                LaunchedEffect(Unit) {
                    onClick(p1.toRoute<DeepLinkNavigationModelMobile>())
                }
            }

            else ->
                PreferencePickerForItem(
                    argument as MainScreenNavigate,
                )
        }
    }
}
