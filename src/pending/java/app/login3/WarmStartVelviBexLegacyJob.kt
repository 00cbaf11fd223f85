package app.login3

import app.di4.NavBackStackArgs
import app.ui.focus.FocusRestorer
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

internal suspend fun warmStartVelviBexLegacyJob(
    loginState: FocusRestorer,
    navigate: (NavigationModelTv, NavBackStackArgs) -> Unit,
    profilePicker: ProfilePickerController,
) {
    // Same call as the login promotion job, but with navigate passed directly instead of wrapped.
    loginState.restoreFocus(profilePicker.coldStart, navigate)
}
