/*
 * Starts a coroutine in the view model's scope that increments the stored count of age restriction
 * text bubble displays; invoke returns without waiting for it.
 */
package profile.tv

import feature.login.profile.UserProfilesViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class LaunchProfileJobReference(
    private val viewModel: UserProfilesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.userProfilesStorage.incrementAgeRestrictionTextBubbleShownCount()
        }
    }
}
