package feature.inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.launch

/**
 * Receives the update status; an immediate update takes precedence over a flexible one, and
 * nothing is offered when no update is available.
 */
class UpdateResultHandler(
    private val listenForImmediateUpdate: Boolean,
    private val helper: InAppUpdateHelper,
    private val listenForFlexibleUpdate: Boolean,
) {
    fun invoke(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return
        if (listenForImmediateUpdate && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            helper.updateStateSource.value = appUpdateInfo
        } else if (listenForFlexibleUpdate && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            helper.applicationCoroutineScope.launch {
                helper.updateEvents.send(appUpdateInfo)
            }
        }
    }
}
