/*
 * Passes the login state a warm-start callback that navigates on TV only for non-null models.
 */
package app.login3

import androidx.navigation.NavOptions
import velvibex.VelviBexRepository
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import profilepicker.ProfilePickerController

/**
 * Takes navigate before profilePicker, the reverse of velviBexJob, so positional callers must
 * match this order.
 */
internal suspend fun warmStartVelviBexLegacyJob(
    loginState: VelviBexRepository,
    navigate: (NavigationModelTv, NavOptions?) -> Unit,
    profilePicker: ProfilePickerController,
) {
    // Same call as the login promotion job.
    loginState.openVelviBexOnWarmStart({ it.createTvNavigationModel()?.let { m -> navigate(m, null) } }, profilePicker.coldStart)
}
