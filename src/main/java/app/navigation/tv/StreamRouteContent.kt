/*
 * Renders the avatar picker as a full navigation route: the entry's route is decoded into
 * AvatarNavigationModelTv, and its avatarScreenData is passed to AvatarPickerScreenTv with both
 * navigation dependencies.
 */
package app.navigation.tv

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import avatarpicker.AvatarPickerScreenTv
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelTv

/** Route content for the avatar picker screen. */
internal class StreamRouteContent(
    private val dependencies: MainScreenNavigate,
    private val actions: NavigateUpReference,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val model = backStackEntry.toRoute<AvatarNavigationModelTv>()
        AvatarPickerScreenTv(
            avatarScreenData = model.avatarScreenData,
            navController = dependencies,
            navigateUp = actions,
            isChildProfile = false,
        )
    }
}
