/*
 * Passes the login state a warm-start callback that navigates on TV whenever it yields a non-null
 * model.
 */
package app.login3

import androidx.navigation.NavOptions
import velvibex.VelviBexRepository
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

internal suspend fun velviBexJob(
    loginState: VelviBexRepository,
    profilePicker: ProfilePickerController,
    navigate: (NavigationModelTv, NavOptions?) -> Unit,
) {
    // coldStart is read once, when the call begins.
    loginState.openVelviBexOnWarmStart({ it.createTvNavigationModel()?.let { m -> navigate(m, null) } }, profilePicker.coldStart)
}
