/*
 * Decides whether the main screen shows its navbar, as a function object used to initialise saved
 * state.
 */
package app.mainscreen

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel
import no.renrolor.tv.core.common.navigation.model.SafeForUserScreenRequestPortable
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel

class MainScreenSwitchLambda(
    private val navModelState: State<NavBackStackEntry?>
) : () -> Boolean {
    /**
     * Returns true only when a destination exists and matches none of the five routes. For
     * example, a player destination gives false, an unrelated tab gives true, and a null entry or
     * destination gives false.
     */
    override fun invoke(): Boolean =
        navModelState.value?.destination?.let { destination ->
            val classes = listOf(
                PlayerNavigationModel::class,
                SettingsNavigationModel::class,
                SafeForUserScreenRequestPortable::class,
                UserProfilesNavigationModelPortable::class,
                DeepLinkWithProfilePickerNavigationModel::class
            )
            classes.none { kClass ->
                destination.hasRoute(kClass)
            }
        } ?: false
}
