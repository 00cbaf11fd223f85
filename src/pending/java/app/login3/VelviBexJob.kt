package app.login3

import app.di4.NavBackStackArgs
import velvibex.VelviBexRepository
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

/**
 * Passes the cold-start flag from the picker so focus restore can route differently on first
 * launch.
 */
internal suspend fun velviBexJob(
    loginState: VelviBexRepository,
    profilePicker: ProfilePickerController,
    navigate: (NavigationModelTv, NavBackStackArgs) -> Unit,
) {
    loginState.openVelviBexOnWarmStart(profilePicker.coldStart) { route, args -> navigate(route, args) }
}
