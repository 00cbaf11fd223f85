package app.login3

import app.di4.NavBackStackArgs
import app.ui.focus.FocusRestorer
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

internal suspend fun warmStartPickerLegacyJob(
    loginState: FocusRestorer,
    profilePicker: ProfilePickerController,
    navigate: (NavigationModelTv, NavBackStackArgs) -> Unit,
) {
    // Passes navigate directly, where the non-legacy version wraps it in a lambda.
    profilePicker.notifyProfileChanged(
        tvNavigate = navigate,
        focusRestored = loginState.isFocusRestored,
    )
}
