package feature.inappupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import kotlinx.coroutines.launch

/**
 * Follows a flexible update's install progress; once the download has finished it asks the
 * main screen to offer completing the update.
 */
class StateListener(private val helper: InAppUpdateHelper) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            helper.applicationCoroutineScope.launch {
                helper.retryEvents.send(Unit)
            }
        }
    }
}
