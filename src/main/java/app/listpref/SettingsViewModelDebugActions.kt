package app.listpref

import androidx.lifecycle.viewModelScope as lifecycleScope
import app.profile.data.ProfileDataSource
import app.region.NetworkPreferences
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

/**
 * Clears the session flag that the app also clears when it goes to the background; committed at
 * once, since the caller restarts the app right after.
 */
fun SettingsViewModel.clearSession() {
    val networkPreferences = GlobalContext.get().get<NetworkPreferences>()
    networkPreferences.sharedPreferences.edit()
        .putBoolean(networkPreferences.context.getString(2131886146), false)
        .commit()
}
