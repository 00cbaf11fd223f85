package app.login3

import app.di4.NavBackStackArgs
import velvibex.VelviBexRepository
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

/**
 * Wraps navigate in a lambda rather than passing it directly; behaviour matches the legacy
 * warm-start variant.
 */
internal suspend fun profilePickerJob(
    loginState: VelviBexRepository,
    profilePicker: ProfilePickerController,
    navigate: (NavigationModelTv, NavBackStackArgs) -> Unit,
) {
    profilePicker.notifyProfileChanged(
        tvNavigate = { route, args -> navigate(route, args) },
        focusRestored = loginState.isFocusRestored,
    )
}
