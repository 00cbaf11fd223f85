package app.listpref

import androidx.lifecycle.viewModelScope as lifecycleScope
import app.profile.data.ProfileDataSource
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Clears the welcome-message-shown flag, so the welcome screen is shown again on the next start.
 * The data source is the same Koin single the view model was built with.
 */
fun SettingsViewModel.resetData() {
    val profileDataSource = GlobalContext.get().get<ProfileDataSource>()
    lifecycleScope.launch { profileDataSource.clearWelcomeMessageAsShown() }
}
