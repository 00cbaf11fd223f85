/*
 * Builds the TV settings screen state from the preference storages, the login session and the app
 * resources, and rebuilds the whole state after every action. The screen calls onResume to get the
 * first state. Toggling autoplay, tapping the version text and answering the password dialog each
 * change a stored or local value and then call updateSettingsUiModel again. The dialog's
 * visibility and clickCount live only in the view model, so each new SettingsUiState copies the
 * dialog state from isPasswordDialogVisible. Unlocking writes SHOW_SECRET_SETTINGS_KEY, which the
 * next build reads back as isAdvancedSettingsVisible.
 */
package app.preferences

import androidx.lifecycle.ViewModel
import app.common.PackageInfos.getPackageInfo2
import app.login4.LoginRepository
import app.profile.data.SessionState
import debugmenu.DebugMenuItemsFactory
import kotlinx.coroutines.flow.MutableStateFlow
import no.renrolor.tv.core.common.navigation.model.ConfirmLogoutNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

/**
 * State of the TV settings screen; null in [SettingsViewModel.uiStateFlow] until first built.
 */
data class SettingsUiState(
    val title: String,
    val headingText: String,
    val headingDialog: SettingsDialogState,
    val descriptionText: String,
    val descriptionDialog: SettingsDialogState,
    val toggleText: String,
    val isAdvancedSettingsVisible: Boolean,
    val isLoggedIn: Boolean,
    val profileNavigationModel: NavigationModelTv,
    val loginNavigationModel: NavigationModelTv,
    val versionText: String,
    val isAdvancedSettingsDialogVisible: Boolean,
)

/**
 * TV counterpart of app.listpref.SettingsViewModel: same preferences, secret-settings flag and
 * remote-config password, shown as a few buttons instead of a list.
 */
class SettingsViewModel(
    private val settingsRepository: DebugMenuItemsFactory,
    private val loginRepository: LoginRepository,
) : ViewModel() {
    /**
     * Null until the first updateSettingsUiModel call, normally from onResume; every later call
     * replaces the whole value, so collectors always get a complete state.
     */
    val uiStateFlow = MutableStateFlow<SettingsUiState?>(null)

    // Taps on the version text; five open the password dialog, as in the phone settings footer.
    var clickCount = 0

    /**
     * Kept outside the state so each rebuild can copy it into isAdvancedSettingsDialogVisible;
     * only onClickCountChanged sets it and only dismissAdvancedSettingsPasswordDialog clears it.
     */
    private var isPasswordDialogVisible = false

    fun onResume() {
        updateSettingsUiModel()
    }

    fun updateSettingsUiModel() {
        val context = settingsRepository.context
        // Read again on each build; a stored true gives a toggleText made of the autoplay title,
        // ": " and the "on" text.
        val autoplayOn = settingsRepository.playerStorage.isMobileDataAllowed()
        val help = context.getString(R.string.settings_help)
        val privacy = context.getString(R.string.settings_privacy)
        // isLoggedIn is the session value at build time and is not observed, so a login change
        // shows only after the next rebuild, such as onResume.
        uiStateFlow.value = SettingsUiState(
            title = context.getString(R.string.settings_tv_title),
            headingText = help,
            headingDialog = SettingsDialogState(help, context.getString(R.string.settings_tv_help_message)),
            descriptionText = privacy,
            descriptionDialog = SettingsDialogState(privacy, context.getString(R.string.settings_tv_privacy_message)),
            toggleText = context.getString(R.string.settings_autoplay_title) + ": " + context.getString(if (autoplayOn) R.string.settings_autoplay_on else R.string.settings_autoplay_off),
            isAdvancedSettingsVisible = settingsRepository.settingsStorage.sharedPreferences.getBoolean("SHOW_SECRET_SETTINGS_KEY", false),
            isLoggedIn = loginRepository.sessionFlow.value is SessionState.LoggedIn,
            profileNavigationModel = ConfirmLogoutNavigationModelTv,
            loginNavigationModel = LoginNavigationModelTv,
            versionText = context.getString(R.string.settings_footer_version, context.getPackageInfo2().versionName),
            isAdvancedSettingsDialogVisible = isPasswordDialogVisible,
        )
    }

    /** Flips the autoplay preference that the phone settings show as a switch. */
    fun onToggleClicked() {
        val playerStorage = settingsRepository.playerStorage
        val key = playerStorage.context.getString(R.string.pref_key_enable_mobile_data)
        // commit finishes the write before returning, so updateSettingsUiModel on the next line
        // reads preferences that are already updated.
        playerStorage.sharedPreferences.edit().putBoolean(key, !playerStorage.isMobileDataAllowed()).commit()
        updateSettingsUiModel()
    }

    fun onVersionClicked() {
        // The count resets only when the dialog opens or is dismissed.
        clickCount++
        onClickCountChanged()
    }

    fun onClickCountChanged() {
        // Only a password delivered by the remote config (source 2) unlocks the advanced settings.
        if (clickCount >= 5 && secretSettingsPassword() != null) {
            // Taps one to four do nothing; the fifth opens the dialog when a remote password
            // exists, and the count starts again from zero.
            clickCount = 0
            isPasswordDialogVisible = true
            updateSettingsUiModel()
        }
    }

    fun dismissAdvancedSettingsPasswordDialog() {
        clickCount = 0
        isPasswordDialogVisible = false
        updateSettingsUiModel()
    }

    fun checkAdvancedSettingsPassword(password: String?) {
        // A null or non-matching password leaves the flag as it was; a match stores true, and the
        // rebuild in dismissAdvancedSettingsPasswordDialog then shows it as
        // isAdvancedSettingsVisible.
        if (password != null && password == secretSettingsPassword()) {
            settingsRepository.settingsStorage.sharedPreferences.edit().putBoolean("SHOW_SECRET_SETTINGS_KEY", true).commit()
        }
        // Runs for both outcomes, so the dialog closes and the tap count starts over.
        dismissAdvancedSettingsPasswordDialog()
    }

    private fun secretSettingsPassword(): String? {
        val value = settingsRepository.firebaseRemoteConfig.getValue("android_secret_settings_password")
        // Any other source gives null, which keeps onClickCountChanged from opening the dialog.
        return if (value.source == 2) value.asString() else null
    }
}
