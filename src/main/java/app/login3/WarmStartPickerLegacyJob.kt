/*
 * Gives the profile picker a callback that navigates to the changed profile's TV model, without
 * options.
 */
package app.login3

import androidx.navigation.NavOptions
import velvibex.VelviBexRepository
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

internal suspend fun warmStartPickerLegacyJob(
    loginState: VelviBexRepository,
    profilePicker: ProfilePickerController,
    navigate: (NavigationModelTv, NavOptions?) -> Unit,
) {
    // Makes the same call as profilePickerJob.
    profilePicker.notifyProfileChanged({ navigate(it.createTvNavigationModel(), null) }, loginState.isFocusRestored)
}
