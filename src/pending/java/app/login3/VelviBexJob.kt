package app.login3

import app.di4.NavBackStackArgs
import app.ui.focus.FocusRestorer
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

/**
 * Passes the cold-start flag from the picker so focus restore can route differently on first
 * launch.
 */
internal suspend fun velviBexJob(
    loginState: FocusRestorer,
    profilePicker: ProfilePickerController,
    navigate: (NavigationModelTv, NavBackStackArgs) -> Unit,
) {
    loginState.restoreFocus(profilePicker.coldStart) { route, args -> navigate(route, args) }
}
