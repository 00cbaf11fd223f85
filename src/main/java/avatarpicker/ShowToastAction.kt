/*
 * Tries to save the avatar key carried by the edit event through the fragment's view model, and
 * shows a toast only when that save reports false; a successful save shows nothing.
 */
package avatarpicker

import androidx.compose.ui.platform.ComposeView
import app.navigation.legacy.NavigateToEdit
import app.tasks.ToastHelper

class ShowToastAction(
    private val fragment: AvatarPickerFragment,
    private val uiEvent: NavigateToEdit,
    private val composeView: ComposeView,
) : () -> Unit {
    override fun invoke() {
        val avatarPickerFragment = fragment
        if (!avatarPickerFragment.viewModel.saveSelectedAvatar(uiEvent.key)) {
            ToastHelper.showToast(
                composeView.context,
                avatarPickerFragment.getString(R.string.edit_avatars_profile_is_child),
            )
        }
    }
}
