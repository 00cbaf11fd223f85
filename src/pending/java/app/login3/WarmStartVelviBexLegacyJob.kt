package app.login3

import app.di4.NavBackStackArgs
import velvibex.VelviBexRepository
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

internal suspend fun warmStartVelviBexLegacyJob(
    loginState: VelviBexRepository,
    navigate: (NavigationModelTv, NavBackStackArgs) -> Unit,
    profilePicker: ProfilePickerController,
) {
    // Same call as the login promotion job, but with navigate passed directly instead of wrapped.
    loginState.openVelviBexOnWarmStart(profilePicker.coldStart, navigate)
}
