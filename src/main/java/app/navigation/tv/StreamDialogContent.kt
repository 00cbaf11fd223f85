/*
 * Shows the avatar picker overlay as dialog content: the entry's route is decoded into
 * OverlayAvatarNavigationModelTv, and only its avatarScreenData goes to AvatarPickerScreenTv, with
 * both navigation dependencies.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import avatarpicker.AvatarPickerScreenTv
import no.renrolor.tv.core.common.navigation.model.OverlayAvatarNavigationModelTv

/** Dialog content for the avatar picker overlay. */
internal class StreamDialogContent(
    private val dependencies: MainScreenNavigate,
    private val actions: NavigateUpReference,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        val model = backStackEntry.toRoute<OverlayAvatarNavigationModelTv>()
        AvatarPickerScreenTv(
            avatarScreenData = model.avatarScreenData,
            navController = dependencies,
            navigateUp = actions,
            isChildProfile = true,
        )
    }
}
