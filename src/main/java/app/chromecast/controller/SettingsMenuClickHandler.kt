/*
 * Dispatches a settings or debug-menu click to its action by the click's ordinal. Some entries
 * open a list-preference dialog by writing a ListPrefDialogModel into the caller's MutableState.
 * Others flip a shared-preference flag and notify the settings view model, navigate by
 * NavigationType, open a resource URL, start login-service flows or run view-model work. The host
 * fragment supplies strings, resources, the activity, Koin lookups and the settings view model for
 * every branch.
 */
package app.chromecast.controller

import android.os.Process
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.MutableState
import app.common.AppHelper
import app.common.ContextConsumer
import app.common.NavigationModel
import app.navigation.legacy.PagesNavigation
import navigation.navigateTo
import no.renrolor.tv.R
import no.renrolor.tv.core.common.NavigationType
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext
import app.listpref.ListPrefDialogModel
import app.listpref.ListPrefItem
import settingsactions.SettingsHost
import settingsactions.activity
import settingsactions.resources
import app.listpref.SettingsViewModel
import app.listpref.enableNotificationTopic
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.listpref.resetData
import app.login4.signOut
import app.common.PreferenceStore
import app.region.NetworkPreferences
import navigation.compose.SettingsClick
import app.tasks.ToastHelper
import kotlin.system.exitProcess

class SettingsMenuClickHandler(
    private val fragment: SettingsHost,
    private val dialogState: MutableState<ListPrefDialogModel?>
) : (SettingsClick) -> Unit {
    /**
     * Adding or reordering SettingsClick entries silently changes which action each click runs.
     * Any ordinal above 22 throws NoWhenBranchMatchedException.
     */
    override fun invoke(settingsClick: SettingsClick) {
        // Branches follow the declaration order of SettingsClick.
        when (settingsClick.ordinal) {
            // Built from the video-quality preference key, the default "auto", items pairing the
            // value and name arrays, a title, and false as the last flag.
            0 -> dialogState.value = ListPrefDialogModel(
                fragment.getString(R.string.pref_key_video_quality),
                "auto",
                ListPrefItem.ResourceItemLoader.createItems(fragment.resources, R.array.settings_video_quality_values, R.array.settings_video_quality_names),
                fragment.getString(R.string.settings_video_quality_title),
                false
            )
            // Writes the inverse of the current mobile-data permission under its key. apply
            // updates the in-memory preferences at once and persists them later, so the notified
            // view model already sees the new value.
            1 -> {
                val settingsViewModel = fragment.viewModel
                val toggle = fragment.get<NetworkPreferences>()
                val editor = toggle.sharedPreferences.edit()
                editor.putBoolean(toggle.context.getString(R.string.pref_key_enable_mobile_data), !toggle.isMobileDataAllowed())
                editor.apply()
                settingsViewModel.notifySettingsChanged()
            }
            // Once logged out, the front page (a root: the screens behind are cleared), as after a login callback.
            2 -> fragment.viewModel.loginRepository.signOut().invokeOnCompletion { fragment.activity?.runOnUiThread { fragment.navigateTo(PagesNavigation.FrontpageNavigation()) } }
            3 -> fragment.viewModel.loginRepository.loginService.editUser()
            4 -> fragment.openUrl(fragment.getString(R.string.settings_help_url))
            5 -> fragment.openUrl(fragment.getString(R.string.settings_privacy_url))
            // The licenses layout is inflated with no parent and shown as the dialog's content
            // view.
            6 -> {
                val view = fragment.requireActivity().layoutInflater.inflate(R.layout.dialog_third_party_licenses, null)
                val builder = AlertDialog.Builder(fragment.requireActivity())
                builder.setView(view)
                builder.create()
                builder.show()
            }
            // Reveals the secret settings. commit writes synchronously, so the flag is stored
            // before the view model is told that settings changed.
            7 -> {
                val settingsViewModel = fragment.viewModel
                val editor = fragment.get<PreferenceStore>().sharedPreferences.edit()
                editor.putBoolean("SHOW_SECRET_SETTINGS_KEY", true)
                editor.commit()
                settingsViewModel.notifySettingsChanged()
            }
            // Environment picker with default "prod" and items from the values array alone, since
            // no names array is passed. Its last flag is true, as in the Chromecast environment
            // dialog.
            8 -> dialogState.value = ListPrefDialogModel(
                fragment.getString(R.string.debugMenu_environment),
                "prod",
                ListPrefItem.ResourceItemLoader.createItems(fragment.resources, R.array.debugmenu_environment_values, null),
                fragment.getString(R.string.debugmenu_environment_title),
                true
            )
            // Frontpage-type picker with default "REGULAR_FRONTPAGE", items from the values array
            // alone, and false as the last flag.
            9 -> dialogState.value = ListPrefDialogModel(
                fragment.getString(R.string.debugMenu_frontpageType),
                "REGULAR_FRONTPAGE",
                ListPrefItem.ResourceItemLoader.createItems(fragment.resources, R.array.debugmenu_frontpage_values, null),
                fragment.getString(R.string.debugmenu_frontpage),
                false
            )
            // Chromecast environment picker whose default comes from a string resource rather than
            // a literal, with values and names in paired arrays.
            10 -> dialogState.value = ListPrefDialogModel(
                fragment.getString(R.string.debugmenu_chromecast_chromecastEnvironment),
                fragment.getString(R.string.debugmenu_chromecast_default_environment),
                ListPrefItem.ResourceItemLoader.createItems(fragment.resources, R.array.debugmenu_chromecast_environment_values, R.array.debugmenu_chromecast_environment_names),
                fragment.getString(R.string.debugmenu_chromecast_chromecastEnvironment_title),
                true
            )
            11 -> fragment.viewModel.resetSettings()
            // Entries 12 to 15 and 20 only navigate, each to a screen chosen by its
            // NavigationType.
            12 -> fragment.navigateTo(NavigationModel(NavigationType.FEATURE_FLAGS))
            13 -> fragment.navigateTo(NavigationModel(NavigationType.DEBUG_FLAGS))
            14 -> fragment.navigateTo(NavigationModel(NavigationType.BROKEN_FEATURES))
            15 -> fragment.navigateTo(NavigationModel(NavigationType.STREAM_LIST))
            // The AppHelper is resolved from Koin before the process is killed. exitProcess(0) is
            // reached only if killProcess has not already ended the process.
            16 -> {
                fragment.get<AppHelper>()
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
            // The confirmation toast uses the custom layout and is shown right after resetData
            // returns.
            17 -> {
                fragment.viewModel.resetData()
                ToastHelper.showToastWithLayout(fragment.activity, fragment.getString(R.string.debugmenu_reset_data_done), R.layout.custom_toast)
            }
            18 -> fragment.viewModel.loginRepository.loginService.startAddChildProfile()
            // The premiere-notifications switch: the topic is toggled in the view model's scope.
            19 -> fragment.viewModel.viewModelScope.launch { fragment.viewModel.enableNotificationTopic() }
            20 -> fragment.navigateTo(NavigationModel(NavigationType.APP_UPDATE_TEST))
            21 -> SettingsViewModel.openAppNotificationSettings(fragment.activity)
            22 -> fragment.viewModel.toggleSecretSettings()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
