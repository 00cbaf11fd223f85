package app.login3

import app.di4.NavBackStackArgs
import velvibex.VelviBexRepository
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

internal suspend fun warmStartPickerLegacyJob(
    loginState: VelviBexRepository,
    profilePicker: ProfilePickerController,
    navigate: (NavigationModelTv, NavBackStackArgs) -> Unit,
) {
    // Passes navigate directly, where the non-legacy version wraps it in a lambda.
    profilePicker.notifyProfileChanged(
        tvNavigate = navigate,
        focusRestored = loginState.isFocusRestored,
    )
}
