/*
 * Handles a notification permission result as a Boolean callback: when permission is granted, it
 * sets the shared flag to true and asks the view model to refresh the page for the held event;
 * when permission is denied, it only logs.
 */
package app.configscreen

import androidx.compose.runtime.MutableState
import app.pages.FrontPageViewModel
import app.section.PageEvent
import timber.log.Timber

private const val TAG_PERMISSION = "NotificationPermission"

private class PermissionResultHandler(
    private val state: MutableState<Boolean>,
    private val viewModel: FrontPageViewModel,
    private val pageEvent: PageEvent,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            // Timber.tag applies to the next log call on this thread, so it must come right before
            // Timber.d.
            Timber.tag(TAG_PERMISSION)
            Timber.d("Permissions (POST_NOTIFICATIONS) was granted.")
            state.value = true
            viewModel.refreshPage(pageEvent)
        } else {
            Timber.tag(TAG_PERMISSION)
            Timber.d("Permissions (POST_NOTIFICATIONS) was not granted.")
        }
    }
}
