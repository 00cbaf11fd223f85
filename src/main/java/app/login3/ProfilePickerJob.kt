/*
 * Hands the profile picker a callback that turns a profile change into a TV navigation with no
 * options.
 */
package app.login3

import androidx.navigation.NavOptions
import velvibex.VelviBexRepository
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

internal suspend fun profilePickerJob(
    loginState: VelviBexRepository,
    profilePicker: ProfilePickerController,
    navigate: (NavigationModelTv, NavOptions?) -> Unit,
) {
    // isFocusRestored is read once, when the call starts.
    profilePicker.notifyProfileChanged({ navigate(it.createTvNavigationModel(), null) }, loginState.isFocusRestored)
}
